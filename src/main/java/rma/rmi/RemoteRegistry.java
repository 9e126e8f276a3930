package rma.rmi;

import java.lang.reflect.Proxy;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import rma.rmi.proxy.ReconnectProxy;

/**
 * Looks remote objects up by name in the RMI registry given by the system properties
 * rma.rmi.registry.host (default 127.0.0.1, this machine) and rma.rmi.registry.port
 * (default 1099).
 */
public final class RemoteRegistry {
	private RemoteRegistry() {
	}
	
	/**
	 * Returns the remote object wrapped in a ReconnectProxy, so that after a failed call the
	 * next call looks the name up again.
	 */
	public static Object lookup(String name) throws Exception {
		Registry registry = LocateRegistry.getRegistry(
				System.getProperty("rma.rmi.registry.host", "127.0.0.1"),
				Integer.getInteger("rma.rmi.registry.port", Registry.REGISTRY_PORT).intValue());
		Object stub = registry.lookup(name);
		return Proxy.newProxyInstance(stub.getClass().getClassLoader(),
				stub.getClass().getInterfaces(), new ReconnectProxy(stub, name));
	}
}
