// Stand-in for hec.io.HecFileImpl of the outside HEC library: a server-side file that keeps the
// callbacks of its clients and tells them the server's messages about it.
package hec.io;

import hec.csinterface.FileCallBackListener;

import java.util.ArrayList;
import java.util.List;

public class HecFileImpl extends DataFile
{
	private final List<FileCallBackListener> _callBacks = new ArrayList<FileCallBackListener>();

	public HecFileImpl(String path)
	{
		super(path);
	}

	public synchronized void setCallBack(FileCallBackListener callBack)
	{
		if (!_callBacks.contains(callBack)) _callBacks.add(callBack);
	}

	public synchronized void removeCallBack(FileCallBackListener callBack)
	{
		_callBacks.remove(callBack);
	}

	public void notifyCallBacks(String message)
	{
		List<FileCallBackListener> copy;
		synchronized (this)
		{
			copy = new ArrayList<FileCallBackListener>(_callBacks);
		}
		for (FileCallBackListener l : copy)
		{
			l.notify(message);
		}
	}
}
