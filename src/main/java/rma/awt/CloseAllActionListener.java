/*
 * When the menu item fires, removes every internal frame of the menu's desktop, then repaints
 * once.
 */
package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

/**
 * Window > Close All removes every frame of the desktop.
 */
class CloseAllActionListener implements ActionListener
{
	private WindowMenu _menu;

	CloseAllActionListener(WindowMenu menu)
	{
		_menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		JInternalFrame[] frames = _menu.desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
			_menu.desktop.remove(frames[i]);
		// Container.remove does not repaint, so this single repaint redraws the emptied desktop.
		_menu.desktop.repaint();
	}
}
