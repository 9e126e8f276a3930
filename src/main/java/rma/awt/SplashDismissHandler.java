package rma.awt;

/**
 * Closes a SplashWindow; run on the event thread once its time is up.
 */
class SplashDismissHandler implements Runnable
{
	private SplashWindow _window;

	SplashDismissHandler(SplashWindow window)
	{
		_window = window;
	}

	public void run()
	{
		_window.dispose();
	}
}
