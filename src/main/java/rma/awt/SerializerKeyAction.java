package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

/**
 * Ctrl+[ in a SerializerEditDlg moves the caret from an object's brace, at or just before the
 * caret, to the brace that matches it.
 */
class SerializerKeyAction implements ActionListener
{
	private SerializerEditDlg _dialog;

	SerializerKeyAction(SerializerEditDlg dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		JTextArea area = _dialog.getTextArea();
		String text = area.getText();
		int pos = area.getCaretPosition();
		if (pos >= text.length() || "{}".indexOf(text.charAt(pos)) < 0)
			pos--;
		if (pos < 0 || "{}".indexOf(text.charAt(pos)) < 0)
			return;
		int step = text.charAt(pos) == '{' ? 1 : -1;
		int depth = 0;
		for (int i = pos; i >= 0 && i < text.length(); i += step)
		{
			if (text.charAt(i) == '{')
				depth += step;
			else if (text.charAt(i) == '}')
				depth -= step;
			if (depth == 0)
			{
				area.setCaretPosition(i);
				return;
			}
		}
	}
}
