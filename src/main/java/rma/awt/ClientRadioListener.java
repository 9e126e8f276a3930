package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Client radio button of a JarVersionDialog lists that source's jars.
 */
class ClientRadioListener implements ActionListener
{
	private JarVersionDialog _dialog;

	ClientRadioListener(JarVersionDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.clientButton_Action();
	}
}
