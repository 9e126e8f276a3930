/*
 * When the menu item fires, removes the desktop's selected frame, then repaints so the area that
 * frame covered is drawn again.
 */
package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Window > Close removes the desktop's selected frame.
 */
class CloseActionListener implements ActionListener
{
	private WindowMenu _menu;

	CloseActionListener(WindowMenu menu)
	{
		_menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		_menu.desktop.removeSelectedWindow();
		_menu.desktop.repaint();
	}
}
