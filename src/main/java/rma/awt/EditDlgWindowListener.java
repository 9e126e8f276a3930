package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close button of a SerializerEditDlg closes it.
 */
class EditDlgWindowListener extends WindowAdapter
{
	private SerializerEditDlg _dialog;

	EditDlgWindowListener(SerializerEditDlg dialog)
	{
		_dialog = dialog;
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog.TextEditDlg_WindowClosing(e);
	}
}
