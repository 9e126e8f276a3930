/*
 * A Swing button that shows whether a file, reached through a remote file manager, is unlocked,
 * locked by this user or locked by someone else. The state lives only in the button text:
 * applyLockState writes one of three texts and getLockedState reads it back by comparing that
 * text. checkLock opens or creates the lock file on the manager, asks who holds it, sets the text
 * and can register a remote callback. notify receives server messages and filters them by file
 * name, and handleCallbackMessage parses them and applies the new state on the Swing event thread.
 * LockButtonListeners receive true only when this user holds the lock.
 */
package rma.awt;

import hec.csinterface.FileCallBackListener;
import hec.csinterface.RmiFileManager;
import hec.io.DataFile;
import hec.io.FileLock;
import hec.io.HecFileImpl;
import hec.io.Identifier;
import hec.server.RmiFileCallBackImpl;

import java.rmi.RemoteException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import rma.awt.event.LockButtonListener;
import rma.util.GeneralUtil;

public class RMALockableButton extends JButton implements FileCallBackListener {
	/**
	 * State codes shared by applyLockState and getLockedState; getLockedState returns -1 when the
	 * text matches none of the three texts.
	 */
	final public static int LOCKED_BY_OTHER = 0;
	final public static int LOCKED_BY_USER = 1;
	final public static int UNLOCKED = 2;

	/**
	 * Compared with the holder id the manager reports, to tell this user's lock from another
	 * user's.
	 */
	String _userId;
	Identifier _id;
	/**
	 * Handle from the manager's openFile or newFile. It is opened lazily in checkLock and reset to
	 * null whenever the identifier changes.
	 */
	Identifier _lockFileId = null;
	RmiFileManager _fm;
	String _unlockedText;
	String _lockedText;
	String _lockedByText;
	RmiFileCallBackImpl _callBack;
	/**
	 * Last part of the identifier's path, used by notify as a quick filter before
	 * handleCallbackMessage compares the full path.
	 */
	String _fileName;
	Thread _lockThread;

	public RMALockableButton(String unlockedText, String lockedText, String lockedByText, Identifier id, String userId, RmiFileManager fm) {
		super(unlockedText);
		_unlockedText = unlockedText;
		_lockedText = lockedText;
		_lockedByText = lockedByText;
		_userId = userId;
		_fm = fm;
		// Runs after the texts, user id and manager are stored, because it calls checkLock, which
		// needs _fm and _userId.
		setIdentifier(id);
		addActionListener(new ButtonActionListener(this));
	}

	/**
	 * A lock this user holds is released, and the callback dropped, before the identifier changes,
	 * because both act on the old lock file. A null identifier leaves the button disabled.
	 */
	public void setIdentifier(Identifier id) {
		if (_lockFileId != null) {
			if (getText().equals(_lockedText))
				unlock();
			detachCallBack(_lockFileId);
		}
		// Cleared so that checkLock opens the new file instead of reusing the old handle.
		_lockFileId = null;
		_id = id;
		if (_id != null) {
			_fileName = GeneralUtil.getFileFromPath(id.getPath());
			checkLock(true);
		}
		if(_id == null)
			setEnabled(false);
		else
			setEnabled(true);
	}

	public void unlock() {
		if (_id == null) {
			return;
		}
		try {
			// On success the text becomes the unlocked text without firing, and listeners then
			// hear false once from the explicit call.
			if (_fm.unlockFile(_id, new FileLock(_userId, 2))) {
				applyLockState(UNLOCKED, "", false);
				fireLockStateChanged(false);
			}
			else { // unable to unlock check to see who has it
				// A refused unlock queries the holder again so the text names whoever holds the
				// lock. No callback is attached here.
				checkLock(false);
			}
		}
		catch (RemoteException e) {
			// A remote failure leaves the text and the listeners untouched.
			System.out.println("unlock: rmi error unlocking file " + _id.getPath() + " Error " + e);
		}
	}

	public void checkLock(boolean attachCB) {
		if (_id == null) 
			return;
		String lockedBy = null;
		try {
			// Opens the existing lock file, or creates one if openFile returns null. The handle is
			// kept for later calls.
			if (_lockFileId == null) {
				_lockFileId = _fm.openFile(_userId, _id);
				if (_lockFileId == null)
					_lockFileId = _fm.newFile(_userId, _id);
			}
			if (_lockFileId != null)
				lockedBy = _fm.getLockedBy(_lockFileId);
		}
		catch (RemoteException e) {
			// A remote failure returns before any text change and without attaching a callback.
			return;
		}
		
		// A null, empty or "Unknown" holder all count as unlocked. For example, a manager reply of
		// "Unknown" shows the unlocked text.
		if (lockedBy == null || lockedBy.equals("") || lockedBy.equals("Unknown")) {
			applyLockState(UNLOCKED, null, true);
		}
		else if (lockedBy.equals(_userId)) {
			applyLockState(LOCKED_BY_USER, _userId, true);
		}
		else {
			// Another user's id is turned into a display name, which is appended after
			// _lockedByText.
			applyLockState(LOCKED_BY_OTHER, getUserName(lockedBy), true);
		}
		if (attachCB && _lockFileId != null)
			attachCallBack(_lockFileId);
	}

	public int getLockedState() {
		String bText = getText();
		// Uses containment rather than equality because the holder's name follows _lockedByText in
		// the text. It is checked first.
		if (bText.indexOf(_lockedByText) > -1) {
			return LOCKED_BY_OTHER;
		}
		else if (bText.equals(_lockedText)) {
			return LOCKED_BY_USER;
		}
		else if (bText.equals(_unlockedText)) {
			return UNLOCKED;
		}
		else {
			return -1;
		}
	}

	private void applyLockState(int state, String lockedBy, boolean fire) {
		if(getLockedState()==state && _userId.equals(lockedBy)) 
			return; // do nothing as the state is already correct
		
		switch (state) {
			case LOCKED_BY_OTHER:
				setText(_lockedByText + lockedBy);
				if (fire) {
					fireLockStateChanged(false);
				}
				break;
			case LOCKED_BY_USER:
				// A request for this user's lock with no name prints a stack trace and leaves the
				// text unchanged.
				if(lockedBy == null) {
					new Throwable().printStackTrace();
					return;
				}
				setText(_lockedText);
				if (fire) {
					fireLockStateChanged(true);
				}
				break;
			case UNLOCKED:
				setText(_unlockedText);
				if (fire) {
					fireLockStateChanged(false);
				}
				break;
			default:

		}
	}

	///////////////////////////////////////////////////////////
	// LockButtonListener
	///////////////////////////////////////////////////////////

	protected void fireLockStateChanged(boolean isLocked) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			// The listener list holds pairs, with the class in the even slot and the listener in
			// the odd slot, so the loop steps by two.
			if (listeners[i]==LockButtonListener.class) {
				((LockButtonListener)listeners[i+1]).lockStateChanged(isLocked);
			}
		}
	}

	public void addLockListener(LockButtonListener l) {
		// Keyed by LockButtonListener.class, so only these listeners receive lock events from
		// fireLockStateChanged.
		listenerList.add(LockButtonListener.class,l);
	}

	public void removeLockListener(LockButtonListener l) {
		listenerList.remove(LockButtonListener.class,l);
	}

	////////////////////
	//  Call backs
	////////////////////

	private void attachCallBack(Identifier idd) {
		// Removes any earlier callback before creating a new one, so only one is held in
		// _callBack.
		if (_callBack != null) {
			detachCallBack(idd);
		}
		DataFile file = idd.getFile();
		// Only HecFileImpl files accept a callback. For other file types no callback is created.
		if (file instanceof HecFileImpl) {
			try {
				_callBack = new RmiFileCallBackImpl(this);
			}
			catch (RemoteException e) {
				System.out.println("Error creating callback exception: " + e);
				e.printStackTrace();
				return;
			}
			((HecFileImpl)file).setCallBack(_callBack.getRemoteReference());
		}
	}

	private void detachCallBack(Identifier idd) {
		// Nothing to remove when there is no callback or no file.
		if (_callBack == null || idd == null || idd.getFile() == null) {
			return;
		}
		if (_callBack == null) {
			try {
				_callBack = new RmiFileCallBackImpl(this);
			}
			catch (RemoteException e) {
				System.out.println("Error creating callback exception: " + e);
				e.printStackTrace();
				return;
			}
		}

		DataFile file = idd.getFile();
		if (file instanceof HecFileImpl) {
			((HecFileImpl)file).removeCallBack(_callBack.getRemoteReference());
		}
		_callBack = null;
	}

	private String getUserName(String lBy) {
		return GeneralUtil.userNameFromUserId(lBy);
	}

	//////////////////////////////////////////////////////////
	// Implements FileCallBackListener callback
	//////////////////////////////////////////////////////////

	public void notify(String message) {
		if (message == null || message.equals("")) {
			return;
		}
		System.out.println("Callback " + message);
		if (message.indexOf(_fileName) > -1 && (message.indexOf("Unlocked") > -1 || message.indexOf("Locked") > -1)) {
			handleCallbackMessage(message);
		}
	}

	private void handleCallbackMessage(String mess) {
		// Messages are '|'-separated: the path, then either "Locked by" followed by a user id or
		// another token. For example, "dir\a.dss|Locked by|u1" with _userId "u2" matches the path
		// "dir/a.dss" once backslashes become slashes, and yields LOCKED_BY_OTHER.
		StringTokenizer st = new StringTokenizer(mess, "|");
		if (st.hasMoreTokens()) {
			// first token is the path of the file
			String pth = st.nextToken();
			if (!pth.replace('\\', '/').equals(_lockFileId.getPath().replace('\\', '/'))) {
				return;
			}
			int state;
			String userId=null;
			String token = st.nextToken();
			if (token.equals("Locked by")) {
				userId = st.nextToken();
				if (userId.equals(_userId))
					state = LOCKED_BY_USER;
				else
					state = LOCKED_BY_OTHER;
			}
			else {
				// Any token other than "Locked by" is taken to mean unlocked.
				state = UNLOCKED;
			}
			final String userName = getUserName(userId);

			final Runnable r = new LockStateTask(this, state, userName);

			// The callback can arrive on a non-Swing thread. The state is applied directly when
			// already on the event thread and queued otherwise.
			if (SwingUtilities.isEventDispatchThread()) {
				r.run();
			}
			else {
				SwingUtilities.invokeLater(r);
			}

		}
	}
	
	/**
	 * A package-level static entry that gives other code in the package access to the private
	 * applyLockState.
	 */
	static void setLockState(RMALockableButton lockable, int state, String userName, boolean fire)
	{
		lockable.applyLockState(state, userName, fire);
	}
}
