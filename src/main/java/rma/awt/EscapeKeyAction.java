package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in an RMAJDialog clicks its Cancel button.
 */
class EscapeKeyAction implements ActionListener
{
	private RMAJDialog _dialog;
	private RmaJFrame _frame;

	EscapeKeyAction(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	/** The same key in an RmaJFrame. */
	EscapeKeyAction(RmaJFrame frame)
	{
		_frame = frame;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (_frame != null)
			_frame.escapeKeyPressed();
		else
			_dialog.escapeKeyPressed();
	}
}
