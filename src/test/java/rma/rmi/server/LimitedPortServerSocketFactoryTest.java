/*
 * Chooses a random block of 13 free ports and sets system properties so
 * LimitedPortServerSocketFactory takes server sockets from the first three and client sockets from
 * the next ten. A subclass records the local port of every socket made into static lists. One test
 * runs a registry and an Echo object through the factory and checks both ranges. The other checks
 * that server sockets fill the range, reuse a freed port, and that a given port is used as
 * requested.
 */
package rma.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import rma.rmi.Echo;
import rma.rmi.EchoImpl;
import rma.rmi.EchoServer;

public class LimitedPortServerSocketFactoryTest {
	/** Server range low..low+2, client range low+3..low+12, all free when the test starts. */
	static int low;
	static {
		// The properties are set in the static initializer, before any test creates a factory.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		Random random = new Random();
		do {
			// low is 20000 to 31999, so the block ends at 32011 at most; a new low is drawn until
			// all 13 ports can be bound.
			low = 20000 + random.nextInt(12000);
		} while (!free(low, low + 12));
		System.setProperty("rma.rmi.server.ServerPorts", low + "-" + (low + 2));
		System.setProperty("rma.rmi.server.ClientPorts", (low + 3) + "-" + (low + 12));
	}
	static final List serverPorts = new ArrayList();
	static final List clientPorts = new ArrayList();
	
	/** Records the ports of the sockets the factory makes, also for copies sent with a stub. */
	static class RecordingFactory extends LimitedPortServerSocketFactory {
		public ServerSocket createServerSocket(int port) throws IOException {
			ServerSocket s = super.createServerSocket(port);
			serverPorts.add(Integer.valueOf(s.getLocalPort()));
			return s;
		}
		
		public Socket createSocket(String host, int port) throws IOException {
			Socket s = super.createSocket(host, port);
			clientPorts.add(Integer.valueOf(s.getLocalPort()));
			return s;
		}
	}
	
	/**
	 * Binds and closes each port in turn and returns false at the first that cannot be bound; the
	 * result only holds for that moment.
	 */
	static boolean free(int from, int to) {
		for (int port = from; port <= to; port++) {
			try {
				new ServerSocket(port).close();
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}
	
	static void assertIn(List ports, int from, int to) {
		// An empty list fails, so a range check cannot pass with nothing recorded.
		assertTrue(ports.toString(), !ports.isEmpty());
		for (int i = 0; i < ports.size(); i++) {
			int port = ((Integer)ports.get(i)).intValue();
			assertTrue(ports.toString(), port >= from && port <= to);
		}
	}
	
	@Test
	public void registryAndObjectsListenOnServerRangeAndClientsUseClientRange() throws Exception {
		RecordingFactory f = new RecordingFactory();
		Registry registry = LocateRegistry.createRegistry(0, f, f);
		EchoImpl impl = new EchoImpl("echo:");
		StubClassContext.setCurrentClasses(new Class[] {Echo.class});
		try {
			registry.bind("echo", UnicastRemoteObject.exportObject(impl, 0, f, f));
			// The registry is created before the object is exported, so the first recorded server
			// port is the registry's.
			int port = ((Integer)serverPorts.get(0)).intValue();
			// Passing f as the client factory makes the client's connections go through
			// RecordingFactory and be recorded.
			Echo echo = (Echo)LocateRegistry.getRegistry("127.0.0.1", port, f).lookup("echo");
			assertEquals("echo:hi", echo.echo("hi"));
			assertIn(serverPorts, low, low + 2);
			assertIn(clientPorts, low + 3, low + 12);
			
			// client sockets leave the server range alone
			f.createServerSocket(0).close();
			assertIn(serverPorts, low, low + 2);
		} finally {
			StubClassContext.setCurrentClasses(null);
			UnicastRemoteObject.unexportObject(impl, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}
	
	@Test
	public void serverSocketsSkipBusyPortsAndWrapAroundRange() throws Exception {
		LimitedPortServerSocketFactory f = new LimitedPortServerSocketFactory();
		ServerSocket[] sockets = new ServerSocket[3];
		Set ports = new HashSet();
		for (int i = 0; i < 3; i++) {
			sockets[i] = f.createServerSocket(0);
			ports.add(Integer.valueOf(sockets[i].getLocalPort()));
		}
		// Three sockets asked for port 0 must take exactly the three range ports; comparing sets
		// ignores the order the factory picked them in.
		assertEquals(new HashSet(Arrays.asList(new Integer[] {Integer.valueOf(low), Integer.valueOf(low + 1),
				Integer.valueOf(low + 2)})), ports);
		int freed = sockets[1].getLocalPort();
		sockets[1].close();
		// With the other two still bound, the freed port is the only free one in the range, so the
		// factory must pick it, wherever it lay in the range.
		sockets[1] = f.createServerSocket(0);
		assertEquals(freed, sockets[1].getLocalPort());
		
		// a given port bypasses the range
		int outside = EchoServer.freePort();
		// All three range ports are bound at this point, so freePort cannot return one of them;
		// the factory must honour the given port.
		ServerSocket s = f.createServerSocket(outside);
		assertEquals(outside, s.getLocalPort());
		s.close();
		for (int i = 0; i < 3; i++)
			sockets[i].close();
	}
}
