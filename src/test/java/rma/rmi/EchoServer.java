package rma.rmi;

import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import rma.rmi.server.StubClassContext;

/**
 * A registry on a free loopback port with an EchoImpl bound as "echo", exported with
 * StubClassContext set so clients get a dynamic proxy of Echo.
 */
public class EchoServer {
	static {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
	}
	public final int port;
	private final Registry _registry;
	private EchoImpl _impl;
	
	public EchoServer() throws Exception {
		port = freePort();
		_registry = LocateRegistry.createRegistry(port);
		export(new EchoImpl("echo:"));
	}
	
	/**
	 * Exports impl, rebinds "echo" to it and unexports the object bound before.
	 */
	public void export(EchoImpl impl) throws Exception {
		StubClassContext.setCurrentClasses(new Class[] {Echo.class});
		Remote stub;
		try {
			stub = UnicastRemoteObject.exportObject(impl, 0);
		} finally {
			StubClassContext.setCurrentClasses(null);
		}
		if (_impl != null)
			UnicastRemoteObject.unexportObject(_impl, true);
		_impl = impl;
		LocateRegistry.getRegistry("127.0.0.1", port).rebind("echo", stub);
	}
	
	public Echo lookup() throws Exception {
		return (Echo)LocateRegistry.getRegistry("127.0.0.1", port).lookup("echo");
	}
	
	/**
	 * Unexports the bound object: calls on it then fail with a RemoteException.
	 */
	public void stop() throws Exception {
		if (_impl != null)
			UnicastRemoteObject.unexportObject(_impl, true);
		_impl = null;
	}
	
	public void close() throws Exception {
		stop();
		UnicastRemoteObject.unexportObject(_registry, true);
	}
	
	public static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}
}
