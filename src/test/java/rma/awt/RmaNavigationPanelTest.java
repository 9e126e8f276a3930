/*
 * Checks that the navigation panel's buttons move through records in two ways: through a
 * RecordSelectorListener given an index and a total, or through a JComboBox it is filled from. Its
 * counter label shows the one-based position and the total. The listener path reports each
 * requested index and can refuse it. The combo path selects items, and the counter follows the
 * combo's own changes.
 */
package rma.awt;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import rma.awt.event.RecordSelectorListener;

public class RmaNavigationPanelTest
{
	/**
	 * Records every index the panel asks for and answers with accept, so a test can make the panel
	 * see a refused selection.
	 */
	static class Selector implements RecordSelectorListener
	{
		List<Integer> selected = new ArrayList<Integer>();
		boolean accept = true;

		public boolean selectRecord(int index)
		{
			selected.add(index);
			return accept;
		}

		public boolean newRecord()
		{
			return false;
		}
	}

	@Test
	public void buttonsDriveTheListenerAndTheCounter()
	{
		RmaNavigationPanel nav = new RmaNavigationPanel();
		Selector s = new Selector();
		nav.addRecordSelectorListener(s);
		// The index is zero-based and the counter one-based: index 1 of 5 shows " 2 of 5 ".
		nav.fillForm(1, 5);
		assertEquals(" 2 of 5 ", nav.jL_Counter.getText());
		nav.jB_GoForward.doClick();
		assertEquals(" 3 of 5 ", nav.jL_Counter.getText());
		nav.jB_GoEnd.doClick();
		assertEquals(" 5 of 5 ", nav.jL_Counter.getText());
		nav.jB_GoForward.doClick();
		nav.jB_GoStart.doClick();
		nav.jB_GoBack.doClick();
		assertEquals(" 1 of 5 ", nav.jL_Counter.getText());
		// The ends clamp rather than wrap. Forward asks 2, End asks 4, and Forward at the last
		// record asks 4 again. Start then asks 0, and Back at the first record asks 0 again.
		assertEquals(java.util.Arrays.asList(2, 4, 4, 0, 0), s.selected);

		// a refused selection leaves the counter
		s.accept = false;
		// End still asks index 4, but the listener returns false, so the counter stays where it
		// was.
		nav.jB_GoEnd.doClick();
		assertEquals(" 1 of 5 ", nav.jL_Counter.getText());
	}

	@Test
	public void buttonsDriveTheComboAndFollowItsModel()
	{
		RmaNavigationPanel nav = new RmaNavigationPanel();
		JComboBox combo = new JComboBox(new Object[] { "a", "b", "c" });
		nav.fillForm(combo);
		assertEquals(" 1 of 3 ", nav.jL_Counter.getText());
		nav.jB_GoForward.doClick();
		assertEquals(1, combo.getSelectedIndex());
		assertEquals(" 2 of 3 ", nav.jL_Counter.getText());
		// Adding an item with no button press updates the total, so the panel follows the combo's
		// model directly.
		combo.addItem("d");
		assertEquals(" 2 of 4 ", nav.jL_Counter.getText());
		nav.jB_GoEnd.doClick();
		assertEquals(3, combo.getSelectedIndex());
		combo.setSelectedIndex(0);
		assertEquals(" 1 of 4 ", nav.jL_Counter.getText());
	}
}
