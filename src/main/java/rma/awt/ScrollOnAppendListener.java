package rma.awt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Scrolls a TextEditPanel to the end of its text whenever text is added.
 */
class ScrollOnAppendListener implements DocumentListener
{
	private TextEditPanel _panel;

	ScrollOnAppendListener(TextEditPanel panel)
	{
		_panel = panel;
	}

	public void insertUpdate(DocumentEvent e)
	{
		_panel.scrollToEndLater();
	}

	public void removeUpdate(DocumentEvent e)
	{
	}

	public void changedUpdate(DocumentEvent e)
	{
	}
}
