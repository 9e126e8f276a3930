/*
 * Builds a non-modal dialog on the Swing event thread with a label and a ButtonCmdPanel holding OK
 * and Cancel. The panel's listener reads the pressed button from the event's id, prints it, then
 * hides and disposes the dialog. Closing from the title bar disposes the dialog without printing
 * anything.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import rma.awt.ButtonCmdListener;
import rma.awt.ButtonCmdPanel;
import rma.awt.RMAJDialog;

/**
 * A dialog with OK and Cancel buttons; the listener reads which button was pressed.
 * Run: mvn -q compile && java -cp target/classes examples/DialogExample.java
 */
public class DialogExample
{
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			// Casting null to Frame chooses the constructor that takes a Frame owner among the
			// overloads.
			RMAJDialog dialog = new RMAJDialog((java.awt.Frame)null, "Example", false);
			dialog.getContentPane().add(new JLabel("Press OK or Cancel"), BorderLayout.CENTER);
			// The two button flags are ORed so that the panel holds both buttons.
			ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.CANCEL_BUTTON);
			buttons.addCmdPanelListener(new ButtonCmdListener() {
				public void buttonCmdActionPerformed(ActionEvent e)
				{
					// Any id other than OK's prints "Cancel pressed".
					System.out.println(e.getID() == ButtonCmdPanel.OK_BUTTON ? "OK pressed" : "Cancel pressed");
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
			dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
			dialog.setDefaultCloseOperation(RMAJDialog.DISPOSE_ON_CLOSE);
			dialog.pack();
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		});
	}
}
