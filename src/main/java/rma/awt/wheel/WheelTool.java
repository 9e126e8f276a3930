package rma.awt.wheel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import rma.awt.RMAJDialog;

/**
 * MouseWheel retargetting to various kinds of Swing components.<p>
 * Requires the <tt>use.mousewheel</tt> system property and the
 * native <tt>rmaUtil</tt> library.
 *
 */
public class WheelTool {

	private static final int WHEEL_DELTA = 120; // 1 notch = 120
	private static WheelConfig settings = new WheelConfig();

	private int scrollRemainder;
	private JScrollBar scrollBar;
	private ScrollTask scrollTask;

	private static final String LIBRARY_NAME = "rmaUtil";

	// singleton instance
	private static WheelTool instance;

	/**
	 * scrolling mode, looked up by the key state:
	 * 3 and 5 scroll by blocks, 1 and 3 scroll vertically
	 */
	private int scrollMode;


	// the settings that the WheelToolDialog's OK hands on
	static void setSettings(WheelConfig conf) {
		settings = conf;
	}

	// static startup
	public static void initWheelTool() {
		// The singleton is created only once, and only when the system property use.mousewheel is
		// "true".
		if (Boolean.getBoolean("use.mousewheel") && instance==null) {
			instance = new WheelTool();
		}
	}

	private WheelTool() {
		super();

		log("Starting jbWheel");

		try {
			// check whether we're running under JDK1.2 or 1.3
			String version = System.getProperty("java.vm.version", "");
			// When no ScrollTask is created, wheel moves are handled directly on the native
			// callback thread.
			if (version.indexOf("1.2")==-1) {
				// deliver wheel moves through the event dispatch thread
				scrollTask = new ScrollTask(this);
				log(" ...running on JVM 1.3+");
			}

			System.loadLibrary(LIBRARY_NAME);
			startCaptureWheelMessages(settings.debug);

		} catch (Exception | UnsatisfiedLinkError e) {
			 JOptionPane.showMessageDialog(null,	e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Native Binding. Enables capture
	 */
	private native void startCaptureWheelMessages(boolean debug);
	/**
	 * Native Binding. Disables capture
	 */
	private native void stopCaptureWheelMessages();
	/**
	 * Native Binding. Callback for wheel move.
	 */
	public synchronized void onWheelMoved(int zDelta, int x, int y, int state) {
		log("wheel move notification");
		try {
			if (scrollTask == null) {
				wheelMoved(zDelta, x, y, state);
			} else {
				// Deltas are added, not replaced, so notifications that arrive before the task
				// runs are summed. The position and key state take the latest values.
				scrollTask.zDelta += zDelta;
				scrollTask.x = x;
				scrollTask.y = y;
				scrollTask.state = state;
				SwingUtilities.invokeLater(scrollTask);
			}
		} catch (Exception ex) {
			log("E X C E P T I O N");
			ex.printStackTrace();
		}
	}

	/**
	 * Scrolls the target component by the wheel amount.
	 */
	public void wheelMoved(int zDelta, int x, int y, int state) {
		if (settings.invertWheel)
			zDelta = -zDelta;

		// acumulate remainder of not identically divisible deltas
		if (zDelta * scrollRemainder >= 0)
			zDelta += scrollRemainder;

		// The rest below one unit, back in wheel units. The sign follows Java's %. Example:
		// scaleFactor 3 and zDelta 500 give 1500 % 1200 = 300, that is 100.
		scrollRemainder =
			(settings.scaleFactor * zDelta) % (WHEEL_DELTA * 10) / Math.max(1, settings.scaleFactor);

		log(" ...amount to scroll: " + zDelta);
		if (zDelta == 0)
			return;


		// Key states with no entry in scrollModes are ignored.
		Integer mode = (Integer) settings.scrollModes.get(new Integer(state));

		if (mode == null)
			return;

		scrollMode = mode.intValue();

		scrollAt(zDelta, x, y);
	}

	/**
	 * Scroll with internal or scrollable components
	 */
	private void scrollAt(int amount, int x, int y) {
		JComponent c = null;
		// Cleared so that a scrollbar found by an earlier search is not reused.
		scrollBar = null;
		
		// With any other targetMode, c and scrollBar stay null and nothing scrolls.
		if (settings.targetMode == 3) { // component under the cursor
			c = findScrollableAt(x, y);
		} 
		else if (settings.targetMode == 2) { // focused component
			c = findFocusedScrollable();
		} 

		// A JScrollBar returned by findScrollableAt matches none of the types, so it is handled by
		// the scrollBar branch.
		if (c instanceof Scrollable)
			scrollComponent(c, amount);
		else if (c instanceof JScrollPane)
			scrollPane((JScrollPane) c, amount);
		else if (c instanceof JSlider)
			scrollSlider((JSlider) c, amount);
		else if (c instanceof JComboBox)
			scrollComboBox((JComboBox) c, amount);
		else if (scrollBar != null)
			scrollBarBy(amount);
		else if (settings.debug)
			log("nothing suitable to scroll: " + (c==null ? "null" : c.getClass().getName()));

	}


	// scroll a Scrollable by moving its visible rectangle
	private void scrollComponent(JComponent c, int amount) {
		Rectangle r = new Rectangle();
		c.computeVisibleRect(r);

		int orient = 0;
		int newPos;

		// The orientation comes from the scroll mode unless a scrollbar was found and
		// useOrientation is set.
		if (scrollBar == null || !settings.useOrientation) {
			orient =
				(scrollMode == 1 || scrollMode == 3) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL;
		} else {
			orient = scrollBar.getOrientation();
		}

		// a bit more physics: the more ticks, the faster we travel
		if (scrollMode != 3 && scrollMode != 5) {
			// A positive amount scrolls up or left, so the direction is negated to match
			// Scrollable's negative-means-up convention.
			int unit = ((Scrollable) c).getScrollableUnitIncrement(r, orient, -amount);
			// Integer division: with scaleFactor 10, one 120 notch gives 10*120/1200 = 1 unit.
			// Smaller totals give 0.
			newPos = (settings.scaleFactor * amount / (WHEEL_DELTA * 10)) * unit;			
		} else { // page scroll
			newPos = ((Scrollable) c).getScrollableBlockIncrement(r, orient, -amount);
			if(amount < 0)
				newPos = -newPos;
		}

		// Keeps the rectangle between 0 and the component extent minus the visible extent.
		if (orient == SwingConstants.VERTICAL) {
				r.y -= newPos;
				if (r.y < 0) // before first line
					r.y = Math.max(0, r.y); 
				else 
					r.y = Math.min(c.getHeight() - r.height, r.y);
		} 
		else {
			r.x -= newPos;
			if (r.x < 0) // before first column
				r.x = Math.max(0, r.x);
			else 
				r.x = Math.min(c.getWidth() - r.width, r.x);
		}

		c.scrollRectToVisible(r);
		
	}

	private void scrollPane(JScrollPane pane, int amount) {

		JViewport p = pane.getViewport();
		if (p.getView() instanceof Scrollable) {
			scrollComponent((JComponent) p.getView(), amount);
		} else {
			JScrollBar scbar;
			if (scrollBar != null && settings.useOrientation) {
				scbar = scrollBar;
			} else {
				scbar = (scrollMode == 1 || scrollMode == 3) ?
					pane.getVerticalScrollBar() : pane.getHorizontalScrollBar();
			}
			if (scbar != null) {
				Rectangle r = p.getViewRect();
				int newPos = 0;
				if (scrollMode != 3 && scrollMode != 5) {
					int unit = scbar.getUnitIncrement(amount > 0 ? -1 : 1);
					newPos = (settings.scaleFactor * amount / (WHEEL_DELTA * 10)) * unit;			
				} else { // page scroll
					newPos = scbar.getBlockIncrement(amount > 0 ? -1 : 1);
					if(amount < 0)
						newPos = -newPos;
				}
				// The axis follows the scroll mode even when scbar was chosen by its own
				// orientation.
				if(scrollMode == 2 || scrollMode == 5){ // horizontal
					r.x -= newPos;
					if (r.x < 0){ // before first col
						r.x = Math.max(0, r.x); 
					}
					else{
						r.x= Math.min(p.getViewSize().width - r.width, r.x);
					}
				}
				else{ // vertical
					r.y -= newPos;
					if (r.y < 0){ // one above first line
						r.y = Math.max(0, r.y);
					}
					else{
						r.y = Math.min(p.getViewSize().height - r.height, r.y);
					}
				}
				p.setViewPosition(r.getLocation());
			}
		}
	}

	private JComponent findFocusedScrollable() {
		Window window = findFocusedWindow();
		if (window == null)
			return null;
			
		JComponent c = null;
		Component target = window.getFocusOwner();

		while (true) {
			// Walks up from the focus owner. instanceof is false for null, so the null check ends
			// the walk.
			if (target instanceof Scrollable || target instanceof JScrollPane) {
				c = (JComponent) target;
				break;
			} 
			if(target == null)
				break;
			target = target.getParent();
		}
		return c;
	}

	/**
	 * Find ScrollPane/Scrollable according to the cursor location.<p>
	 * It might be even dynamic - find parent of the component currently
	 * under cursor untill a scrollable is found.
	 */
	private JComponent findScrollableAt(int x, int y) {
		Point pt = new Point(x, y);
		try {
			Container c = findFocusedWindow();
			log("top window: " + c);
			if (c == null)
				return null;

			Rectangle r = new Rectangle();
			Insets insets = null;
			c.getBounds(r);
			insets = c.getInsets();
			// x and y are treated as screen coordinates and shifted into the window, then into its
			// content pane.
			pt.translate(-r.x-insets.left, -r.y-insets.top); // relative to content pane

			// Any window that is not a JDialog is cast to JFrame. A failed cast falls into the
			// catch and returns null.
			if(c instanceof JDialog)
				c = ((JDialog)c).getContentPane();
			else
				c = ((JFrame)c).getContentPane();
			c.getBounds(r);
			insets = c.getInsets();
			pt.translate(-r.x-insets.left, -r.y-insets.top); // relative to top component

			Component target = c; // it's content pane
			Component found;

			Component old = null;
			// Descends with getComponentAt until a component returns itself. For tabbed panes the
			// selected tab is used instead of hit-testing. A JScrollBar passed on the way is
			// remembered.
			while (true) {
				// check if it's a tabbed pane
				if (target instanceof JTabbedPane)
					found = ((JTabbedPane) target).getSelectedComponent();
				else
					found = target.getComponentAt(pt);

				if (found instanceof JScrollBar)
					scrollBar = (JScrollBar) found;

				if (found == target) {
					break;
				}

				target = found;
				if(target == null)
					return null;

				target.getBounds(r);
				insets = ((Container)target).getInsets();
				// relativize the point to parent component
				pt.translate(-r.x-insets.left, -r.y-insets.top);
			}

			// Walks up to the first component of a handled type. At each level a child JScrollBar
			// of the mode's orientation is preferred (vertical unless mode 2 or 5). Otherwise the
			// last scrollbar seen is used.
			while (true) {
				if(found == null)
					break;
				if (found instanceof Scrollable)
					break;
				if (found instanceof JScrollPane)
					break;
				if(found instanceof JSlider)
					break;
				if(found instanceof JComboBox)
					break;

				// dive into first matching parent's siblings...
				if (found instanceof Container) {
					Component[] comps = ((Container) found).getComponents();
					JScrollBar sb = null;
					for (int i = 0; i < comps.length; i++) {
						if (comps[i] instanceof JScrollBar) {
							// check orientation if more scrolbars
							sb = (JScrollBar) comps[i];
							int neededOrient = (scrollMode != 2 && scrollMode != 5) ?
									SwingConstants.VERTICAL: SwingConstants.HORIZONTAL;
							if (sb.getOrientation() == neededOrient) {
								log("JScrollbar (brother) - orientation OK");
								scrollBar = sb;
								return sb;
							}
						}
					}
					if (sb != null) {
						scrollBar = sb;
						log("JScrollbar (brother) - wrong orientation");
						return sb;
					}
				}

				found = found.getParent();
			}

			// no suitable parent: fall back to the component under the cursor
			return (JComponent) (found != null ? found : target);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the first visible child whose bounds contain pt, given in root coordinates, or root
	 * itself.
	 */
	private Component findChildAt(Container root, Point pt) {
		Component[] cc = root.getComponents();
		Rectangle r = new Rectangle();



		for (int i = 0; i < cc.length; i++) {
			if (!cc[i].isVisible())
				continue;

			if ((cc[i].getBounds(r)).contains(pt))
				return cc[i];
		}

		return root;
	}

	private Window findFocusedWindow() {
		// Dialogs from RMAJDialog are checked before frames. The first window that has a focus
		// owner wins.
		Vector vec = RMAJDialog.getOpenWindows();
		int size = vec.size();
		Window win = null;

		for (int i=0; i<size; i++) {
			win = (Window) vec.get(i);
			if (win.getFocusOwner() != null)
				return win;
		}

		Frame[] frms = Frame.getFrames();
		if (frms == null)
			return null;
		for (Frame frame : frms) {
			if (frame != null && frame.getFocusOwner() != null) {
				return frame;
			}
		}

		return null;
	}

	private void scrollBarBy(int amount) {
		int newPos = 0;
		if (scrollMode != 3 && scrollMode != 5) {
			int unit = scrollBar.getUnitIncrement(amount > 0 ? -1 : 1);
			newPos = (settings.scaleFactor * amount / (WHEEL_DELTA * 10)) * unit;			
		} else { // page scroll
			newPos = scrollBar.getBlockIncrement(amount > 0 ? -1 : 1);
			if(amount < 0)
				newPos = -newPos;
		}
		// The value is subtracted because a positive amount scrolls up. It is clamped to the
		// scrollbar's minimum and maximum.
		newPos = Math.max( Math.min(scrollBar.getValue() - newPos, scrollBar.getMaximum()),
				scrollBar.getMinimum());
		scrollBar.setValue(newPos);
	}

	private void scrollSlider(JSlider slider, int amount) {
		int newPos;
		// Modes 1 and 2 step by minor tick spacing, the others by major. A spacing of 0 leaves the
		// value unchanged.
		if (scrollMode == 2 || scrollMode == 1)
			newPos = slider.getMinorTickSpacing();
		else
			newPos = slider.getMajorTickSpacing();

		if (amount < 0)
			newPos = -newPos;

		// check against max limits
		newPos = slider.getValue() + newPos;
		newPos = Math.max(Math.min(newPos, slider.getMaximum()), slider.getMinimum());

		slider.setValue(newPos);
	}

	/**
	 * Seek through combobox items
	 */
	private void scrollComboBox(JComboBox c, int amount) {
		int pos = c.getSelectedIndex();

		// Wheel up selects the previous item. The index is clamped to the item range.
		pos += amount < 0 ? 1 : -1;

		// check against max limits
		pos = Math.max(Math.min(pos, c.getItemCount()-1), 0);

		c.setSelectedIndex(pos);
	}

	/**
	 * Stops capturing wheel messages
	 */
	protected void finalize() throws Throwable {
		stopCaptureWheelMessages();
	}

	private void log(String str) {
		if (settings.debug)
			System.out.println(str);
	}
}
