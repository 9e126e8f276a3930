package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close button of a TextEditDlg closes it.
 */
class TextEditDlgCloseListener extends WindowAdapter
{
	private TextEditDlg _dialog;

	TextEditDlgCloseListener(TextEditDlg dialog)
	{
		_dialog = dialog;
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog.TextEditDlg_WindowClosing(e);
	}
}
