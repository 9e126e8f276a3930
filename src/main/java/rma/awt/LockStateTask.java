package rma.awt;

/**
 * Applies a lock state from a file callback on the event dispatch thread.
 */
class LockStateTask implements Runnable
{
	private final RMALockableButton button;
	private final int state;
	private final String userName;

	LockStateTask(RMALockableButton button, int state, String userName)
	{
		this.button = button;
		this.state = state;
		this.userName = userName;
	}

	public void run()
	{
		RMALockableButton.setLockState(button, state, userName, true);
	}
}
