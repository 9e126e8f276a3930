package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * OK or Cancel of an ExportDialog hides it and records whether it was canceled; the window's close
 * button counts as Cancel.
 */
class ExportCmdListener extends WindowAdapter implements ButtonCmdListener
{
	private ExportDialog _dialog;

	ExportCmdListener(ExportDialog dialog)
	{
		_dialog = dialog;
	}

	public void buttonCmdActionPerformed(ActionEvent e)
	{
		if (e.getID() == ButtonCmdPanel.OK_BUTTON)
			_dialog._canceled = false;
		else if (e.getID() == ButtonCmdPanel.CANCEL_BUTTON)
			_dialog._canceled = true;
		else
			return;
		_dialog.setVisible(false);
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog._canceled = true;
	}
}
