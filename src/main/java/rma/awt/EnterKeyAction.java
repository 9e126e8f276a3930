package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in an RMAJDialog clicks its default button.
 */
class EnterKeyAction implements ActionListener
{
	private RMAJDialog _dialog;
	private RmaJFrame _frame;

	EnterKeyAction(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	/** The same key in an RmaJFrame. */
	EnterKeyAction(RmaJFrame frame)
	{
		_frame = frame;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (_frame != null)
			_frame.enterKeyPressed();
		else
			_dialog.enterKeyPressed();
	}
}
