package rma.awt;

import hec.data.ParamValue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import rma.lang.Modifiable;

/**
 * Typing as the fields' own key listeners and key bindings see it, inserting into documents,
 * parameter values and a Modifiable parent.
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
				key(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
			key(c, new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
		}
	}

	/** Appends each part to the document, as typing or pasting does, and returns its text. */
	public static String insert(Document d, String... parts) throws BadLocationException
	{
		for (String s : parts)
			d.insertString(d.getLength(), s, null);
		return d.getText(0, d.getLength());
	}

	/** A value of the parameter in the unit system, shown with the precision (-1 for none fixed). */
	public static ParamValue paramValue(double v, int precision, int parameterId, int unitSystem)
	{
		ParamValue p = new ParamValue();
		p.setValue(v);
		p.setPrecision(precision);
		p.setParameterId(parameterId);
		p.setUnitSystem(unitSystem);
		return p;
	}

	/** Delivers the event, on the event thread, to the component as if it had the focus. */
	public static void key(final Component c, final KeyEvent e)
	{
		try {
			SwingUtilities.invokeAndWait(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c, e));
		} catch (Exception ex) {
			throw new RuntimeException(ex);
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
