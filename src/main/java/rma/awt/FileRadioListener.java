package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The File Manager radio button of a JarVersionDialog lists that source's jars.
 */
class FileRadioListener implements ActionListener
{
	private JarVersionDialog _dialog;

	FileRadioListener(JarVersionDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.fileButton_Action();
	}
}
