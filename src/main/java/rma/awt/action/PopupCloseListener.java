package rma.awt.action;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Releases an ActionButton's popup part, and the other buttons, when its group popup closes.
 */
class PopupCloseListener implements PopupMenuListener
{
	private final ActionButton button;

	PopupCloseListener(ActionButton button)
	{
		this.button = button;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		release();
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
		release();
	}

	private void release()
	{
		ActionButton.setPopupPressed(button, false);
		ActionButton.setGlobalMenuPressed(false);
		button.repaint();
	}
}
