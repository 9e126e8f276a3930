package rma.awt.wheel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the WheelToolDialog: closes it and keeps the settings as they were.
 */
class CancelListener implements ActionListener
{
	private final WheelToolDialog dialog;

	CancelListener(WheelToolDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
