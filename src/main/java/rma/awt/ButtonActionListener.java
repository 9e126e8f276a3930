package rma.awt;

import hec.io.FileLock;

import java.rmi.RemoteException;

/**
 * A click on an RMALockableButton takes the lock when the file is free, gives it up when this user
 * holds it, and looks the holder up again when another user holds it.
 */
class ButtonActionListener implements java.awt.event.ActionListener
{
	private final RMALockableButton button;

	ButtonActionListener(RMALockableButton button)
	{
		this.button = button;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		switch (button.getLockedState())
		{
			case RMALockableButton.UNLOCKED:
				try
				{
					if (button._fm.lockFile(button._id, new FileLock(button._userId, 1)))
						RMALockableButton.setLockState(button, RMALockableButton.LOCKED_BY_USER, button._userId, true);
					else
						button.checkLock(false);
				}
				catch (RemoteException ex)
				{
					System.out.println("lock: rmi error locking file " + button._id.getPath() + " Error " + ex);
				}
				break;
			case RMALockableButton.LOCKED_BY_USER:
				button.unlock();
				break;
			case RMALockableButton.LOCKED_BY_OTHER:
				button.checkLock(false);
				break;
			default:
		}
	}
}
