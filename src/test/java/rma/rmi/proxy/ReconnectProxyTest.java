/*
 * Looks up "echo" through RemoteRegistry, which the system property points at the test server's
 * port, and checks how the returned object recovers. After a RemoteException the next call looks
 * the name up again and reaches whatever is bound at that moment. Other exceptions pass through
 * unchanged and do not trigger a lookup. If that new lookup fails, the call throws a
 * ServerException whose message begins "Could not reconnect to remote object".
 */
package rma.rmi.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hec.lang.ServerSecurityException;

import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.registry.LocateRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rma.rmi.Echo;
import rma.rmi.EchoImpl;
import rma.rmi.EchoServer;
import rma.rmi.RemoteRegistry;

public class ReconnectProxyTest {
	private EchoServer _server;
	private Echo _echo;
	
	@Before
	public void setUp() throws Exception {
		_server = new EchoServer();
		// The port must be set before the lookup; tearDown clears it so a later test does not use
		// a closed port.
		System.setProperty("rma.rmi.registry.port", String.valueOf(_server.port));
		_echo = (Echo)RemoteRegistry.lookup("echo");
	}
	
	@After
	public void tearDown() throws Exception {
		System.clearProperty("rma.rmi.registry.port");
		_server.close();
	}
	
	@Test
	public void callAfterRemoteFailureReachesNewServer() throws Exception {
		assertEquals("echo:a", _echo.echo("a"));
		// export rebinds "echo" to the new impl and unexports the first one, so the connection
		// _echo holds is dead.
		_server.export(new EchoImpl("second:"));
		try {
			_echo.echo("b");
			fail();
		} catch (RemoteException e) {
			// the old server is gone; the next call looks the name up again
		}
		assertEquals("second:c", _echo.echo("c"));
	}
	
	@Test
	public void otherExceptionsKeepTargetAndFailedLookupIsServerException() throws Exception {
		try {
			_echo.echo("deny");
			fail();
		} catch (ServerSecurityException e) {
		}
		// With the name unbound, the call still succeeds, which shows the refusal above started no
		// new lookup and the connection was kept.
		LocateRegistry.getRegistry("127.0.0.1", _server.port).unbind("echo");
		assertEquals("echo:kept", _echo.echo("kept"));
		
		// The first call after stop fails as a plain RemoteException; the second attempts the new
		// lookup, finds "echo" unbound and throws ServerException.
		_server.stop();
		try {
			_echo.echo("x");
			fail();
		} catch (RemoteException e) {
			assertFalse(e instanceof ServerException);
		}
		try {
			_echo.echo("y");
			fail();
		} catch (ServerException e) {
			assertTrue(e.getMessage().startsWith("Could not reconnect to remote object"));
		}
	}
}
