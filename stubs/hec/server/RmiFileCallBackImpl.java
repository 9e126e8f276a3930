// Stand-in for hec.server.RmiFileCallBackImpl of the outside HEC file server: the remote callback
// object of a client. Here it lives in the same JVM and hands each message to its listener.
package hec.server;

import hec.csinterface.FileCallBackListener;

import java.rmi.RemoteException;

public class RmiFileCallBackImpl implements FileCallBackListener
{
	private final FileCallBackListener _listener;

	public RmiFileCallBackImpl(FileCallBackListener listener) throws RemoteException
	{
		_listener = listener;
	}

	public FileCallBackListener getRemoteReference()
	{
		return this;
	}

	public void notify(String message)
	{
		_listener.notify(message);
	}
}
