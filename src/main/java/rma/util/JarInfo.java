package rma.util;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Name, path and the specification and implementation versions of a jar, as read from its
 * manifest. A jar without a manifest, or one that cannot be read, gets empty versions.
 */
public class JarInfo
{
	public String jarName;
	public String jarPath;
	/** Specification-Version of the manifest's main section */
	public String jarVersion = "";
	/** Implementation-Version of the manifest's main section */
	public String jarDate = "";

	public JarInfo(File jar)
	{
		jarName = jar.getName();
		jarPath = jar.getAbsolutePath();
		JarFile jarFile = null;
		try
		{
			jarFile = new JarFile(jar);
			Manifest manifest = jarFile.getManifest();
			if (manifest != null)
			{
				Attributes main = manifest.getMainAttributes();
				if (main.getValue(Attributes.Name.SPECIFICATION_VERSION) != null)
					jarVersion = main.getValue(Attributes.Name.SPECIFICATION_VERSION);
				if (main.getValue(Attributes.Name.IMPLEMENTATION_VERSION) != null)
					jarDate = main.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			}
		}
		catch (IOException e)
		{
			System.out.println("Error reading manifest of " + jarPath + " " + e);
		}
		finally
		{
			try { if (jarFile != null) jarFile.close(); }
			catch (IOException e) { }
		}
	}

	/** The comparison table shows the JarInfo itself in its first column. */
	public String toString()
	{
		return jarName;
	}
}
