package rma.awt.wheel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add of the WheelToolDialog: a new row in the action table.
 */
class AddActionListener implements ActionListener
{
	private final WheelToolDialog dialog;

	AddActionListener(WheelToolDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		WheelToolDialog.getModel(dialog).addRow();
	}
}
