/*
 * Drives the font button through its Font Chooser dialog, and also through a font name string.
 * chooseAndPress opens the chooser, sets the style and size, then presses OK or Cancel. Cancel
 * must leave the font and the modified flag alone. OK applies the new style and size, keeps the
 * family and marks the button modified.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import rma.util.RMAUtil;

public class RMAFontButtonTest
{
	/**
	 * Holds the frame made on the event thread so that tearDown can dispose it, even after a
	 * failure.
	 */
	private JFrame _frame;

	@After
	public void tearDown()
	{
		edt(() -> {
			if (_frame != null) _frame.dispose();
		});
	}

	/**
	 * The click is posted rather than run, so this thread stays free to wait until the chooser
	 * window is showing.
	 */
	private void chooseAndPress(RMAFontButton b, int style, int size, String button) throws Exception
	{
		later(b::doClick);
		FontChooser c = showing(FontChooser.class, w -> "Font Chooser".equals(w.getTitle()));
		edt(() -> {
			// The style index is given as a Font constant, so Font.BOLD selects the bold entry.
			c._style.setSelectedIndex(style);
			c._size.setSelectedItem(size);
			RMAUtil.findButtonFromText(JButton.class, button, c).doClick();
		});
		// An empty task on the event thread lets the events posted by the button press finish
		// before anything is asserted.
		edt(() -> { });
	}

	@Test
	public void chosenFontIsAppliedAndMarksModified() throws Exception
	{
		RMAFontButton b = new RMAFontButton("Font");
		edt(() -> {
			_frame = new JFrame();
			_frame.getContentPane().add(b);
			_frame.pack();
			_frame.setVisible(true);
		});
		Font before = b.getFont();

		chooseAndPress(b, Font.ITALIC, 20, "Cancel");
		assertEquals(before, b.getFont());
		assertFalse(b.isModified());

		chooseAndPress(b, Font.BOLD, 24, "OK");
		assertEquals(before.getFamily(), b.getFont().getFamily());
		assertEquals(Font.BOLD, b.getFont().getStyle());
		assertEquals(24, b.getFont().getSize());
		assertTrue(b.isModified());
		// After a 24-point font is chosen, the button's preferred height is expected to be 30.
		assertEquals(30, b.getPreferredSize().height);
	}

	@Test
	public void namedFontIsApplied()
	{
		RMAFontButton b = new RMAFontButton("Font");
		// The name gives family, style and size separated by dashes; the tooltip shows them as
		// "Serif, Bold, 18".
		b.setFont("Serif-BOLD-18");
		assertEquals("Serif", b.getFont().getFamily());
		assertEquals(Font.BOLD, b.getFont().getStyle());
		assertEquals(18, b.getFont().getSize());
		assertEquals("Serif, Bold, 18", b.getToolTipText(null));
	}
}
