/*
 * A table that grows as the user edits near its end. Starting an edit on the last row first
 * appends an empty row when the model is an AppendableTableModel. Once appendOnEditStopped(true)
 * is set, finishing an edit on the last row does the same.
 */
package rma.awt.table;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.event.ChangeEvent;

import rma.awt.RmaJTable;

public class AccessTable extends RmaJTable {    
    private static final String uiClassId = "AccessTableUI";
    /**
     * Row of the last edit that actually started. It stays -1 until the first one.
     */
    private int m_lastEditingRow = -1;
    private boolean m_commitOnRowChange = false;
    private boolean _appendOnEditStop = false;
    
    public AccessTable(Component parent) {
	super(parent);
    }
    
    /**
     * Only the last row triggers an append, and only for an AppendableTableModel. The new row is
     * an empty Vector sized to the column count.
     */
    protected void checkAppendRow(int row) {
	if (row == getModel().getRowCount() - 1) {
	    if (getModel() instanceof AppendableTableModel)
		((AppendableTableModel)getModel()).addRow(new Vector<Object>(getModel().getColumnCount()));
	}
    }
    
    public boolean editCellAt(int row, int column, EventObject e) {
	checkAppendRow(row);
	boolean eca = super.editCellAt(row, column, e);
	if (eca) {
	    m_lastEditingRow = row;
	}
	return eca;
    }
    
    public boolean editCellAt(int row, int column) {
	checkAppendRow(row);
	boolean eca = super.editCellAt(row, column);
	if (eca) {
	    m_lastEditingRow = row;
	}
	return eca;
    }
    
    public void editingStopped(ChangeEvent e) {
	// The row is read before super.editingStopped, because JTable removes the editor there and
	// resets the editing row to -1.
	int r = getEditingRow();
	super.editingStopped(e);
	if (_appendOnEditStop)
	    checkAppendRow(r);
    }
    
    public void appendOnEditStopped(boolean append) {
	_appendOnEditStop = append;
    }
    
    /**
     * Always accepts the move.
     */
    public boolean moveToNewPosition(int newrow, int newcol) {
	return true;
    }
}
