/*
 * Checks the jar version dialog by writing empty jar files whose manifests carry only version
 * attributes. Each test reads the dialog's table into a set per column. The radio buttons choose
 * the source: Client lists the client jars, and the default-built server objects list this
 * process's class-path jars. setJars with client and server tables shows one comparison row. A
 * dialog without servers disables their buttons, and JarVersionApp's constructor shows the
 * class-path list.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

import hec.csinterface.LoginServer;
import hec.csinterface.RmiApp;
import hec.csinterface.RmiFileManager;

import org.junit.Test;

import rma.util.JarInfo;
import rma.util.JarVersionApp;
import rma.util.RMAUtil;

public class JarVersionDialogTest
{
	/**
	 * Writes a jar with no entries and a manifest holding the given specification and
	 * implementation versions, then wraps it in a JarInfo.
	 */
	private static JarInfo jar(File dir, String name, String spec, String impl) throws Exception
	{
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.SPECIFICATION_VERSION, spec);
		m.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, impl);
		File f = new File(dir, name);
		// Closing the stream is what completes the jar file, which already holds its manifest.
		new JarOutputStream(new FileOutputStream(f), m).close();
		return new JarInfo(f);
	}

	/**
	 * Null cells are skipped, and a set ignores row order and repeats.
	 */
	private static Set<String> column(JarVersionDialog d, int col)
	{
		Set<String> values = new HashSet<String>();
		for (int r = 0; r < d.jarTable.getRowCount(); r++)
			if (d.jarTable.getValueAt(r, col) != null)
				values.add(d.jarTable.getValueAt(r, col).toString());
		return values;
	}

	private static void click(JarVersionDialog d, String radio)
	{
		edt(() -> RMAUtil.findButtonFromText(JRadioButton.class, radio, d.getContentPane()).doClick());
	}

	@Test
	public void listsJarsOfEachSourceAndComparesWithServer() throws Exception
	{
		// Jars go in a fresh temporary directory so the names cannot clash.
		File dir = java.nio.file.Files.createTempDirectory("jars").toFile();
		JarInfo a = jar(dir, "a.jar", "1.0", "build 7");
		Hashtable<String, JarInfo> client = new Hashtable<String, JarInfo>();
		// Keyed by jarName, as the Hashtable handed to setClientJars is.
		client.put(a.jarName, a);
		JarVersionDialog d = new JarVersionDialog(new JFrame(), false, "Jars");
		d.setClientJars(client);
		// Default-built LoginServer, RmiApp and RmiFileManager objects, for which the test expects
		// this process's class-path jars.
		d.setLoginServer(new LoginServer());
		d.setCaviServer(new RmiApp());
		d.setFileManager(new RmiFileManager());
		edt(() -> d.setVisible(true));

		click(d, "Client");
		assertEquals(new HashSet<String>(java.util.Arrays.asList("a.jar")), column(d, 0));
		assertTrue(column(d, 2).contains("1.0"));
		Set<String> machine = JarVersionApp.getClassPathJars().keySet();
		for (String source : new String[] {"Login Server", "Application Server", "File Manager"}) {
			// Client is chosen again first, so every server source is reached by a change of
			// selection.
			click(d, "Client");
			click(d, source);
			assertEquals(source, machine, column(d, 0));
		}

		Hashtable<String, JarInfo> server = new Hashtable<String, JarInfo>();
		// Same jar name with newer versions, so the row compares 1.0 and build 7 against 2.0 and
		// build 9.
		server.put("a.jar", jar(dir, "a.jar", "2.0", "build 9"));
		edt(() -> d.setJars(client, server));
		assertEquals("only the compared jar", 1, d.jarTable.getRowCount());
		int row = d.jarTable.getRowCount() - 1;
		assertEquals("a.jar", d.jarTable.getValueAt(row, 0).toString());
		// Columns are the name, client and server specification, then client and server
		// implementation.
		assertEquals("1.0", d.jarTable.getValueAt(row, 1));
		assertEquals("2.0", d.jarTable.getValueAt(row, 2));
		assertEquals("build 7", d.jarTable.getValueAt(row, 3));
		assertEquals("build 9", d.jarTable.getValueAt(row, 4));
		edt(() -> d.clickButton("OK"));
		assertFalse(d.isVisible());
	}

	@Test
	public void missingSourcesAreDisabledAndClientWithoutJarsIsEmpty()
	{
		JarVersionDialog d = new JarVersionDialog(new JFrame(), false);
		edt(() -> d.setVisible(true));
		// With no login server set, its radio button is disabled.
		assertFalse(RMAUtil.findButtonFromText(JRadioButton.class, "Login Server", d.getContentPane()).isEnabled());
		click(d, "Client");
		assertTrue(column(d, 0).isEmpty());
		edt(d::dispose);
	}

	@Test
	public void mainShowsTheClassPathJars()
	{
		edt(() -> new JarVersionApp(false));
		// Found as the showing JarVersionDialog titled "Jar Versions".
		JarVersionDialog d = showing(JarVersionDialog.class, w -> "Jar Versions".equals(w.getTitle()));
		assertEquals(JarVersionApp.getClassPathJars().keySet(), column(d, 0));
		edt(d::dispose);
	}
}
