package rma.awt;

/**
 * Brings a just shown SplashWindow to the front, once the event thread has shown it.
 */
class SplashRevealTask implements Runnable
{
	private SplashWindow _window;

	SplashRevealTask(SplashWindow window)
	{
		_window = window;
	}

	public void run()
	{
		_window.toFront();
	}
}
