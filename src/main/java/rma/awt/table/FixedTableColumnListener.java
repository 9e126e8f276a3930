package rma.awt.table;

import javax.swing.JTable;

/**
 * Moves a column of the lower table when the same column of the fixed (upper) table is moved.
 */
class FixedTableColumnListener extends TableColumnListener
{
    FixedTableColumnListener(TwoTablesOneFixedPanel panel)
    {
	super(panel);
    }

    JTable getOtherTable()
    {
	return panel.table;
    }
}
