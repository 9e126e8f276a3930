/*
 * Tests the multiple-document desktop with its window menu, the titled panel whose title is a live
 * component, and the titled separator. Each test builds real Swing components and runs steps that
 * touch shown windows through the event thread with edt before asserting on the results. The
 * desktop test is one sequence, because each step depends on the frames added, moved or closed
 * before it.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EtchedBorder;

import org.junit.Test;

import rma.awt.border.RMACompTitledBorder;

public class PanesTest
{
	/**
	 * Builds a resizable, closable internal frame of 100 by 80 that is already visible. The size
	 * matters later, because the desktop's preferred size is measured from these frame edges.
	 */
	private static JInternalFrame frame(String title)
	{
		JInternalFrame f = new JInternalFrame(title, true, true);
		f.setSize(100, 80);
		f.setVisible(true);
		return f;
	}

	/**
	 * Returns the first menu entry with exactly this text, or null. Null gaps such as separators
	 * in the menu are skipped.
	 */
	private static JMenuItem item(WindowMenu menu, String text)
	{
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
				return menu.getItem(i);
		return null;
	}

	@Test
	public void desktopCascadesAndWindowMenuListsSelectsAndCloses()
	{
		JFrame main = new JFrame();
		MDIDesktopPane desktop = new MDIDesktopPane();
		WindowMenu menu = new WindowMenu(desktop);
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		main.setJMenuBar(bar);
		main.getContentPane().add(new JScrollPane(desktop));
		JInternalFrame a = frame("A"), b = frame("B"), c = frame("C");
		// Frames are placed as they are added, each 20 pixels further down and right: A at (5, 5),
		// then B at (25, 25).
		edt(() -> { main.setSize(600, 500); main.setVisible(true); desktop.add(a); desktop.add(b); desktop.add(c); });
		assertEquals(new Point(5, 5), a.getLocation());
		assertEquals(new Point(25, 25), b.getLocation());

		// Selecting the menu fills it, so its entries are only checked after this.
		edt(() -> { menu.setSelected(true); });
		assertNotNull(item(menu, "A"));
		assertNotNull(item(menu, "C"));
		assertTrue(item(menu, "Cascade").isEnabled());
		// Reopening the menu must rebuild the list of frames rather than append to it, so "A" must
		// still appear once.
		edt(() -> { menu.setSelected(false); menu.setSelected(true); });
		assertEquals("items are not piled up", 1, countItems(menu, "A"));

		// Cascade restacks every frame regardless of where it was, in the reverse of the order the
		// frames were added: C lands at (5, 5), B at (25, 25) and A at (45, 45).
		edt(() -> { a.setLocation(300, 300); item(menu, "Cascade").doClick(); });
		assertEquals(new Point(5, 5), c.getLocation());
		assertEquals(new Point(45, 45), a.getLocation());

		edt(() -> { a.setLocation(400, 380); desktop.getDesktopManager().endDraggingFrame(a); });
		// Ending a drag resizes the desktop so it covers the farthest frame edge: A at (400, 380)
		// with size 100 by 80 reaches 500 by 460.
		assertEquals(new Dimension(500, 460), desktop.getPreferredSize());

		edt(() -> item(menu, "B").doClick());
		assertSame(b, desktop.getSelectedFrame());
		// Close acts on the frame just selected, which is B, so 2 of the 3 frames remain.
		edt(() -> item(menu, "Close").doClick());
		assertEquals(2, desktop.getAllFrames().length);
		// The menu is reopened first so that its entries match the frames still open.
		edt(() -> { menu.setSelected(false); menu.setSelected(true); item(menu, "Close All").doClick(); });
		assertEquals(0, desktop.getAllFrames().length);
		edt(main::dispose);
	}

	/**
	 * Counts the entries with this text, so the test can detect a list that was appended twice.
	 */
	private static int countItems(WindowMenu menu, String text)
	{
		int n = 0;
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
				n++;
		return n;
	}

	@Test
	public void titledPanelShowsLiveTitleAndForwardsEnabled()
	{
		JCheckBox title = new JCheckBox("Use limits");
		RMACompTitledPanel p = new RMACompTitledPanel(title);
		JButton content = new JButton("x"), outside = new JButton("y");
		p.getContentPane().add(content);
		p.setTransmitter(outside);
		// Disabling the panel disables what it contains, but the outside transmitter changes only
		// after setTransmittingAllowed(true).
		p.setEnabled(false);
		assertFalse(content.isEnabled());
		assertTrue("not forwarded until allowed", outside.isEnabled());
		p.setTransmittingAllowed(true);
		p.setEnabled(false);
		assertFalse(outside.isEnabled());
		p.setBounds(0, 0, 200, 100);
		p.doLayout();
		Rectangle t = title.getBounds();
		// The title component must get a real width and must lie wholly within the top inset, so
		// it never overlaps the content.
		assertTrue("the title sits above the content", t.width > 0 && t.y + t.height <= p.getInsets().top);
		// without a title component only the wrapped border is painted
		new RMACompTitledBorder(new EtchedBorder()).paintBorder(p, new BufferedImage(9, 9, 1).getGraphics(), 0, 0, 9, 9);
		// The panel rejects direct adds by throwing an Error, because content belongs in
		// getContentPane().
		try {
			p.add(new JLabel());
			fail("add on the panel itself");
		} catch (Error expected) {
		}
	}

	@Test
	public void titledSeparatorShowsTextOverLine()
	{
		RMATitledSeparator s = new RMATitledSeparator("Options");
		assertEquals("Options", ((JLabel)s.getComponent(0)).getText());
		assertTrue(s.getComponent(1) instanceof JSeparator);
	}
}
