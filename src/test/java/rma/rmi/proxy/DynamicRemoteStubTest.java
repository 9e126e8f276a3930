/*
 * Starts an EchoServer for each test and checks what a client gets from looking up "echo": a
 * java.lang.reflect.Proxy whose handler is DynamicStubHandler and which forwards echo and sum,
 * including an int array argument, to the server. Two lookups of the same binding must give
 * proxies that are equal, hash alike and have a toString.
 */
package rma.rmi.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rma.rmi.Echo;
import rma.rmi.EchoServer;

public class DynamicRemoteStubTest {
	private EchoServer _server;
	
	@Before
	public void setUp() throws Exception {
		_server = new EchoServer();
	}
	
	@After
	public void tearDown() throws Exception {
		_server.close();
	}
	
	@Test
	public void stubSentToClientBecomesProxyThatCallsServer() throws Exception {
		Echo echo = _server.lookup();
		assertTrue(Proxy.getInvocationHandler(echo) instanceof DynamicStubHandler);
		assertEquals("echo:hi", echo.echo("hi"));
		assertEquals(6, echo.sum(new int[] {1, 2, 3}));
	}
	
	@Test
	public void objectMethodsAreAnsweredWithoutServer() throws Exception {
		Echo a = _server.lookup();
		Echo b = _server.lookup();
		assertNotNull(a.toString());
		// The two lookups return separate proxy objects, yet they must compare equal because both
		// refer to the same exported object.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}
}
