package rma.awt;

import static org.junit.Assert.*;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class RMAFontButtonTest
{
	private JFrame _frame;

	@After
	public void tearDown()
	{
		if (_frame != null) _frame.dispose();
	}

	private void chooseAndPress(final RMAFontButton b, final int style, final int size, final String button) throws Exception
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				b.doClick();
			}
		});
		final JDialog d = ColorPickersTest.waitForDialog("Font Chooser");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				FontChooser c = (FontChooser)d;
				c._style.setSelectedIndex(style);
				c._size.setSelectedItem(size);
				ColorPickersTest.button(d, button).doClick();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
			}
		});
	}

	@Test
	public void chosenFontIsAppliedAndMarksModified() throws Exception
	{
		RMAFontButton b = new RMAFontButton("Font");
		_frame = new JFrame();
		_frame.getContentPane().add(b);
		_frame.pack();
		_frame.setVisible(true);
		Font before = b.getFont();

		chooseAndPress(b, Font.ITALIC, 20, "Cancel");
		assertEquals(before, b.getFont());
		assertFalse(b.isModified());

		chooseAndPress(b, Font.BOLD, 24, "OK");
		assertEquals(before.getFamily(), b.getFont().getFamily());
		assertEquals(Font.BOLD, b.getFont().getStyle());
		assertEquals(24, b.getFont().getSize());
		assertTrue(b.isModified());
		assertEquals(30, b.getPreferredSize().height);
	}

	@Test
	public void namedFontIsApplied()
	{
		RMAFontButton b = new RMAFontButton("Font");
		b.setFont("Serif-BOLD-18");
		assertEquals("Serif", b.getFont().getFamily());
		assertEquals(Font.BOLD, b.getFont().getStyle());
		assertEquals(18, b.getFont().getSize());
		assertEquals("Serif, Bold, 18", b.getToolTipText(null));
	}
}
