package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in an RMAJDialog clicks its default button.
 */
class EnterKeyAction implements ActionListener
{
	private RMAJDialog _dialog;

	EnterKeyAction(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.enterKeyPressed();
	}
}
