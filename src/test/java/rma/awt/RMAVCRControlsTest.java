/*
 * Tests RMAVCRControls, a row of playback buttons and a position slider that report to
 * VCRControlsListener objects, and VCRControlsDialog, which holds the controls. Buttons are found
 * by tooltip text through nested containers, and the slider is found among the direct children.
 * Recorder collects control codes and slider values separately so each test can check both. The
 * dialog test checks centring, the always-on-top toggle in the second menu, and closing from the
 * first menu.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JSlider;

import org.junit.Test;

public class RMAVCRControlsTest
{
	/**
	 * Keeps, in order of arrival, every control code and every slider value it is given.
	 */
	static class Recorder implements VCRControlsListener
	{
		List<Integer> controls = new ArrayList<Integer>();
		List<Integer> moves = new ArrayList<Integer>();

		public void controlSelected(int control)
		{
			controls.add(control);
		}

		public void sliderMoved(int value)
		{
			moves.add(value);
		}
	}

	static AbstractButton byTip(Container c, String tip)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && tip.equals(((AbstractButton)k).getToolTipText())) return (AbstractButton)k;
			// Searches each nested container, so buttons inside sub-panels are found too. A match
			// found below is looked up a second time in order to return it.
			if (k instanceof Container && byTip((Container)k, tip) != null) return byTip((Container)k, tip);
		}
		return null;
	}

	/**
	 * Only direct children are checked, so the slider must sit directly in the controls panel.
	 */
	static JSlider slider(Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JSlider) return (JSlider)k;
		}
		return null;
	}

	@Test
	public void buttonsAndSliderReachTheListeners()
	{
		RMAVCRControls vcr = new RMAVCRControls();
		Recorder r = new Recorder();
		vcr.addVCRControlsListener(r);
		// The same listener is added twice, yet each control below is recorded once, so a
		// duplicate registration is ignored.
		vcr.addVCRControlsListener(r);
		vcr.setMinValue(0);
		vcr.setMaxValue(20);
		vcr.setCurrentPosition(5, false);
		// The tooltips are matched exactly as written, including the spelling of "begining".
		String[] tips = { "Skip to begining", "Step Back", "Pause", "Stop", "Play", "Step Forward", "Fast Forward", "Skip to End" };
		for (String tip : tips)
		{
			byTip(vcr, tip).doClick();
		}
		// The codes for the buttons in left-to-right order: begin 0, step back 7, pause 1, stop 3,
		// play 4, step forward 8, fast forward 5, end 9. No button click counts as a slider move.
		assertEquals(java.util.Arrays.asList(0, 7, 1, 3, 4, 8, 5, 9), r.controls);
		assertTrue(r.moves.isEmpty());

		// Moving the slider by hand notifies listeners once and updates the current position.
		slider(vcr).setValue(12);
		assertEquals(java.util.Arrays.asList(12), r.moves);
		assertEquals(12, vcr.getCurrentPosition());
	}

	@Test
	public void pauseIsReleasedByOtherControlsAndPlayAtTheEndRewinds()
	{
		RMAVCRControls vcr = new RMAVCRControls();
		Recorder r = new Recorder();
		vcr.addVCRControlsListener(r);
		vcr.setMinValue(2);
		vcr.setMaxValue(10);
		AbstractButton pause = byTip(vcr, "Pause");
		pause.doClick();
		assertTrue(pause.isSelected());
		vcr.setCurrentPosition(10, false);
		// Play at the maximum of 10 releases Pause and goes back to the minimum of 2, which
		// listeners hear as a slider move to 2.
		byTip(vcr, "Play").doClick();
		assertFalse(pause.isSelected());
		assertEquals(2, vcr.getCurrentPosition());
		assertEquals(java.util.Arrays.asList(2), r.moves);
	}

	@Test
	public void dialogMenusCloseAndKeepOnTop()
	{
		edt(() -> {
			Point[] at = {null};
			VCRControlsDialog d = new VCRControlsDialog(null, false, new RMAVCRControls()) {
				// Records each location the dialog asks for, since the window system may later
				// move a window that is not yet shown.
				public void setLocation(int x, int y) { at[0] = new Point(x, y); super.setLocation(x, y); }
			};
			// the location asked for centres the packed dialog (X may still move a window not yet shown)
			Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
			// The centre of the dialog at the recorded location must be within one pixel of the
			// centre of the screen.
			assertEquals(0, new Point(s.width / 2, s.height / 2).distance(at[0].x + d.getWidth() / 2.0, at[0].y + d.getHeight() / 2.0), 1);
			d.setVisible(true);
			// The first item of the second menu toggles always-on-top, and the first item of the
			// first menu closes the dialog.
			JMenuItem onTop = d.getJMenuBar().getMenu(1).getItem(0);
			onTop.doClick();
			assertTrue(d.isAlwaysOnTop());
			onTop.doClick();
			assertFalse(d.isAlwaysOnTop());
			d.getJMenuBar().getMenu(0).getItem(0).doClick();
			assertFalse(d.isVisible());
			d.dispose();
		});
	}
}
