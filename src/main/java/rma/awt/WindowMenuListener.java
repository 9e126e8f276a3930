package rma.awt;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Fills a WindowMenu with its commands and the desktop's frames each time it opens, and empties
 * it when it closes.
 */
class WindowMenuListener implements MenuListener
{
	private WindowMenu _menu;

	WindowMenuListener(WindowMenu menu)
	{
		_menu = menu;
	}

	public void menuSelected(MenuEvent e)
	{
		_menu.rebuildItems();
	}

	public void menuDeselected(MenuEvent e)
	{
		_menu.removeAll();
	}

	public void menuCanceled(MenuEvent e)
	{
		_menu.removeAll();
	}
}
