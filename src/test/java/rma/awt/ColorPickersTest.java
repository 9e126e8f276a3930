/*
 * Tests the colour pickers: RMAColorButton, the RMAColorComboBox with and without its Custom line,
 * the RmaColorRenderer, and RmaColor's name parsing. Swing work runs through edt. A call that
 * opens a modal chooser goes through later, and pick then finds that dialog by title and presses
 * OK or Cancel. Tests that show a component put it in a frame that tearDown disposes.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

import rma.text.RmaColorNames;
import rma.util.RMAUtil;

public class ColorPickersTest
{
	/**
	 * This stays null in tests that show nothing, so tearDown checks it first.
	 */
	private JFrame _frame;

	@After
	public void tearDown()
	{
		edt(() -> {
			if (_frame != null) _frame.dispose();
		});
	}

	private void show(Component c)
	{
		edt(() -> {
			_frame = new JFrame();
			_frame.getContentPane().add(c);
			_frame.pack();
			_frame.setVisible(true);
		});
	}

	/** Picks the colour in the open chooser dialog and presses OK, or with no colour presses Cancel. */
	static void pick(String title, Color c) throws Exception
	{
		// The dialog is found among the showing windows by its exact title.
		JDialog d = showing(JDialog.class, w -> title.equals(w.getTitle()));
		edt(() -> {
			if (c != null)
				find(d, JColorChooser.class).setColor(c);
			// The button is found by its text, depth first inside the dialog.
			RMAUtil.findButtonFromText(AbstractButton.class, c != null ? "OK" : "Cancel", d).doClick();
		});
		// An empty task, so the events the click queued are handled before the asserts.
		edt(() -> { });
	}

	@Test
	public void colorButtonPicksAColorAndMarksTheFormModified() throws Exception
	{
		RMAColorButton b = new RMAColorButton(Color.red);
		FieldTestUtil.ModPanel form = new FieldTestUtil.ModPanel();
		form.add(b);
		show(form);
		later(b::doClick);
		pick("Select Color", null);
		assertFalse(b.isModified() || form.modified); // Cancel changes nothing
		later(b::doClick);
		pick("Select Color", Color.cyan);
		assertEquals(Color.cyan, b.getColor());
		assertTrue(b.isModified());
		// The change also reaches the ModPanel around the button.
		assertTrue(form.modified);
	}

	@Test
	public void comboPicksNamedColorsAndTheCustomLineUntilSwitchedOff() throws Exception
	{
		RMAColorComboBox box = new RMAColorComboBox();
		// With custom colours off, the combo has one entry per name in RmaColorNames.
		assertEquals(RmaColorNames.names.length, box.getItemCount());
		box.setSelectedColorName("darkgreen");
		assertEquals(RmaColor.darkgreen, box.getSelectedColor());
		box.setSelectedColor(Color.blue);
		assertEquals("blue", box.getSelectedColorName());
		assertEquals("blue", box.getToolTipText());

		box.setAllowsCustomColor(true);
		Color odd = new Color(1, 2, 3);
		box.setSelectedColor(odd);
		// An unnamed colour selects the Custom line and keeps its exact value.
		assertEquals("Custom", box.getSelectedColorName());
		assertEquals(odd, box.getSelectedColor());

		// choosing the Custom line opens the chooser, and OK colours the line
		show(box);
		// Index 0 comes first, so choosing the last line, the Custom line, is a change of
		// selection.
		edt(() -> box.setSelectedIndex(0));
		later(() -> box.setSelectedIndex(box.getItemCount() - 1));
		pick("Choose A Color", Color.magenta);
		assertEquals(Color.magenta, box.getSelectedColor());
		assertEquals("Custom", box.getSelectedColorName());

		edt(() -> {
			box.setAllowsCustomColor(false);
			assertEquals(RmaColorNames.names.length, box.getItemCount());
			box.setSelectedColor(Color.red);
			box.setSelectedColor(odd);
			// With custom colours off again, the unnamed colour changes nothing, so the named red
			// stays selected.
			assertEquals("red", box.getSelectedColorName());
		});
	}

	@Test
	public void rendererShowsSwatchAndName()
	{
		RmaColorRenderer r = new RmaColorRenderer();
		JList list = new JList();
		// The value is a {colour, name} pair, and isSelected is true, so the list's selection
		// background is used.
		Component c = r.getListCellRendererComponent(list, new Object[] { Color.yellow, "yellow" }, 0, true, false);
		assertEquals("yellow", r.getText());
		assertEquals(list.getSelectionBackground(), c.getBackground());
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(12, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
		r.getIcon().paintIcon(r, img.getGraphics(), 0, 0);
		// Pixel (5,5) lies inside the swatch painted at 0,0.
		assertEquals(Color.yellow, new Color(img.getRGB(5, 5)));
	}

	@Test
	public void namesParseBothWays()
	{
		for (String name : RmaColorNames.names)
		{
			assertEquals(name, RmaColor.color2String(RmaColor.parseColorString(name)));
		}
		assertNull(RmaColor.parseColorString("darkgrey"));
		assertEquals(new Color(10, 20, 30), RmaColor.parseColorString("10,20,30"));
		assertEquals("10,20,30", RmaColor.color2String(new Color(10, 20, 30)));
		// Passing false prints an unnamed colour as Custom rather than its r,g,b text.
		assertEquals("Custom", RmaColor.color2String(new Color(10, 20, 30), false));
		// Text with two parts instead of three gives black.
		assertEquals(Color.black, RmaColor.parseRGBString("1,2"));
	}
}
