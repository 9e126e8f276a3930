package rma.awt.event;

import java.util.EventListener;

/**
 * Hears when an RMALockableButton's file lock is taken or given up.
 */
public interface LockButtonListener extends EventListener
{
	public void lockStateChanged(boolean isLocked);
}
