/*
 * When its WindowMenu item fires, asks the menu's desktop to cascade its frames.
 */
package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Window > Cascade cascades the desktop's frames.
 */
class CascadeActionListener implements ActionListener
{
	private WindowMenu _menu;

	CascadeActionListener(WindowMenu menu)
	{
		_menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		_menu.desktop.cascade();
	}
}
