package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in an RMAJDialog clicks its Cancel button.
 */
class EscapeKeyAction implements ActionListener
{
	private RMAJDialog _dialog;

	EscapeKeyAction(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog.escapeKeyPressed();
	}
}
