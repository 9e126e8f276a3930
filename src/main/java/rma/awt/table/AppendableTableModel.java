package rma.awt.table;

import java.util.Vector;
import javax.swing.table.TableModel;

/**
 * A table model whose rows and columns can be appended, inserted and removed, and whose values
 * carry a unit system and a parameter per column.
 */
public interface AppendableTableModel extends TableModel
{
	public void setUnitSystem(int unitSystem);

	public int getUnitSystem();

	public void addColumn(String columnName);

	public void addColumn(String columnName, Vector columnData);

	public void addRow(Vector rowData);

	public void insertRow(int row, Vector rowData);

	public void deleteRow(int row);

	public void clearAll();

	public Vector getDataVector();

	public Vector getRow(int row);

	public int getColumnParameter(int column);

	public void setColumnParameters(int[] parameters);

	public int getGmtOffset();

	public void setColEnabled(boolean enabled, int column);

	public void setRowEnabled(boolean enabled, int row);

	public void resetRowEnabled();

	public void setColumnClass(int column, Class columnClass);

	public void setColumnNames(Vector columnNames);

	public void setColumnNames(String[] columnNames);
}
