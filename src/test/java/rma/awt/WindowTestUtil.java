package rma.awt;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs code on the event thread, shows modal windows from a side thread and answers option panes,
 * so that no test blocks on a modal dialog.
 */
public class WindowTestUtil
{
	public static void edt(Runnable r)
	{
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
		edt(() -> { });
	}

	/** Shows the (modal) window from a side thread and waits until it is on screen. */
	public static void showModal(Window w)
	{
		new Thread(() -> w.setVisible(true)).start();
		waitFor(w::isShowing);
	}

	/** Sends a real press and release of the key to c, on the event thread. */
	public static void key(Component c, int code)
	{
		for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
			FieldTestUtil.key(c, new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Runs r later on the event thread, for actions that open a modal dialog. */
	public static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	/** Waits for a showing window of the class that passes the test, and returns it. */
	public static <W extends Window> W showing(Class<W> cls, Predicate<W> test)
	{
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (cls.isInstance(w) && w.isShowing() && test.test(cls.cast(w)))
					found[0] = w;
			return found[0] != null;
		});
		return cls.cast(found[0]);
	}

	/** Waits for a shown option pane and returns it. */
	public static JOptionPane optionPane()
	{
		JOptionPane[] found = new JOptionPane[1];
		waitFor(() -> (found[0] = findOptionPane()) != null);
		return found[0];
	}

	/** Gives the option pane its answer, which closes its dialog. */
	public static void answer(JOptionPane pane, Object value)
	{
		edt(() -> pane.setValue(value));
		waitFor(() -> !pane.isShowing());
	}

	private static JOptionPane findOptionPane()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane p = find(w, JOptionPane.class);
				if (p != null)
					return p;
			}
		return null;
	}

	/** The first component of the class under c, depth first, or null. */
	public static <T> T find(Container c, Class<T> cls)
	{
		for (Component k : c.getComponents()) {
			if (cls.isInstance(k))
				return cls.cast(k);
			if (k instanceof Container) {
				T t = find((Container)k, cls);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
