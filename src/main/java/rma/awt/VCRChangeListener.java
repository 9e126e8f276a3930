package rma.awt;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a move of the VCR slider to the panel's listeners.
 */
class VCRChangeListener implements ChangeListener
{
	private final RMAVCRControls panel;
	private int last;

	VCRChangeListener(RMAVCRControls panel)
	{
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e)
	{
		int value = RMAVCRControls.getSlider(panel).getValue();
		RMAVCRControls.fireSliderMoved(panel, last, value);
		last = value;
	}
}
