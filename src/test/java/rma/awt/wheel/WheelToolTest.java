package rma.awt.wheel;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class WheelToolTest
{
	private static WheelTool tool;
	private JFrame _frame;
	private JList _list;

	@BeforeClass
	public static void startTool() throws Exception
	{
		System.setProperty("use.mousewheel", "true");
		WheelTool.initWheelTool();
		Field f = WheelTool.class.getDeclaredField("instance");
		f.setAccessible(true);
		tool = (WheelTool)f.get(null);
		assertNotNull(tool);
	}

	@After
	public void tearDown()
	{
		if (_frame != null) _frame.dispose();
	}

	static void flush() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
			}
		});
	}

	/** Sets the tool's settings through the dialog's OK. */
	static void configure(int sensitivity, boolean reverse, int shiftMode)
	{
		WheelConfig conf = new WheelConfig();
		WheelToolDialog d = new WheelToolDialog(new Frame(), conf);
		WheelToolDialog.getSliderSensitivity(d).setValue(sensitivity);
		WheelToolDialog.getCheckReverse(d).setSelected(reverse);
		WheelToolDialog.getRadioScrollCursor(d).setSelected(true);
		ActionsTableModel model = WheelToolDialog.getModel(d);
		for (int row = 0; row < model.getRowCount(); row++)
		{
			if (Boolean.TRUE.equals(model.getValueAt(row, 1)) && Boolean.FALSE.equals(model.getValueAt(row, 0)))
				model.setValueAt(ActionNames.names[shiftMode], row, 2);
		}
		findButton(d, "OK").doClick();
		assertEquals(sensitivity, conf.scaleFactor);
		assertEquals(reverse, conf.invertWheel);
		assertEquals(Integer.valueOf(shiftMode), conf.scrollModes.get(4));
	}

	static javax.swing.JButton findButton(java.awt.Container c, String text)
	{
		for (java.awt.Component k : c.getComponents())
		{
			if (k instanceof javax.swing.JButton && text.equals(((javax.swing.JButton)k).getText())) return (javax.swing.JButton)k;
			if (k instanceof java.awt.Container && findButton((java.awt.Container)k, text) != null) return findButton((java.awt.Container)k, text);
		}
		return null;
	}

	private void showList() throws Exception
	{
		String[] items = new String[200];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = "item " + i;
		}
		_list = new JList(items);
		_list.setFixedCellHeight(10);
		_frame = new JFrame();
		_frame.getContentPane().add(new JScrollPane(_list));
		_frame.setBounds(40, 40, 200, 200);
		_frame.setVisible(true);
		_list.requestFocusInWindow();
		for (int i = 0; i < 100 && _frame.getFocusOwner() == null; i++)
		{
			Thread.sleep(20);
		}
		flush();
	}

	private void wheel(int zDelta, int state) throws Exception
	{
		Point p = _list.getParent().getLocationOnScreen();
		tool.onWheelMoved(zDelta, p.x + 20, p.y + 20, state);
		flush();
	}

	@Test
	public void wheelScrollsTheListUnderThePointerByTheDialogsSettings() throws Exception
	{
		configure(30, false, 2);
		showList();
		wheel(-120, 0);
		assertEquals(30, _list.getVisibleRect().y);
		wheel(120, 0);
		assertEquals(0, _list.getVisibleRect().y);

		configure(10, true, 2);
		wheel(120, 0);
		assertEquals(10, _list.getVisibleRect().y);
		// Shift: a mode with no key state entry does nothing
		wheel(120, 1);
		assertEquals(10, _list.getVisibleRect().y);
	}

	@Test
	public void partNotchesAddUpInWheelUnits() throws Exception
	{
		configure(5, false, 2);
		showList();
		wheel(-120, 0);
		assertEquals(0, _list.getVisibleRect().y);
		wheel(-120, 0);
		assertEquals(10, _list.getVisibleRect().y);
		wheel(-120, 0);
		wheel(-120, 0);
		assertEquals(20, _list.getVisibleRect().y);
	}

	@Test
	public void dialogMainShowsTheSettings() throws Exception
	{
		WheelToolDialog.main(new String[0]);
		WheelToolDialog shown = null;
		for (Window w : Window.getWindows())
		{
			if (w instanceof WheelToolDialog && w.isShowing()) shown = (WheelToolDialog)w;
		}
		assertNotNull(shown);
		assertEquals(30, WheelToolDialog.getSliderSensitivity(shown).getValue());
		assertEquals(4, WheelToolDialog.getModel(shown).getRowCount());
		findButton(shown, "Add").doClick();
		assertEquals(5, WheelToolDialog.getModel(shown).getRowCount());
		WheelToolDialog.getTableActions(shown).setRowSelectionInterval(0, 1);
		findButton(shown, "Delete").doClick();
		assertEquals(3, WheelToolDialog.getModel(shown).getRowCount());
		findButton(shown, "Cancel").doClick();
		assertFalse(shown.isShowing());
	}
}
