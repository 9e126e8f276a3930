/*
 * Wraps a looked-up Echo stub in a Proxy whose handler is LogProxy and captures System.out to
 * check what it prints. A successful call must return the server's result and print one line of
 * the form interface.method(argument) took:Nms. An exception thrown by the server must reach the
 * caller as its own type, and the call line must be printed even then.
 */
package rma.rmi.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hec.lang.ServerSecurityException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rma.rmi.Echo;
import rma.rmi.EchoServer;

public class LogProxyTest {
	private EchoServer _server;
	private PrintStream _out;
	private ByteArrayOutputStream _log = new ByteArrayOutputStream();
	
	@Before
	public void setUp() throws Exception {
		_server = new EchoServer();
		_out = System.out;
		// Autoflush makes each printed line reach the buffer before the assertions read it;
		// tearDown restores the real stream before closing the server.
		System.setOut(new PrintStream(_log, true));
	}
	
	@After
	public void tearDown() throws Exception {
		System.setOut(_out);
		_server.close();
	}
	
	private Echo logged() throws Exception {
		return (Echo)Proxy.newProxyInstance(Echo.class.getClassLoader(), new Class[] {Echo.class},
				new LogProxy(_server.lookup()));
	}
	
	@Test
	public void forwardsCallAndPrintsCallAndTime() throws Exception {
		assertEquals("echo:hi", logged().echo("hi"));
		// matches needs the whole output to fit, so any extra printed text fails; (?s) lets the
		// trailing \s* take the line separator.
		assertTrue(_log.toString(), _log.toString().matches("(?s)rma\\.rmi\\.Echo\\.echo\\(hi\\) took:\\d+ms\\.\\s*"));
	}
	
	@Test
	public void rethrowsTargetExceptionAndStillLogsCall() throws Exception {
		try {
			logged().echo("deny");
			fail();
		} catch (ServerSecurityException e) {
			assertEquals("bob", e.getUserId());
		}
		assertTrue(_log.toString(), _log.toString().startsWith("rma.rmi.Echo.echo(deny) took:"));
	}
}
