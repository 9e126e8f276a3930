package rma.awt;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import rma.awt.table.AppendableTableModel;

/**
 * A table model that wraps another one and passes every call through to it. Subclasses such as
 * RmaJTableSorter change the mapping; the wrapped model's events are passed on to this model's
 * listeners.
 */
public class RmaTableMap extends AbstractTableModel implements TableModelListener
{
    protected TableModel model;

    public TableModel getModel()
    {
	return model;
    }

    public void setModel(TableModel model)
    {
	this.model = model;
	model.addTableModelListener(this);
    }

    public Object getValueAt(int aRow, int aColumn)
    {
	return model.getValueAt(aRow, aColumn);
    }

    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
	model.setValueAt(aValue, aRow, aColumn);
    }

    public int getRowCount()
    {
	return (model == null) ? 0 : model.getRowCount();
    }

    public int getColumnCount()
    {
	return (model == null) ? 0 : model.getColumnCount();
    }

    public String getColumnName(int aColumn)
    {
	return model.getColumnName(aColumn);
    }

    public Class getColumnClass(int aColumn)
    {
	return model.getColumnClass(aColumn);
    }

    public boolean isCellEditable(int row, int column)
    {
	return model.isCellEditable(row, column);
    }

    /**
     * Passes the unit system to the wrapped model when it is an AppendableTableModel.
     */
    public void setUnitSystem(int unitSystem)
    {
	if (model instanceof AppendableTableModel)
	    ((AppendableTableModel) model).setUnitSystem(unitSystem);
    }

    public void tableChanged(TableModelEvent e)
    {
	fireTableChanged(e);
    }
}
