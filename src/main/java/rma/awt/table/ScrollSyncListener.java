package rma.awt.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * Moves the fixed table's horizontal scroll bar with the lower table's.
 */
class ScrollSyncListener implements AdjustmentListener
{
    private final JScrollBar fixedBar;

    ScrollSyncListener(TwoTablesOneFixedPanel panel, JScrollBar fixedBar)
    {
	this.fixedBar = fixedBar;
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
	fixedBar.setValue(e.getValue());
    }
}
