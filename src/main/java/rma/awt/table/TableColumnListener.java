package rma.awt.table;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

/**
 * Moves a column of the fixed (upper) table when the same column of the lower table is moved.
 * Once both tables show the same order, nothing more is moved, so the two listeners do not bounce
 * a move back and forth.
 */
class TableColumnListener implements TableColumnModelListener
{
    protected final TwoTablesOneFixedPanel panel;

    TableColumnListener(TwoTablesOneFixedPanel panel)
    {
	this.panel = panel;
    }

    /** The table whose columns follow. */
    JTable getOtherTable()
    {
	return panel.fixedTable;
    }

    public void columnMoved(TableColumnModelEvent e)
    {
	TableColumnModel source = (TableColumnModel) e.getSource();
	TableColumnModel other = getOtherTable().getColumnModel();
	int from = e.getFromIndex();
	int to = e.getToIndex();
	if (from == to || Math.max(from, to) >= other.getColumnCount())
	    return;
	if (other.getColumn(to).getModelIndex() != source.getColumn(to).getModelIndex())
	    other.moveColumn(from, to);
    }

    public void columnAdded(TableColumnModelEvent e)
    {
    }

    public void columnRemoved(TableColumnModelEvent e)
    {
    }

    public void columnMarginChanged(ChangeEvent e)
    {
    }

    public void columnSelectionChanged(ListSelectionEvent e)
    {
    }
}
