/*
 * Checks the description field's editor dialog. The field starts with the caret at 0 and a tooltip
 * that renders the newline as <br>. OK through "..." writes the text, marks the field modified and
 * clears the tooltip. A read-only field offers Close, and OK comes back once editing is allowed
 * again.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.DateFieldsTest.answerModal;
import static rma.awt.DateFieldsTest.ellipsisButton;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DescriptionFieldTest
{
	@Test
	public void descriptionFieldEditorOkWritesText() throws Exception
	{
		final RMADescriptionField d = new RMADescriptionField("a\nb", 30);
		assertEquals(0, d.getCaretPosition());
		assertEquals("<html>a<br>b</html>", d.getToolTipText());
		final JButton dots = ellipsisButton(d);
		answerModal(dots::doClick, () -> d._chooserDialog, dlg -> {
			assertEquals("Enter Description", dlg.getTitle());
			assertEquals("a\nb", dlg.getText());
			dlg.setText("new text");
			dlg.ok();
		});
		assertEquals("new text", d.getText());
		assertTrue(d.isModified());
		assertNull(d.getToolTipText());
		d.setEditable(false);
		answerModal(d::displayChooserDialog, () -> d._chooserDialog, dlg -> dlg.clickButton("Close"));
		d.setEditable(true);
		// assertTrue depends on clickButton reporting that it found an OK button.
		answerModal(d::displayChooserDialog, () -> d._chooserDialog, dlg -> assertTrue("OK is back", dlg.clickButton("OK")));
		SwingUtilities.invokeAndWait(() -> d._chooserDialog.dispose());
	}
}
