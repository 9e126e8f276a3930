package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Application Server radio button of a JarVersionDialog lists that source's jars.
 */
class CaviRadioListener implements ActionListener
{
	private JarVersionDialog _dialog;

	CaviRadioListener(JarVersionDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.caviButton_Action();
	}
}
