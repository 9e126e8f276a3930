package rma.awt;

/**
 * Shows a ProgressIndicator's current message, on the event thread.
 */
class MessageUpdater implements Runnable
{
	private ProgressIndicator _indicator;

	MessageUpdater(ProgressIndicator indicator)
	{
		_indicator = indicator;
	}

	public void run()
	{
		_indicator.msgLabel.setText(_indicator._currentMsg);
	}
}
