package rma.awt;

/**
 * Moves a ProgressIndicator's bar to its current value, on the event thread.
 */
class ProgressUpdater implements Runnable
{
	private ProgressIndicator _indicator;

	ProgressUpdater(ProgressIndicator indicator)
	{
		_indicator = indicator;
	}

	public void run()
	{
		_indicator.progressBar.setValue(_indicator._currentValue);
	}
}
