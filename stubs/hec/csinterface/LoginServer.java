// Stand-in for hec.csinterface.LoginServer, the remote login server of the outside HEC library:
// here a server in this JVM that reports the jars on this machine's class path.
package hec.csinterface;

import java.rmi.RemoteException;
import java.util.Hashtable;

import rma.util.JarVersionApp;

public class LoginServer
{
	/** @return jar name to rma.util.JarInfo for the jars this server runs with */
	public Hashtable getJarVersions() throws RemoteException
	{
		return JarVersionApp.getClassPathJars();
	}
}
