/*
 * Gives a flat button rollover feedback. Entering shows the border and pressing sinks the button,
 * both only when it is enabled; releasing raises it, and exiting raises it and hides the border.
 * Each handler repaints so the change shows at once.
 */
package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the flat button's border while the mouse is over it and sinks it while pressed.
 */
class FlatButtonMouseListener extends MouseAdapter
{
	private final FlatPanelButton button;

	FlatButtonMouseListener(FlatPanelButton button)
	{
		this.button = button;
	}

	public void mouseEntered(MouseEvent e)
	{
		if (button.isEnabled()) button.setBorderPainted(true);
		button.repaint();
	}

	public void mouseExited(MouseEvent e)
	{
		// Resetting to released on exit keeps a press that is dragged out from leaving the button
		// sunk.
		FlatPanelButton.setButtonState(button, FlatPanelButton.getButtonReleased());
		button.setBorderPainted(false);
		button.repaint();
	}

	public void mousePressed(MouseEvent e)
	{
		if (button.isEnabled()) FlatPanelButton.setButtonState(button, FlatPanelButton.getButtonPressed());
		button.repaint();
	}

	public void mouseReleased(MouseEvent e)
	{
		FlatPanelButton.setButtonState(button, FlatPanelButton.getButtonReleased());
		button.repaint();
	}
}
