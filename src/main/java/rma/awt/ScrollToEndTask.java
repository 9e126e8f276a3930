package rma.awt;

/**
 * Moves the caret of a TextEditPanel's text area to the end, which scrolls the end into view.
 */
class ScrollToEndTask implements Runnable
{
	private TextEditPanel _panel;

	ScrollToEndTask(TextEditPanel panel)
	{
		_panel = panel;
	}

	public void run()
	{
		_panel._txtArea.setCaretPosition(_panel._txtArea.getDocument().getLength());
	}
}
