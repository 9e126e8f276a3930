package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Exit of a JDialogHelp closes it.
 */
class ExitActionListener implements ActionListener
{
	private JDialogHelp _dialog;

	ExitActionListener(JDialogHelp dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.closeWindow(null);
	}
}
