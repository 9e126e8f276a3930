package rma.awt;

import java.io.File;
import java.net.URL;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Loads the library's images by relative path, from the class path first, then from the file system.
 */
public final class IconLoader
{
	private IconLoader()
	{
	}

	/**
	 * @return the image, or null when it cannot be found
	 */
	public static ImageIcon getImageIcon(String path)
	{
		if (path == null) return null;
		URL url = IconLoader.class.getClassLoader().getResource(path);
		if (url != null) return new ImageIcon(url);
		if (new File(path).isFile()) return new ImageIcon(path);
		return null;
	}

	/**
	 * @return a greyed copy of the icon as the look and feel draws disabled icons, or null
	 */
	public static Icon getDisabledIcon(Icon icon)
	{
		return icon == null ? null : UIManager.getLookAndFeel().getDisabledIcon(null, icon);
	}
}
