package rma.awt;

import javax.swing.SwingUtilities;

/**
 * Waits the time a SplashWindow is to be shown, then hands its dismiss handler to the event thread,
 * unless the window was closed already.
 */
class SplashLoadTask implements Runnable
{
	private SplashWindow _window;
	private int _timeToShow;
	private Runnable _handler;

	SplashLoadTask(SplashWindow window, int timeToShow, Runnable handler)
	{
		_window = window;
		_timeToShow = timeToShow;
		_handler = handler;
	}

	public void run()
	{
		try
		{
			Thread.sleep(_timeToShow);
		}
		catch (InterruptedException e)
		{
		}
		if (_window.isDisplayable())
			SwingUtilities.invokeLater(_handler);
	}
}
