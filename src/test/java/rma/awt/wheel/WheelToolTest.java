/*
 * Drives WheelTool the way its native hook would: onWheelMoved gets a wheel delta, a screen point
 * and a state value, and the test then reads the top of the visible rectangle of the focused view
 * under that point. The one tool instance is created once per class and taken from its private
 * static field by reflection. Each test installs settings, through the dialog or setSettings,
 * before showing a 200 by 200 frame at 40,40. The tests cover dialog settings reaching the tool,
 * fractional notches adding up, scroll bars and plain views, and the message shown when the native
 * library cannot load.
 */
package rma.awt.wheel;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class WheelToolTest
{
	/**
	 * Static because initWheelTool runs once for the class and all tests share the instance it
	 * made.
	 */
	private static WheelTool tool;
	private JFrame _frame;
	private JList _list;
	private JComponent _view;
	private Point _pointer;

	@BeforeClass
	public static void startTool() throws Exception
	{
		System.setProperty("use.mousewheel", "true");
		WheelTool.initWheelTool();
		// The instance is held in a private static field named instance, so reflection is the only
		// way to reach it here.
		Field f = WheelTool.class.getDeclaredField("instance");
		f.setAccessible(true);
		tool = (WheelTool)f.get(null);
		assertNotNull(tool);
	}

	@After
	public void tearDown()
	{
		// Runs on the event thread; _frame is still null if a test failed before showing anything.
		edt(() -> {
			if (_frame != null) _frame.dispose();
		});
	}

	/** Shows a list of 10-pixel rows, focused, and notes a point over it on screen. */
	private void showList()
	{
		edt(() -> {
			String[] items = new String[200];
			for (int i = 0; i < items.length; i++)
				items[i] = "item " + i;
			_list = new JList(items);
			// With every row exactly 10 pixels high, the y values asserted below convert directly
			// to rows: 30 means three rows down.
			_list.setFixedCellHeight(10);
		});
		show(new JScrollPane(_list), _list);
	}

	/** Shows content in a frame with view focused, and notes a point over content on screen. */
	private void show(JComponent content, JComponent view)
	{
		edt(() -> {
			_view = view;
			_frame = new JFrame();
			_frame.getContentPane().add(content);
			_frame.setBounds(40, 40, 200, 200);
			_frame.setVisible(true);
			view.requestFocusInWindow();
		});
		// Focus arrives after requestFocusInWindow returns, so the test waits for a focus owner
		// before it sends any wheel move.
		waitFor(() -> _frame.getFocusOwner() != null);
		edt(() -> {
			_pointer = content.getLocationOnScreen();
			// The pointer is 20 pixels right and down from the content's top-left corner, well
			// inside the frame, so it lies over the content.
			_pointer.translate(20, 20);
		});
	}

	/** A wheel move as the native hook delivers it, from its own thread. */
	private int wheel(int zDelta, int state)
	{
		// Called on the test thread, as the hook would call it; the resulting scroll position is
		// then read on the event thread.
		tool.onWheelMoved(zDelta, _pointer.x, _pointer.y, state);
		int[] y = new int[1];
		edt(() -> y[0] = _view.getVisibleRect().y);
		return y[0];
	}

	@Test
	public void dialogSettingsReachTheToolAndTheWheelScrollsTheListUnderThePointer()
	{
		edt(() -> {
			// main returns nothing, so the dialog it shows is found among the showing windows.
			WheelToolDialog.main(new String[0]);
			WheelToolDialog d = null;
			for (Window w : Window.getWindows())
			{
				if (w instanceof WheelToolDialog && w.isShowing()) d = (WheelToolDialog)w;
			}
			WheelToolDialog.getSliderSensitivity(d).setValue(10);
			WheelToolDialog.getCheckReverse(d).setSelected(true);
			// Ctrl alone scrolls by units instead of pages
			ActionsTableModel model = WheelToolDialog.getModel(d);
			for (int row = 0; row < model.getRowCount(); row++)
			{
				if (Boolean.TRUE.equals(model.getValueAt(row, 0)) && Boolean.FALSE.equals(model.getValueAt(row, 1)))
					model.setValueAt(ActionNames.names[1], row, 2);
			}
			okButton(d).doClick();
			assertFalse(d.isShowing());
		});
		showList();
		// reversed, one row a notch
		assertEquals(10, wheel(120, 8));
		assertEquals(30, wheel(240, 0));
	}

	static JButton okButton(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JButton && "OK".equals(((JButton)k).getText())) return (JButton)k;
			// Searches nested containers depth first; a match found inside a child is looked up a
			// second time in order to return it.
			if (k instanceof Container && okButton((Container)k) != null) return okButton((Container)k);
		}
		return null;
	}

	@Test
	public void partNotchesAddUpInWheelUnits()
	{
		WheelConfig conf = new WheelConfig();
		// With scaleFactor 5 a -120 notch is worth half a row. The first notch leaves y at 0, the
		// second completes a row (10), and four notches reach 20, so the part left over carries
		// from call to call.
		conf.scaleFactor = 5;
		WheelTool.setSettings(conf);
		showList();
		assertEquals(0, wheel(-120, 0));
		assertEquals(10, wheel(-120, 0));
		wheel(-120, 0);
		assertEquals(20, wheel(-120, 0));
	}

	@Test
	public void scrollPaneOfAPlainViewAndABareScrollBarScrollDown()
	{
		WheelTool.setSettings(new WheelConfig());
		// Value 50, extent 10 and range 0 to 100, so a page moves the bar by 10, to 60.
		JScrollBar bar = new JScrollBar(JScrollBar.VERTICAL, 50, 10, 0, 100);
		JButton button = new JButton("b");
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(button);
		panel.add(bar, BorderLayout.EAST);
		show(panel, button);
		// Ctrl: a page down
		wheel(-120, 8);
		assertEquals(60, bar.getValue());
		// The first frame is disposed here because tearDown disposes only the frame shown last.
		edt(_frame::dispose);

		JButton tall = new JButton("tall");
		tall.setPreferredSize(new Dimension(100, 1000));
		show(new JScrollPane(tall), tall);
		// Default settings scroll the tall view 3 pixels a notch. -12000 is 100 notches, so 300
		// more pixels take 6 to 306.
		assertEquals(3, wheel(-120, 0));
		assertEquals(6, wheel(-120, 0));
		assertEquals(306, wheel(-12000, 0));
	}

	@Test
	public void missingLibraryIsReported() throws Exception
	{
		// another class loader cannot load the library the tool already holds, as if it were missing
		URL classes = WheelTool.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent the new loader does not delegate to the application loader, so it
		// defines a second, separate WheelTool class from the same classes location.
		Class<?> other = new URLClassLoader(new URL[] {classes}, null).loadClass(WheelTool.class.getName());
		later(() -> {
			try {
				other.getMethod("initWheelTool").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The failure must appear as a message dialog whose text names UnsatisfiedLinkError;
		// answering OK closes it so no window is left open.
		JOptionPane message = optionPane();
		assertTrue(message.getMessage().toString().contains("UnsatisfiedLinkError"));
		answer(message, JOptionPane.OK_OPTION);
	}
}
