/*
 * Checks NotifyUserProxy, which forwards Echo calls and, when a call fails, prints a line and
 * shows a dialog before rethrowing. A daemon closer thread polls every 20 ms for showing dialogs,
 * records each title and disposes the dialog on the event thread, so modal dialogs cannot block
 * the test. A security refusal must show "Security Error", and two failed calls after the server
 * stops must show "Communications Error" only once.
 */
package rma.rmi.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hec.lang.ServerSecurityException;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rma.rmi.Echo;
import rma.rmi.EchoServer;

public class NotifyUserProxyTest {
	private EchoServer _server;
	private JFrame _frame;
	private PrintStream _out;
	private ByteArrayOutputStream _log = new ByteArrayOutputStream();
	/** Titles of the dialogs the closer thread closed. */
	private final List _titles = Collections.synchronizedList(new ArrayList());
	/**
	 * Volatile so the closer loop sees the false written by tearDown and stops polling.
	 */
	private volatile boolean _closing = true;
	
	@Before
	public void setUp() throws Exception {
		_server = new EchoServer();
		_frame = new JFrame("NotifyUserProxyTest");
		_frame.setSize(200, 100);
		_frame.setVisible(true);
		Thread closer = new Thread() {
			public void run() {
				while (_closing) {
					Window[] windows = Window.getWindows();
					for (int i = 0; i < windows.length; i++) {
						final Window w = windows[i];
						if (w instanceof Dialog && w.isShowing()) {
							_titles.add(((Dialog)w).getTitle());
							try {
								// invokeAndWait makes dispose run on the event thread and finish
								// before the next scan, so a closed dialog is no longer showing
								// and is not recorded twice.
								EventQueue.invokeAndWait(new Runnable() {
									public void run() {
										w.dispose();
									}
								});
							} catch (Exception e) {
							}
						}
					}
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		// A daemon thread cannot keep the JVM running if its loop has not yet ended.
		closer.setDaemon(true);
		closer.start();
		_out = System.out;
		// Output is captured only after the frame and closer are running, so only the proxy's
		// lines land in the buffer.
		System.setOut(new PrintStream(_log, true));
	}
	
	@After
	public void tearDown() throws Exception {
		System.setOut(_out);
		_closing = false;
		_frame.dispose();
		_server.close();
	}
	
	/**
	 * Calls echo on the event thread, as a button would, and returns what it threw. A modal dialog
	 * shown there can only be closed once its event loop runs, so the closer cannot miss it.
	 */
	private static Throwable call(final Echo echo, final String s) throws Exception {
		// The array carries the throwable out of the Runnable. Catching it inside keeps
		// invokeAndWait from wrapping it, and the read below happens after run has finished.
		final Throwable[] thrown = new Throwable[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				try {
					echo.echo(s);
				} catch (Throwable t) {
					thrown[0] = t;
				}
			}
		});
		return thrown[0];
	}
	
	@Test
	public void tellsUserOfRefusalAndOfCommunicationErrorOnceAndRethrows() throws Exception {
		Echo echo = (Echo)Proxy.newProxyInstance(Echo.class.getClassLoader(), new Class[] {Echo.class},
				new NotifyUserProxy(_server.lookup(), "Server trouble"));
		assertEquals("echo:hi", echo.echo("hi"));
		assertTrue(call(echo, "deny") instanceof ServerSecurityException);
		// The printed refusal must name the user and host carried by the exception, and the
		// method.
		assertTrue(_log.toString(), _log.toString().contains("User (bob@10.1.2.3) not recognized as having permissions to execute method echo"));
		
		_server.stop();
		// Two failing calls, yet the title list below holds a single "Communications Error", so
		// the dialog must not be shown again for the second failure.
		for (int i = 0; i < 2; i++)
			assertTrue(call(echo, "x") instanceof RemoteException);
		assertTrue(_log.toString(), _log.toString().contains("Server trouble RMI error invoking echo"));
		// The order of the titles shows the security dialog came first.
		assertEquals("[Security Error, Communications Error]", _titles.toString());
	}
}
