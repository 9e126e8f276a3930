package rma.awt.wheel;

import java.util.HashMap;

/**
 * Settings of the WheelTool, edited by the WheelToolDialog.
 */
public class WheelConfig
{
	/** prints what the tool does */
	public boolean debug;
	/** wheel moves scroll the other way */
	public boolean invertWheel = false;
	/** a scrollbar under the cursor gives the scrolling orientation */
	public boolean useOrientation = true;
	/** sensitivity, 0 to 100: at 10 a notch scrolls one unit */
	public int scaleFactor = 30;
	/** what scrolls: 1 editor, 2 focused component, 3 component under the cursor */
	public int targetMode = 3;
	/**
	 * Scroll mode (an ActionNames index) by key state (8 Ctrl, 4 Shift): 1 vertical units,
	 * 2 horizontal units, 3 vertical pages, 5 horizontal pages.
	 */
	public HashMap scrollModes = new HashMap();

	public WheelConfig()
	{
		scrollModes.put(new Integer(0), new Integer(1));
		scrollModes.put(new Integer(4), new Integer(2));
		scrollModes.put(new Integer(8), new Integer(3));
		scrollModes.put(new Integer(12), new Integer(5));
	}
}
