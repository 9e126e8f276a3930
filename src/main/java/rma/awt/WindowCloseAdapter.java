package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close button of a JDialogHelp closes it.
 */
class WindowCloseAdapter extends WindowAdapter
{
	private JDialogHelp _dialog;

	WindowCloseAdapter(JDialogHelp dialog)
	{
		_dialog = dialog;
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog.closeWindow(e);
	}
}
