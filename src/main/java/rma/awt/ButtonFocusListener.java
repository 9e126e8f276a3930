package rma.awt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.JButton;

/**
 * A button of an RMAJDialog that gains the focus becomes the default button; when it loses the
 * focus the OK button is the default again.
 */
class ButtonFocusListener implements FocusListener
{
	private RMAJDialog _dialog;

	ButtonFocusListener(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	public void focusGained(FocusEvent e)
	{
		_dialog.getRootPane().setDefaultButton((JButton)e.getComponent());
	}

	public void focusLost(FocusEvent e)
	{
		_dialog.getRootPane().setDefaultButton(RMAJDialog.getOkButton(_dialog));
	}
}
