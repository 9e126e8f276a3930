package rma.awt;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import rma.lang.Modifiable;

/**
 * Typing as the fields' own key listeners and key bindings see it, and a Modifiable parent.
 */
public class FieldTestUtil
{
	public static void type(Component c, String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			int code = ch == '\b' ? KeyEvent.VK_BACK_SPACE : ch == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_UNDEFINED;
			if (code != KeyEvent.VK_UNDEFINED)
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
		}
	}

	public static class ModPanel extends JPanel implements Modifiable
	{
		public boolean modified;

		public void setModified(boolean b)
		{
			modified = b;
		}

		public boolean isModified()
		{
			return modified;
		}
	}
}
