/*
 * Opens an attribute toolbar button's popup at the mouse point when a press or a release is the
 * platform's popup trigger.
 */
package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the attribute popup of an RMAJAttributeToolbarButton on the popup trigger.
 */
class AttributePopupMouseListener extends MouseAdapter
{
	private final RMAJAttributeToolbarButton button;

	AttributePopupMouseListener(RMAJAttributeToolbarButton button)
	{
		this.button = button;
	}

	public void mousePressed(MouseEvent e)
	{
		// Both press and release are checked because platforms differ in which of the two reports
		// the popup trigger.
		if (e.isPopupTrigger()) RMAJAttributeToolbarButton.showPopupFor(button, e.getPoint());
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger()) RMAJAttributeToolbarButton.showPopupFor(button, e.getPoint());
	}
}
