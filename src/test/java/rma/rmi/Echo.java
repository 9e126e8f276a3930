package rma.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the test server.
 */
public interface Echo extends Remote {
	public String echo(String s) throws RemoteException;
	
	public int sum(int[] values) throws RemoteException;
}
