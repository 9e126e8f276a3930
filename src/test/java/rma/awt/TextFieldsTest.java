/*
 * Types into RmaJTextField, RMAJPasswordField and RmaJTextArea. Edits mark the field and its
 * ModPanel parent as modified and switch to the change color. Length and case rules apply to typed
 * keys. A shared status field shows the hint only while the mouse is over a component. Password
 * and text-area tooltips follow the content.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.FieldTestUtil.type;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

public class TextFieldsTest
{
	@Test
	public void typingMarksTextFieldAndParentModifiedInChangeColor()
	{
		FieldTestUtil.ModPanel parent = new FieldTestUtil.ModPanel();
		RmaJTextField f = new RmaJTextField("abc", 10);
		parent.add(f);
		f.setChangeColor(Color.red);
		f.setCaretPosition(3);
		type(f, "d");
		assertEquals("abcd", f.getText());
		assertTrue(f.isModified());
		assertTrue(parent.modified);
		assertEquals(Color.red, f.getForeground());
		// Clearing the modified flag gives up the change color.
		f.setModified(false);
		assertNotEquals(Color.red, f.getForeground());
		// Backspace changes the document directly, and the field is still marked modified.
		type(f, "\b"); // Backspace edits the document directly, the key listener marks it
		assertEquals("abc", f.getText());
		assertTrue(f.isModified());
	}

	@Test
	public void maxLengthAndCaseRules()
	{
		RmaJTextField f = new RmaJTextField(10);
		f.setMaxLength(4);
		assertEquals(4, f.getMaxLength());
		f.setUppercaseOnly(false);
		type(f, "ab");
		assertEquals("ab", f.getText());
		f.setUppercaseOnly(true);
		// The limit is 4 and "ab" is already there. c and d are uppercased and added, and e and f
		// are refused.
		type(f, "cdef");
		assertEquals("abCD", f.getText());
		f.setText("");
		f.setLowercaseOnly(true);
		type(f, "XY");
		assertEquals("xy", f.getText());
		f.setMaxLength(1);
		// Lowering the limit below the current length keeps "xy" intact but refuses any further
		// key.
		type(f, "z"); // a limit lowered below the text refuses the key
		assertEquals("xy", f.getText());
	}

	@Test
	public void statusLineShowsTheHintWhileTheMouseIsOver()
	{
		JTextField status = new JTextField();
		RmaJTextField f = new RmaJTextField();
		RMAJPasswordField p = new RMAJPasswordField();
		RmaJTextArea a = new RmaJTextArea();
		f.setStatusLineField(status, "hint");
		p.setStatusLineField(status, "hint");
		a.setStatusLineField(status, "hint");
		for (JComponent c : new JComponent[] { f, p, a })
		{
			// Entering shows the hint in the shared field and exiting clears it to an empty
			// string, for each of the three kinds.
			mouse(c, MouseEvent.MOUSE_ENTERED);
			assertEquals("hint", status.getText());
			mouse(c, MouseEvent.MOUSE_EXITED);
			assertEquals("", status.getText());
		}
	}

	/**
	 * Sends the event on the event thread at point (1, 1).
	 */
	static void mouse(JComponent c, int id)
	{
		WindowTestUtil.edt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 0, false)));
	}

	@Test
	public void typingMarksPasswordFieldModified()
	{
		FieldTestUtil.ModPanel parent = new FieldTestUtil.ModPanel();
		RMAJPasswordField f = new RMAJPasswordField(8);
		parent.add(f);
		f.setChangeColor(Color.blue);
		type(f, "pw");
		assertEquals("pw", new String(f.getPassword()));
		assertTrue(f.isModified());
		assertTrue(parent.modified);
		assertEquals(Color.blue, f.getForeground());
		// The field is made too narrow for its text; whatever tooltip results must not reveal the
		// password.
		f.setSize(2, 20);
		assertFalse(String.valueOf(f.getToolTipText()).contains("pw")); // the tip never shows the password
		f.setEditable(false);
		// A non-editable password field turns light gray.
		assertEquals(Color.lightGray, f.getBackground());
	}

	@Test
	public void typingMarksTextAreaModifiedAndTooltipFollowsLines()
	{
		FieldTestUtil.ModPanel parent = new FieldTestUtil.ModPanel();
		RmaJTextArea a = new RmaJTextArea("one\n\ntwo", 3, 10);
		parent.add(a);
		// The tooltip is HTML with lines joined by <BR>, and the empty middle line is left out.
		assertEquals("<html>one<BR>two</html>", a.getToolTipText());
		a.setCaretPosition(a.getText().length());
		type(a, "\n");
		assertTrue(a.isModified());
		assertTrue(parent.modified);
		type(a, "x");
		assertEquals("one\n\ntwo\nx", a.getText());
		assertEquals("<html>one<BR>two<BR>x</html>", a.getToolTipText());
		a.setToolTipTextDisabled(true);
		// With tooltips disabled the area returns null.
		assertNull(a.getToolTipText());
	}
}
