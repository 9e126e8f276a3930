package rma.awt;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * The buttons of a TextEditPanel: OK marks it not canceled, Cancel and Close mark it canceled;
 * each then closes the window holding the panel.
 */
class CmdPanelListener implements ButtonCmdListener
{
	private TextEditPanel _panel;

	CmdPanelListener(TextEditPanel panel)
	{
		_panel = panel;
	}

	public void buttonCmdActionPerformed(ActionEvent e)
	{
		if (e.getID() == ButtonCmdPanel.OK_BUTTON)
			_panel.clearCanceled();
		else
			_panel.markCanceled();
		Window window = SwingUtilities.getWindowAncestor(_panel);
		if (window != null)
			window.dispose();
	}
}
