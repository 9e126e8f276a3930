package rma.awt;

import java.awt.Dimension;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Grows an MDIDesktopPane to hold all its frames, so that a scroll pane around it can reach each,
 * after a frame was moved or resized.
 */
class MDIDesktopManager extends DefaultDesktopManager
{
	private MDIDesktopPane _desktop;

	MDIDesktopManager(MDIDesktopPane desktop)
	{
		_desktop = desktop;
	}

	public void endDraggingFrame(JComponent f)
	{
		super.endDraggingFrame(f);
		resizeDesktop();
	}

	public void endResizingFrame(JComponent f)
	{
		super.endResizingFrame(f);
		resizeDesktop();
	}

	/** Sets the desktop's preferred size to the right and bottom edges of its frames. */
	void resizeDesktop()
	{
		Dimension size = new Dimension();
		JInternalFrame[] frames = _desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			size.width = Math.max(size.width, frames[i].getX() + frames[i].getWidth());
			size.height = Math.max(size.height, frames[i].getY() + frames[i].getHeight());
		}
		if (!size.equals(_desktop.getPreferredSize()))
		{
			_desktop.setPreferredSize(size);
			_desktop.revalidate();
		}
	}
}
