/*
 * Checks the border painting of the flat buttons by painting the border alone onto a magenta image
 * and reading its top-left pixel. Mouse events are dispatched straight to the button. At rest
 * there is no border, hovering raises it and pressing sinks it, and the toggle stays sunken while
 * selected. The last test runs both classes' main methods and counts the buttons they show.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.Test;

public class FlatPanelButtonTest
{
	/**
	 * Read once at class load, under whatever look and feel is current then.
	 */
	static final Color HILIGHT = UIManager.getColor("Separator.highlight");
	static final Color SHADOW = UIManager.getColor("Separator.shadow");

	/** Colour of the top-left border pixel: highlight raised, shadow sunken, other when hidden. */
	static Color corner(AbstractButton b)
	{
		// The button's size sets where the border is drawn, so it matches the 60 by 24 image.
		b.setSize(60, 24);
		BufferedImage img = new BufferedImage(60, 24, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		// A magenta background means an unpainted corner reads back as magenta.
		g.setColor(Color.magenta);
		g.fillRect(0, 0, 60, 24);
		// The second branch handles FlatPanelToggleButton; any other button type fails the cast.
		if (b instanceof FlatPanelButton) ((FlatPanelButton)b).paintBorder(g);
		else ((FlatPanelToggleButton)b).paintBorder(g);
		g.dispose();
		return new Color(img.getRGB(0, 0));
	}

	static void mouse(AbstractButton b, int id)
	{
		// The event is at (5,5) with one click of button 1 and no modifiers.
		b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void borderShowsOnHoverAndSinksWhilePressed()
	{
		FlatPanelButton b = new FlatPanelButton("B");
		assertEquals(Color.magenta, corner(b));
		mouse(b, MouseEvent.MOUSE_ENTERED);
		assertEquals(HILIGHT, corner(b));
		mouse(b, MouseEvent.MOUSE_PRESSED);
		assertEquals(SHADOW, corner(b));
		mouse(b, MouseEvent.MOUSE_RELEASED);
		assertEquals(HILIGHT, corner(b));
		mouse(b, MouseEvent.MOUSE_EXITED);
		assertEquals(Color.magenta, corner(b));
	}

	@Test
	public void toggleStaysSunkenWhileSelectedAlsoFromIconConstructor()
	{
		FlatPanelToggleButton t = new FlatPanelToggleButton(new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)), false);
		assertEquals(Color.magenta, corner(t));
		mouse(t, MouseEvent.MOUSE_ENTERED);
		assertEquals(HILIGHT, corner(t));
		mouse(t, MouseEvent.MOUSE_PRESSED);
		assertEquals(SHADOW, corner(t));
		mouse(t, MouseEvent.MOUSE_RELEASED);
		// The press and release toggle the button to selected.
		assertTrue(t.isSelected());
		mouse(t, MouseEvent.MOUSE_EXITED);
		// Still sunken after the mouse leaves, because the toggle is selected.
		assertEquals(SHADOW, corner(t));
		mouse(t, MouseEvent.MOUSE_ENTERED);
		mouse(t, MouseEvent.MOUSE_PRESSED);
		mouse(t, MouseEvent.MOUSE_RELEASED);
		// The second click deselects it, so the hovered button shows raised again.
		assertEquals(HILIGHT, corner(t));
		mouse(t, MouseEvent.MOUSE_EXITED);
		assertEquals(Color.magenta, corner(t));
	}

	@Test
	public void mainsShowTheirButtons() throws Exception
	{
		LookAndFeel laf = UIManager.getLookAndFeel();
		// found[0] counts plain buttons and found[1] counts toggle buttons.
		int[] found = new int[2];
		edt(() -> {
			FlatPanelButton.main(new String[] { "METAL" });
			// The "METAL" argument leaves the look and feel unchanged, while "WINDOWS" switches to
			// the Windows one.
			assertSame(laf, UIManager.getLookAndFeel());
			FlatPanelToggleButton.main(new String[] { "WINDOWS" });
			assertEquals("WindowsLookAndFeel", UIManager.getLookAndFeel().getClass().getSimpleName());
			for (Frame f : Frame.getFrames())
			{
				// Only showing JFrames are searched, and only the root pane's direct children.
				// Each frame is disposed afterwards.
				if (!f.isShowing() || !(f instanceof JFrame)) continue;
				for (Component c : ((JFrame)f).getRootPane().getComponents())
				{
					if (c instanceof FlatPanelButton) found[0]++;
					if (c instanceof FlatPanelToggleButton) found[1]++;
				}
				f.dispose();
			}
		});
		// Restores the look and feel that the WINDOWS main replaced.
		UIManager.setLookAndFeel(laf);
		// Two of each kind are expected across the shown frames.
		assertArrayEquals(new int[] { 2, 2 }, found);
	}
}
