package rma.awt;

import java.awt.event.ActionEvent;
import java.util.EventListener;

/**
 * Hears the buttons of a ButtonCmdPanel; the event's id is the button's bit.
 */
public interface ButtonCmdListener extends EventListener
{
	public void buttonCmdActionPerformed(ActionEvent e);
}
