package rma.awt.table;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ends the demo when its window is closed.
 */
class WindowCloseListener extends WindowAdapter
{
    public void windowClosing(WindowEvent e)
    {
	e.getWindow().dispose();
	System.exit(0);
    }
}
