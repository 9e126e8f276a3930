package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a SplashWindow closes it.
 */
class SplashClickListener extends MouseAdapter
{
	private SplashWindow _window;

	SplashClickListener(SplashWindow window)
	{
		_window = window;
	}

	public void mouseClicked(MouseEvent e)
	{
		_window.dispose();
	}
}
