package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the clicks on an RMAMessageBox's buttons to the box's handler for that button.
 */
class MessageBoxActionListener implements ActionListener
{
	private RMAMessageBox _box;

	MessageBoxActionListener(RMAMessageBox box)
	{
		_box = box;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == _box.buttonYes)
			_box.buttonYes_Action(event);
		else if (source == _box.buttonNo)
			_box.buttonNo_Action(event);
		else if (source == _box.buttonOK)
			_box.buttonOK_Action(event);
		else if (source == _box.buttonCancel)
			_box.buttonCancel_Action(event);
	}
}
