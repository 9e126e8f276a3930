/*
 * Exercises several small widgets. Object buttons, menu items and labels show their object's text,
 * and a button group tracks the last clicked button. A combo model leaves out pruned items. The
 * AWT checkbox and choice return text through getRMAText. A list jumps to items by a typed letter.
 */
package rma.awt;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.JRadioButton;

import org.junit.Test;

public class SmallWidgetsTest
{
	@Test
	public void objectWidgetsShowTheirObjectsText()
	{
		// With a null object the button shows the given fallback text.
		RMAObjectButton button = new RMAObjectButton(null, "none");
		assertEquals("none", button.getText());
		button.setObject(Integer.valueOf(42));
		assertEquals("42", button.getText());
		RMAJObjectCheckBoxMenuItem item = new RMAJObjectCheckBoxMenuItem();
		item.setObject(Integer.valueOf(9));
		assertEquals("9", item.getText());
		RMAJObjectLabel label = new RMAJObjectLabel();
		label.setObject("gage");
		assertEquals("gage", label.getText());
	}

	@Test
	public void buttonGroupRemembersTheLastClick()
	{
		JRadioButton r1 = new JRadioButton("1", true), r2 = new JRadioButton("2");
		JButtonGroup group = new JButtonGroup(new JRadioButton[] { r1, r2 });
		assertSame(r1, group.getSelected());
		r2.doClick();
		assertSame(r2, group.getSelected());
		// Removing the selected button leaves the group with no selection.
		group.remove(r2);
		assertNull(group.getSelected());
	}

	@Test
	public void pruningModelListsAllButThePrunedItems()
	{
		// The first set, {b, d}, is pruned from the second, so the list is a null entry followed
		// by a and c.
		PruningComboBoxModel m = new PruningComboBoxModel(new TreeSet(Arrays.asList("b", "d")),
			new TreeSet(Arrays.asList("a", "b", "c", "d")));
		assertEquals(Arrays.asList(null, "a", "c"), items(m));
		m.setSelectedItem("a");
		assertEquals(Arrays.asList(null, "a", "c"), items(m));
		// Selecting a pruned item puts it back into the list, while selecting a listed item such
		// as a changes nothing.
		m.setSelectedItem("d");
		assertEquals(Arrays.asList(null, "a", "c", "d"), items(m));
	}

	/**
	 * Copies the model's elements in index order so they can be compared as one list.
	 */
	static java.util.List items(PruningComboBoxModel m)
	{
		Object[] a = new Object[m.getSize()];
		for (int i = 0; i < a.length; i++)
		{
			a[i] = m.getElementAt(i);
		}
		return Arrays.asList(a);
	}

	@Test
	public void awtFieldsGiveLabelAndSelectedItemAsText()
	{
		RMACheckbox check = new RMACheckbox("Use gage", true);
		assertEquals("Use gage", check.getRMAText());
		RMAChoice choice = new RMAChoice();
		choice.setRMAText("first");
		choice.setRMAText("second");
		choice.select(1);
		assertEquals("second", choice.getRMAText());
	}

	@Test
	public void typedLettersSelectTheNextMatchingItemWrappingAround()
	{
		RMAJList list = new RMAJList(new Object[] { "Apple", "Banana", "avocado", "" });
		list.setSelectedIndex(0);
		// Matching ignores case and starts after the current item: 'A' from Apple at 0 skips to
		// avocado at 2.
		assertTrue(list.selectWithKeyChar('A'));
		assertEquals(2, list.getSelectedIndex());
		// From avocado the search wraps around to Apple at 0.
		assertTrue(list.selectWithKeyChar('a'));
		assertEquals(0, list.getSelectedIndex());
		// No item starts with z, so the call returns false and the selection stays.
		assertFalse(list.selectWithKeyChar('z'));
		assertEquals(0, list.getSelectedIndex());
	}
}
