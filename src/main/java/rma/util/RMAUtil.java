package rma.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;

import rma.lang.Modifiable;

/**
 * Helpers for components: the modified flag up and down the component tree, finding buttons,
 * and small choosers.
 */
public class RMAUtil
{
	/** Marks the nearest Modifiable ancestor modified; it passes the flag on upward itself. */
	public static void setParentModified(Component c)
	{
		for (Container p = c.getParent(); p != null; p = p.getParent()) {
			if (p instanceof Modifiable) {
				((Modifiable)p).setModified(true);
				return;
			}
		}
	}

	/** Clears the flag of every Modifiable below the container; they clear their own children. */
	public static void setChildrenUnmodified(Container parent)
	{
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Modifiable)
				((Modifiable)children[i]).setModified(false);
			else if (children[i] instanceof Container)
				setChildrenUnmodified((Container)children[i]);
		}
	}

	/** The first button of the class, depth first under root, whose text is text; null if none. */
	public static AbstractButton findButtonFromText(Class cls, String text, Container root)
	{
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (cls.isInstance(children[i]) && children[i] instanceof AbstractButton
				&& text.equals(((AbstractButton)children[i]).getText()))
				return (AbstractButton)children[i];
			if (children[i] instanceof Container) {
				AbstractButton b = findButtonFromText(cls, text, (Container)children[i]);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Modal colour chooser; returns the chosen colour, or color itself when cancelled. */
	public static Color colorChooser(Dialog parent, Color color)
	{
		return chooseColor(parent, color);
	}

	public static Color colorChooser(Frame parent, Color color)
	{
		return chooseColor(parent, color);
	}

	private static Color chooseColor(Component parent, Color color)
	{
		Color c = JColorChooser.showDialog(parent, "Select Color", color);
		return c != null ? c : color;
	}

	/** For example "Dialog, Bold, 12". */
	public static String getFontString(Font font)
	{
		String style = font.isBold() ? (font.isItalic() ? "Bold Italic" : "Bold") : (font.isItalic() ? "Italic" : "Plain");
		return font.getName() + ", " + style + ", " + font.getSize();
	}

	public static void setWindowAlwaysOnTop(Window window, boolean onTop)
	{
		window.setAlwaysOnTop(onTop);
	}
}
