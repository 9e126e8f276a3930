/*
 * Tests ActionButton, a button driven by a Swing Action, and the drop-down arrow it gets for an
 * ActionGroup. Each test places its buttons in a fresh frame through show and sends them synthetic
 * mouse events through mouse. It then checks the button state, the action's call count and the
 * popup. tearDown disposes the frame after every test, and the second test also checks that a
 * press is refused while another button is down.
 */
package rma.awt.action;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class ActionButtonTest
{
	/**
	 * Frame of the current test, created in show and disposed in tearDown; it stays null when a
	 * test shows nothing.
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
	 * Lays the buttons out with a FlowLayout so each gets its preferred size before the events
	 * below reach it.
	 */
	private void show(JComponent... buttons)
	{
		edt(() -> {
			_frame = new JFrame();
			_frame.getContentPane().setLayout(new FlowLayout());
			for (JComponent b : buttons)
				_frame.getContentPane().add(b);
			_frame.pack();
			_frame.setVisible(true);
		});
	}

	/**
	 * Action that counts its actionPerformed calls, so a test can tell whether a release really
	 * fired.
	 */
	static class Counting extends AbstractAction
	{
		int count;

		Counting(String name)
		{
			super(name);
		}

		public void actionPerformed(ActionEvent e)
		{
			count++;
		}
	}

	/**
	 * Sends a button-1 event of the given id at (x, 5) with one click; x selects the body or, near
	 * the right edge, a group button's arrow.
	 */
	static void mouse(Component b, int id, int x)
	{
		edt(() -> b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), 0, x, 5, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void buttonFiresItsActionAndSizesBeforeShown() throws Exception
	{
		Counting save = new Counting("Save");
		ActionButton b = new ActionButton(save);
		// The preferred size must be positive before the button is in a shown frame.
		Dimension d = b.getPreferredSize();
		assertTrue(d.width > 0 && d.height > 0);
		show(b);

		// Enter raises the button to UP, a press sinks it to DOWN, and a release inside fires the
		// action once.
		mouse(b, MouseEvent.MOUSE_ENTERED, 5);
		assertEquals(ActionButton.UP, b.getButtonState());
		mouse(b, MouseEvent.MOUSE_PRESSED, 5);
		assertEquals(ActionButton.DOWN, b.getButtonState());
		mouse(b, MouseEvent.MOUSE_RELEASED, 5);
		assertEquals(1, save.count);

		// a release outside fires nothing
		mouse(b, MouseEvent.MOUSE_PRESSED, 5);
		mouse(b, MouseEvent.MOUSE_EXITED, 5);
		mouse(b, MouseEvent.MOUSE_RELEASED, 5);
		assertEquals(1, save.count);
		assertEquals(ActionButton.FLAT, b.getButtonState());

		// follows its action's enabled state
		save.setEnabled(false);
		assertFalse(b.isEnabled());

		// bounds larger than preferred: the border is painted at the bounds
		b.setPermanentState(ActionButton.UP);
		BufferedImage img = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			b.setSize(100, 50);
			b.paint(img.getGraphics());
		});
		// The bottom-right pixel of the 100x50 area must have the separator shadow colour, so the
		// border follows the set size.
		assertEquals(UIManager.getColor("Separator.shadow").getRGB(), img.getRGB(99, 49));
	}

	@Test
	public void groupArrowOpensItsActionsAndClosingFreesTheButtons() throws Exception
	{
		ActionGroup group = new ActionGroup("Tools", 'T');
		Counting zoom = new Counting("Zoom");
		group.addAction(zoom);
		ActionGroup more = new ActionGroup("More", 'M');
		more.addAction(new Counting("Pan"));
		group.addAction(more);
		ActionButton b = new ActionButton(group);
		Counting other = new Counting("Other");
		// The button is built while its action is disabled and enabled afterwards; it must follow
		// that later change to be pressable below.
		other.setEnabled(false);
		ActionButton ob = new ActionButton(other);
		other.setEnabled(true);
		show(b, ob);

		// Three pixels from the right edge lands on the arrow, so this press and release open the
		// popup instead of firing an action.
		int arrow = b.getSize().width - 3;
		mouse(b, MouseEvent.MOUSE_ENTERED, arrow);
		mouse(b, MouseEvent.MOUSE_PRESSED, arrow);
		mouse(b, MouseEvent.MOUSE_RELEASED, arrow);
		assertEquals(ActionButton.DOWN, b.getPopupButtonState());
		// The popup is read from the menu selection path; the nested ActionGroup shows as a
		// submenu after the plain action item.
		JPopupMenu popup = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
		assertEquals("Zoom", ((JMenuItem)popup.getComponent(0)).getText());
		assertEquals("More", ((JMenu)popup.getComponent(1)).getText());
		// Releasing on the first item fires Zoom once and closes the popup.
		mouse(popup.getComponent(0), MouseEvent.MOUSE_RELEASED, 3);
		assertEquals(1, zoom.count);
		assertFalse(popup.isVisible());

		mouse(ob, MouseEvent.MOUSE_ENTERED, 5);
		mouse(ob, MouseEvent.MOUSE_PRESSED, 5);
		mouse(ob, MouseEvent.MOUSE_RELEASED, 5);
		assertEquals(1, other.count);

		// a press refused while another button is down fires nothing on release
		mouse(b, MouseEvent.MOUSE_PRESSED, 5);
		mouse(ob, MouseEvent.MOUSE_PRESSED, 5);
		mouse(ob, MouseEvent.MOUSE_RELEASED, 5);
		assertEquals(1, other.count);
		// Releasing the first button ends its press, so no button is left down.
		mouse(b, MouseEvent.MOUSE_RELEASED, 5);
	}
}
