/*
 * Tests RMAListModel sorting, removal events and searching, RMAJList typing and clearing, and the
 * cell renderer. Models are built from object arrays, and items turns the model into a bracketed
 * string so each assertion shows the whole order at once. Listeners record event indices in
 * one-element arrays, which the anonymous classes can change. The last test captures standard
 * output from the model's main method and checks it is sorted.
 */
package rma.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class RMAListTest
{
	/**
	 * Gives the model's contents as text, such as "[apple, fig, pear]".
	 */
	static String items(RMAListModel m)
	{
		return Arrays.toString(m.toArray());
	}

	@Test
	public void sortedAddsInBothDirections()
	{
		RMAListModel m = new RMAListModel(true, new Object[] {"pear", "apple"});
		m.addElement("fig");
		assertEquals("[apple, fig, pear]", items(m));
		m.setAscendingSort(false);
		// Changing the direction does not reorder the elements by itself, so sort() is called
		// first.
		m.sort();
		assertEquals("[pear, fig, apple]", items(m));
		// Each added element goes straight to its sorted place in the descending order.
		m.addElement("kiwi");
		m.addElement("zucchini");
		m.addElement("banana");
		assertEquals("[zucchini, pear, kiwi, fig, banana, apple]", items(m));
		// a null sorts first
		m.setAll(new Object[] {"b", null, "a"});
		// In descending order the null, which sorts first, ends up last.
		assertEquals("[b, a, null]", items(m));
		// unsorted models keep the order given
		RMAListModel u = new RMAListModel(false, new Object[] {"b", "a"});
		u.addElement("c");
		assertEquals("[b, a, c]", items(u));
	}

	@Test
	public void removedRangeIsInTheOldIndices()
	{
		RMAListModel m = new RMAListModel(false, new Object[] {"a", "b", "c", "d", "e"});
		final int[] range = {-9, -9};
		m.addListDataListener(new ListDataListener() {
			public void intervalRemoved(ListDataEvent e) { range[0] = e.getIndex0(); range[1] = e.getIndex1(); }
			public void intervalAdded(ListDataEvent e) { }
			public void contentsChanged(ListDataEvent e) { }
		});
		// "b" was at index 1 and "d" at index 3, so the event spans 1 to 3 in the old indices,
		// even though "c" stays. The missing "x" is ignored.
		m.removeElements(new Object[] {"b", "d", "x"});
		assertEquals("[1, 3]", Arrays.toString(range));
		// The list is now a, c, e, so "e" is removed from old index 2.
		m.removeElements(new Object[] {"x", "e"});
		assertEquals("[2, 2]", Arrays.toString(range));
		// nothing removed, nothing fired
		m.removeElements(new Object[] {"x"});
		assertEquals("[2, 2]", Arrays.toString(range));
	}

	@Test
	public void searchWrapsAround()
	{
		RMAListModel m = new RMAListModel(false, new Object[] {"Alpha", "beta", "Gamma", "alpine"});
		// The search starts at index 1 and skips "Alpha"; "alpine" at 3 matches the prefix.
		assertEquals(3, m.firstIndexOf("alp", 1, false, false, true));
		assertEquals(3, m.firstIndexOf("ALP", 1, false, false, false));
		// With the third flag set, the search goes on past the end back to the start and finds
		// "Alpha" at 0. Without it the result is -1.
		assertEquals(0, m.firstIndexOf("Alpha", 1, true, false, true));
		assertEquals(-1, m.firstIndexOf("Alpha", 1, false, false, true));
		// The fourth flag reads the text as a regular expression: "^G.m" matches "Gamma".
		assertEquals(2, m.firstIndexOf("^G.m", 0, true, true, true));
		assertEquals(2, m.lastIndexOf("a", 2, false, true));
		assertEquals(-1, m.firstIndexOf("x", 9, true, false, true));
	}

	/**
	 * Sends a key press followed by its typed event to the list through the focus manager, as a
	 * real keystroke would arrive, without the list needing the focus.
	 */
	private static void type(RMAJList list, char c)
	{
		int code = KeyEvent.getExtendedKeyCodeForChar(c);
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfm.redispatchEvent(list, new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
		kfm.redispatchEvent(list, new KeyEvent(list, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	@Test
	public void typingSelectsTheNextItemWithThatFirstLetter() throws Exception
	{
		RMAJList list = new RMAJList(new RMAListModel(false, new Object[] {"Apple", "Banana", "avocado", "Cherry"}));
		// "a" first selects "Apple" at 0, then "avocado" at 2. "A" wraps round to 0 again, because
		// the first letter matches regardless of case.
		type(list, 'a');
		assertEquals(0, list.getSelectedIndex());
		type(list, 'a');
		assertEquals(2, list.getSelectedIndex());
		type(list, 'A');
		assertEquals(0, list.getSelectedIndex());
		type(list, 'c');
		assertEquals(3, list.getSelectedIndex());
		// No item starts with "z", so the selection stays at 3.
		type(list, 'z');
		assertEquals(3, list.getSelectedIndex());
	}

	@Test
	public void clearPerformedEmptiesTheList()
	{
		RMAListModel m = new RMAListModel(false, new Object[] {"a", "b"});
		final int[] removed = {-1};
		m.addListDataListener(new ListDataListener() {
			public void intervalRemoved(ListDataEvent e) { removed[0] = e.getIndex1(); }
			public void intervalAdded(ListDataEvent e) { }
			public void contentsChanged(ListDataEvent e) { }
		});
		RMAJList list = new RMAJList(m);
		list.clearPerformed();
		assertEquals(0, list.getItemCount());
		// Clearing two items fires one removal whose last index is 1.
		assertEquals(1, removed[0]);
		assertEquals(null, list.getValueAt(0));
	}

	@Test
	public void listRendererKeepsNothingFromThePreviousItem()
	{
		RmaListCellRenderer r = new RmaListCellRenderer();
		JList list = new JList();
		// The first item is an icon, so the label shows that icon with empty text.
		JLabel c = (JLabel) r.getListCellRendererComponent(list, new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)), 0, false, false);
		assertNotNull(c.getIcon());
		assertEquals("", c.getText());
		c = (JLabel) r.getListCellRendererComponent(list, "text", 1, true, false);
		// The icon from the previous call must not carry over, and the selected row takes the
		// list's selection background.
		assertNull(c.getIcon());
		assertEquals("text", c.getText());
		assertEquals(list.getSelectionBackground(), c.getBackground());
		// components are drawn as themselves
		JCheckBox box = new JCheckBox("b");
		assertSame(box, r.getListCellRendererComponent(list, box, 2, false, false));
	}

	@Test
	public void mainPrintsSortedLists()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			RMAListModel.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Lines that start with "Testing", and the line right after each one, are skipped, so each
		// remaining line is compared with the one before it in the same block.
		String[] lines = buf.toString().split("\n");
		int numbers = 0;
		for (int i = 1; i < lines.length; i++)
			if (!lines[i].startsWith("Testing") && !lines[i - 1].startsWith("Testing") && !lines[i].isEmpty()) {
				assertTrue(lines[i - 1] + " > " + lines[i], lines[i - 1].compareTo(lines[i]) <= 0);
				numbers++;
			}
		// More than 4000 neighbouring pairs must have been compared and found in order.
		assertTrue(numbers > 4000);
	}
}
