/*
 * Checks how RMAJToolbarButton takes its icons, text, tooltip and selection from a
 * GlyphButtonInfo. It also checks the right-click popup of RMAJAttributeToolbarButton. Check items
 * toggle attributes of the ModelDrawingAttributeSet added under the button's mode, and "Drawing
 * Properties" opens that set's dialog. The button's selection mirrors its attribute until its
 * listeners are removed. For a glyph on the application's map panel, each child glyph's set gets
 * its own submenu. tearDown clears any open menu path and disposes the windows the tests opened.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;
import static rma.awt.WindowTestUtil.showing;

import hec.app.Application;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;
import hec.map.ModelGlyph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Test;

public class ToolbarButtonTest
{
	/**
	 * Set by showButton and disposed in tearDown.
	 */
	private JFrame _frame;

	@After
	public void tearDown()
	{
		edt(() -> {
			// Clears any popup left open, because rightPress reads the first element of the
			// selection path and a stale popup would be found instead.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (Window w : Window.getWindows())
			{
				// Disposes dialogs, this test's frame and any Application window.
				if (w instanceof JDialog || w == _frame || w instanceof Application) w.dispose();
			}
		});
	}

	/**
	 * Writes an 8 by 8 solid-color GIF to a temp file, deleted at exit, and returns its path for
	 * GlyphButtonInfo.
	 */
	static String gif(Color c) throws Exception
	{
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 8, 8);
		File f = File.createTempFile("icon", ".gif");
		f.deleteOnExit();
		ImageIO.write(img, "gif", f);
		return f.getPath();
	}

	/**
	 * Paints the icon onto an 8 by 8 image and reads its center pixel, so a solid icon yields its
	 * color.
	 */
	static Color color(javax.swing.Icon icon)
	{
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, img.getGraphics(), 0, 0);
		return new Color(img.getRGB(4, 4));
	}

	@Test
	public void offAndOnIconsFollowTheSelection() throws Exception
	{
		// The red GIF becomes the normal icon, the green one the selected icon, and "Rivers" the
		// tooltip. The false that follows leaves the button unselected.
		GlyphButtonInfo info = new GlyphButtonInfo("Rivers", "shown", null, gif(Color.red), gif(Color.green), "Rivers", false, false);
		RMAJToolbarButton b = new RMAJToolbarButton(info);
		assertFalse(b.isSelected());
		assertEquals(Color.red, color(b.getIcon()));
		assertEquals(Color.green, color(b.getSelectedIcon()));
		assertEquals("Rivers", b.getToolTipText());

		// With no icons the button shows the name as text, and the true starts it selected.
		RMAJToolbarButton text = new RMAJToolbarButton(new GlyphButtonInfo("Gages", "shown", null, null, null, "t", true, false));
		assertEquals("Gages", text.getText());
		assertTrue(text.isSelected());
	}

	private RMAJAttributeToolbarButton showButton(GlyphButtonInfo info, String mode)
	{
		// The button is put in a visible frame so that its popup can be shown.
		RMAJAttributeToolbarButton b = new RMAJAttributeToolbarButton(info, mode);
		edt(() -> {
			_frame = new JFrame();
			_frame.getContentPane().add(b);
			_frame.setSize(200, 100);
			_frame.setVisible(true);
		});
		return b;
	}

	/** Right-presses the button and returns the popup it shows. */
	private JPopupMenu rightPress(RMAJAttributeToolbarButton b)
	{
		JPopupMenu[] popup = new JPopupMenu[1];
		edt(() -> {
			// Sends a right-button press flagged as a popup trigger; the popup then heads the menu
			// selection path.
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				MouseEvent.BUTTON3_DOWN_MASK, 3, 3, 1, true, MouseEvent.BUTTON3));
			popup[0] = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
		});
		return popup[0];
	}

	static JMenuItem item(MenuElement menu, String text)
	{
		// Searches only the menu's direct children. A JMenu gives them through getMenuComponents
		// and a popup through getComponents.
		for (Component c : menu instanceof JMenu ? ((JMenu)menu).getMenuComponents() : ((JPopupMenu)menu).getComponents())
		{
			if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText())) return (JMenuItem)c;
		}
		return null;
	}

	@Test
	public void attributePopupTogglesAttributesAndOpensDrawingProperties() throws Exception
	{
		ModelDrawingAttributeSet rivers = new ModelDrawingAttributeSet("Rivers", "RiverPropsDialog", new String[] { "shown", "labels" });
		// The rivers set is added under the "mapMode" mode set, the same mode name the button is
		// built with.
		new ModeDrawingAttributeSet("mapMode").addModelAttributeSet(rivers);
		RMAJAttributeToolbarButton b = showButton(new GlyphButtonInfo("Rivers", "shown", ModelGlyph.class, null, null, "Rivers", true, true), "mapMode");

		JPopupMenu popup = rightPress(b);
		JCheckBoxMenuItem labels = (JCheckBoxMenuItem)item(popup, "labels");
		assertTrue(labels.isSelected());
		edt(labels::doClick);
		assertFalse(rivers.isAttributeShown("labels"));
		edt(item(popup, "Drawing Properties")::doClick);
		assertNotNull(showing(JDialog.class, w -> "Rivers Drawing Properties".equals(w.getTitle())));

		// the button follows the attribute it mirrors
		edt(() -> {
			// Hiding "shown" deselects the button, while changing "labels" does not select it.
			// After removeListeners, showing "shown" again leaves the button unselected.
			rivers.setAttribute("shown", false);
			assertFalse(b.isSelected());
			rivers.setAttribute("labels", true);
			assertFalse(b.isSelected());
			b.removeListeners();
			rivers.setAttribute("shown", true);
			assertFalse(b.isSelected());
		});
	}

	static class Reaches extends ModelGlyph
	{
		Reaches()
		{
			// Passes null for the attribute set; the child glyph added below carries the upper
			// set.
			super(null);
		}
	}

	@Test
	public void glyphSubmenusActOnTheirOwnSets() throws Exception
	{
		ModelDrawingAttributeSet upper = new ModelDrawingAttributeSet("Upper", "UpperDialog", new String[] { "names" });
		ModeDrawingAttributeSet mode = new ModeDrawingAttributeSet("reachMode");
		mode.addModelAttributeSet(upper);
		Reaches reaches = new Reaches();
		reaches.glyphVector().add(new ModelGlyph(upper));
		// The Reaches glyph goes onto the application's map panel, where the button's glyph class
		// Reaches matches it.
		Application.getFrame().getMapPanel().addGlyph(reaches);
		RMAJAttributeToolbarButton b = showButton(new GlyphButtonInfo("Reaches", "shown", Reaches.class, null, null, "Reaches", true, true), "reachMode");

		// The popup's first entry is a submenu named after the child glyph's set, and its items
		// act on that set.
		JMenu menu = (JMenu)rightPress(b).getComponent(0);
		assertEquals("Upper", menu.getText());
		edt(item(menu, "names")::doClick);
		assertFalse(upper.isAttributeShown("names"));
		edt(item(menu, "Drawing Properties")::doClick);
		assertNotNull(showing(JDialog.class, w -> "Upper Drawing Properties".equals(w.getTitle())));
	}
}
