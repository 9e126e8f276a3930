package rma.awt;

/**
 * Hears the controls of an RMAVCRControls panel: a button by its control number, and the slider by
 * its new value.
 */
public interface VCRControlsListener
{
	public void controlSelected(int control);

	public void sliderMoved(int value);
}
