// Stand-in for hec.csinterface.RmiFileManager, the remote file server of the outside HEC library:
// here an in-memory lock table in this JVM. A file is locked by one user at a time, and each lock
// or unlock is told to the callbacks registered on the file's lock file.
package hec.csinterface;

import hec.io.FileLock;
import hec.io.HecFileImpl;
import hec.io.Identifier;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class RmiFileManager
{
	private final Map<String, Identifier> _lockFiles = new HashMap<String, Identifier>();
	private final Map<String, String> _holders = new HashMap<String, String>();

	/** @return the lock file of the file, or null if it has none yet */
	public synchronized Identifier openFile(String userId, Identifier id) throws RemoteException
	{
		return _lockFiles.get(id.getPath());
	}

	/** Makes the lock file of the file. */
	public synchronized Identifier newFile(String userId, Identifier id) throws RemoteException
	{
		Identifier lockFile = new Identifier(id.getPath(), new HecFileImpl(id.getPath()));
		_lockFiles.put(id.getPath(), lockFile);
		return lockFile;
	}

	/** @return the user holding the file's lock, or "" */
	public synchronized String getLockedBy(Identifier id) throws RemoteException
	{
		String holder = _holders.get(id.getPath());
		return holder == null ? "" : holder;
	}

	/** @return false if another user holds the lock */
	public boolean lockFile(Identifier id, FileLock lock) throws RemoteException
	{
		synchronized (this)
		{
			String holder = _holders.get(id.getPath());
			if (holder != null && !holder.equals(lock.getUser())) return false;
			_holders.put(id.getPath(), lock.getUser());
		}
		callBack(id.getPath(), id.getPath() + "|Locked by|" + lock.getUser());
		return true;
	}

	/** @return false if another user holds the lock */
	public boolean unlockFile(Identifier id, FileLock lock) throws RemoteException
	{
		synchronized (this)
		{
			String holder = _holders.get(id.getPath());
			if (holder != null && !holder.equals(lock.getUser())) return false;
			_holders.remove(id.getPath());
		}
		callBack(id.getPath(), id.getPath() + "|Unlocked");
		return true;
	}

	/** @return jar name to rma.util.JarInfo for the jars on this machine's class path */
	public java.util.Hashtable getJarVersions() throws RemoteException
	{
		return rma.util.JarVersionApp.getClassPathJars();
	}

	private void callBack(String path, String message)
	{
		Identifier lockFile;
		synchronized (this)
		{
			lockFile = _lockFiles.get(path);
		}
		if (lockFile != null) ((HecFileImpl)lockFile.getFile()).notifyCallBacks(message);
	}
}
