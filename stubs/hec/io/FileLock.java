// Stand-in for hec.io.FileLock of the outside HEC library: a lock request of one user on a file.
package hec.io;

import java.io.Serializable;

public class FileLock implements Serializable
{
	private final String _user;

	public FileLock(String user, int type)
	{
		_user = user;
	}

	public String getUser()
	{
		return _user;
	}
}
