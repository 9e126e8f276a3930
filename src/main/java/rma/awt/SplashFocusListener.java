package rma.awt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps a SplashWindow in front of other windows while it is shown.
 */
class SplashFocusListener extends FocusAdapter
{
	private SplashWindow _window;

	SplashFocusListener(SplashWindow window)
	{
		_window = window;
	}

	public void focusLost(FocusEvent e)
	{
		if (_window.isShowing())
			_window.toFront();
	}
}
