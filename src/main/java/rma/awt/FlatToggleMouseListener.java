package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the flat toggle's border while the mouse is over it or while it is selected, and sinks it
 * while pressed.
 */
class FlatToggleMouseListener extends MouseAdapter
{
	private final FlatPanelToggleButton button;

	FlatToggleMouseListener(FlatPanelToggleButton button)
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
		FlatPanelToggleButton.setButtonState(button, FlatPanelToggleButton.getButtonReleased());
		button.setBorderPainted(button.isSelected());
		button.repaint();
	}

	public void mousePressed(MouseEvent e)
	{
		if (button.isEnabled()) FlatPanelToggleButton.setButtonState(button, FlatPanelToggleButton.getButtonPressed());
		button.repaint();
	}

	public void mouseReleased(MouseEvent e)
	{
		FlatPanelToggleButton.setButtonState(button, FlatPanelToggleButton.getButtonReleased());
		button.repaint();
	}
}
