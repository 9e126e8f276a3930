/*
 * Drives the find dialog, the export dialog and the check-box edit panel on the event thread
 * through WindowTestUtil helpers. The find test records each FindListener call as a string, so the
 * direction and flags it receives can be checked. The export test shows the dialog modally and
 * reads the chosen options back. The check-box test shows that clicks leave the box's state alone
 * while its button fires the panel's action.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

import rma.awt.plaf.UnselectableCheckBoxUI;

public class FindExportTest
{
	@Test
	public void findNextAsksListenerAndSaysNotFound()
	{
		List<String> calls = new ArrayList<String>();
		FindListener listener = new FindListener()
		{
			public boolean selectFirstRecord(String text, boolean fromFirst, boolean wholeWords, boolean caseSensitive)
			{
				calls.add("first " + text + " " + fromFirst + " " + wholeWords + " " + caseSensitive);
				// Only "x" is found, so searching "y" leads to the not-found message.
				return text.equals("x");
			}

			public boolean selectLastRecord(String text, boolean wholeWords, boolean caseSensitive)
			{
				calls.add("last " + text + " " + wholeWords + " " + caseSensitive);
				return true;
			}
		};
		FindDialog d = new FindDialog(new JFrame(), false, listener);
		// A Down search calls selectFirstRecord with fromFirst true; after switching to UP, the
		// dialog calls selectLastRecord instead.
		edt(() -> { d.setVisible(true); d._matchTextField.setText("x"); d._caseSensitiveCheckBox.setSelected(true);
			d._findNext.doClick(); d._searchTypeCombo.setSelectedItem(FindDialog.UP); d._findNext.doClick(); });
		assertEquals("first x true false true", calls.get(0));
		assertEquals("last x false true", calls.get(1));

		edt(() -> { d._searchTypeCombo.setSelectedItem(FindDialog.DOWN); d._matchTextField.setText("y"); });
		// Clicked through later because the not-found message is modal and would block an edt
		// call.
		later(() -> d._findNext.doClick());
		JOptionPane message = optionPane();
		assertEquals("y not found", message.getMessage());
		answer(message, JOptionPane.OK_OPTION);
		// The repeated Down search now passes fromFirst as false.
		assertEquals("first y false false true", calls.get(2));
		edt(d::dispose);
	}

	@Test
	public void exportReturnsOptionsAndCancelOrCloseCancels()
	{
		JFrame parent = new JFrame("Flows");
		ExportDialog d = new ExportDialog(parent);
		// The title field starts disabled and is enabled by the Print Title check box.
		assertFalse(d._titleField.isEnabled());
		showModal(d);
		edt(() -> d.clickButton("Cancel"));
		waitFor(() -> !d.isShowing());
		assertTrue(d.isCanceled());

		showModal(d);
		edt(() -> { d.clickCheckBox("Print Title:", true); d.clickCheckBox("Quoted Strings", true); });
		assertTrue("the title check box enables the title field", d._titleField.isEnabled());
		// Combo index 1 yields the "," delimiter, and the title comes from the parent frame's
		// "Flows".
		edt(() -> { find(d.getContentPane(), RmaJComboBox.class).setSelectedIndex(1); d.clickButton("OK"); });
		waitFor(() -> !d.isShowing());
		assertFalse(d.isCanceled());
		ExportOptions o = d.getExportOptions();
		assertEquals(",", o.delimiter);
		assertTrue(o.quotedStrings);
		assertEquals("Flows", o.title);

		ExportDialog x = new ExportDialog(parent);
		showModal(x);
		edt(() -> x.dispatchEvent(new WindowEvent(x, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> !x.isShowing());
		assertTrue("the close button cancels", x.isCanceled());
		edt(parent::dispose);
	}

	@Test
	public void checkBoxEditPanelShowsStateButUserCannotToggleIt()
	{
		JCheckBoxEditPanel p = new JCheckBoxEditPanel("Has notes");
		assertTrue(p._checkBox.getUI() instanceof UnselectableCheckBoxUI);
		// A one-element array lets the lambda count calls, since a lambda can only capture
		// effectively final locals.
		int[] edits = new int[1];
		p.addActionListener(e -> edits[0]++);
		JFrame f = new JFrame();
		f.getContentPane().add(p);
		// Packed and shown so the box has a size and the mouse events at (3,3) land inside it.
		edt(() -> { f.pack(); f.setVisible(true); });
		assertTrue(p._checkBox.getWidth() > 0);
		edt(() -> {
			p.setSelected(true);
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				p._checkBox.dispatchEvent(new MouseEvent(p._checkBox, id, 0, InputEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
		});
		assertTrue(p.isSelected());
		edt(() -> p._button.doClick());
		// The panel's own button fires the action listener once.
		assertEquals(1, edits[0]);
		edt(f::dispose);
	}
}
