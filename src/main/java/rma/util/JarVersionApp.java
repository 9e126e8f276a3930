package rma.util;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

import rma.awt.JarVersionDialog;

/**
 * Shows the jars on this program's class path in a JarVersionDialog.
 */
public class JarVersionApp
{
	/**
	 * @param exitOnClose true to end the program when the dialog is closed, as JarVersionDialog's
	 *        main() does
	 */
	public JarVersionApp(boolean exitOnClose)
	{
		Hashtable jars = getClassPathJars();
		JarVersionDialog dialog = new JarVersionDialog(new Frame(), false, "Jar Versions");
		dialog.setMsg("Jars on the class path of this program: " + jars.size());
		dialog.setClientJars(jars);
		dialog.setJars(jars);
		if (exitOnClose)
			dialog.addComponentListener(new ComponentAdapter()
			{
				public void componentHidden(ComponentEvent e)
				{
					System.exit(0);
				}
			});
		dialog.setVisible(true);
	}

	/**
	 * @return jar file name to JarInfo for each jar named on the class path
	 */
	public static Hashtable getClassPathJars()
	{
		Hashtable jars = new Hashtable();
		StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path", ""), File.pathSeparator);
		while (st.hasMoreTokens())
		{
			File file = new File(st.nextToken());
			if (file.isFile() && file.getName().toLowerCase().endsWith(".jar"))
			{
				JarInfo jar = new JarInfo(file);
				jars.put(jar.jarName, jar);
			}
		}
		return jars;
	}
}
