package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Login Server radio button of a JarVersionDialog lists that source's jars.
 */
class LoginRadioListener implements ActionListener
{
	private JarVersionDialog _dialog;

	LoginRadioListener(JarVersionDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.loginButton_Action();
	}
}
