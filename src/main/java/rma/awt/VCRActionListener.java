package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a VCR button's control number, its action command, to the panel's listeners. Any control
 * other than pause releases the pause button.
 */
class VCRActionListener implements ActionListener
{
	private static final int PAUSE = 1;
	private final RMAVCRControls panel;

	VCRActionListener(RMAVCRControls panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		int control = Integer.parseInt(e.getActionCommand());
		if (control != PAUSE) RMAVCRControls.getPauseButton(panel).setSelected(false);
		RMAVCRControls.fireControlSelected(panel, control);
	}
}
