package rma.awt;

import hec.data.Parameter;
import hec.data.ParameterValue;
import hec.data.Units;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rma.awt.table.AppendableTableModel;
import rma.awt.table.ComboBoxRenderer;
import rma.awt.table.MleHeadRenderer;

/**
 * A JTable whose default model is an AppendableTableModel. Its cells are drawn by an
 * RmaCellRenderer, with values shown in the table's display unit system, which is also handed to
 * its editors and header renderers.
 */
public class RmaJTable extends JTable implements DisplayUnitsAware
{
	protected JScrollPane _scrollPane;
	protected int _unitSystem = Units.ENGLISH;
	protected int _scaleParameterId = Integer.MIN_VALUE;
	protected double _scaleFactor = 1.0;
	protected Vector _minMaxColumns = new Vector();

	public RmaJTable()
	{
		this(null);
	}

	public RmaJTable(Component parent)
	{
		this(parent, new String[0]);
	}

	/**
	 * @param parent the window or panel that holds the table
	 * @param columnLabels the column names; the table starts with one empty row
	 */
	public RmaJTable(Component parent, String[] columnLabels)
	{
		super(new DefaultModel(columnLabels));
		setDefaultRenderer(Object.class, new RmaCellRenderer());
	}

	/**
	 * The scroll pane that shows this table, made on first use.
	 */
	public JScrollPane getScrollPane()
	{
		if (_scrollPane == null)
			_scrollPane = new JScrollPane(this);
		return _scrollPane;
	}

	// ---------------------------------------------------------------- rows, columns, labels

	public void setNumRows(int rows)
	{
		if (getModel() instanceof DefaultTableModel)
			((DefaultTableModel) getModel()).setRowCount(rows);
	}

	/**
	 * Columns are added as needed; a DefaultTableModel also drops the ones past the count.
	 */
	public void setNumColumns(int columns)
	{
		TableModel m = getModel();
		if (m instanceof DefaultTableModel)
			((DefaultTableModel) m).setColumnCount(columns);
		else if (m instanceof AppendableTableModel)
			for (int i = m.getColumnCount(); i < columns; i++)
				((AppendableTableModel) m).addColumn("");
	}

	public void setColumnLabels(String[] labels)
	{
		if (getModel() instanceof AppendableTableModel)
			((AppendableTableModel) getModel()).setColumnNames(labels);
	}

	/**
	 * Adds a row at the end. The one empty row of a new table, or of one emptied by clearCells and
	 * deleteCells, is filled instead.
	 */
	public void appendRow(Vector row)
	{
		if (!(getModel() instanceof AppendableTableModel))
			return;
		if (getModel().getRowCount() == 1 && isRowEmpty(0))
		{
			for (int c = 0; c < getModel().getColumnCount(); c++)
				getModel().setValueAt(c < row.size() ? row.elementAt(c) : null, 0, c);
		}
		else
			((AppendableTableModel) getModel()).addRow(row);
	}

	private boolean isRowEmpty(int row)
	{
		for (int c = 0; c < getModel().getColumnCount(); c++)
			if (getModel().getValueAt(row, c) != null)
				return false;
		return true;
	}

	/**
	 * Removes the values from every cell; the rows stay.
	 */
	public void clearCells()
	{
		TableModel m = getModel();
		for (int r = 0; r < m.getRowCount(); r++)
			for (int c = 0; c < m.getColumnCount(); c++)
				m.setValueAt(null, r, c);
	}

	/**
	 * Removes all rows but the first.
	 */
	public void deleteCells()
	{
		if (!(getModel() instanceof AppendableTableModel))
			return;
		AppendableTableModel m = (AppendableTableModel) getModel();
		while (m.getRowCount() > 1)
			m.deleteRow(m.getRowCount() - 1);
	}

	/**
	 * Gives every column a multi-line header (lines split at "\n").
	 */
	public void setMlHeaderRenderer()
	{
		MleHeadRenderer renderer = new MleHeadRenderer();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++)
			getColumnModel().getColumn(i).setHeaderRenderer(renderer);
		getTableHeader().resizeAndRepaint();
	}

	/**
	 * The column (a view index) is edited with a combo box of the items and drawn as one.
	 */
	public void setComboBoxEditor(int column, String[] items)
	{
		TableColumn tc = getColumnModel().getColumn(column);
		tc.setCellEditor(new RMACellEditor(new JComboBox(items)));
		tc.setCellRenderer(new ComboBoxRenderer());
	}

	// ---------------------------------------------------------------- row header and colours

	/**
	 * Every RmaJTable is editable; its model tells which cells are.
	 */
	public boolean isEditable()
	{
		return true;
	}

	public boolean getRowHeaderEnabled()
	{
		return false;
	}

	public boolean getAutoRowHeaders()
	{
		return false;
	}

	public int getAutoRowHeaderOffset()
	{
		return 1;
	}

	public Color getRowForeground(int row)
	{
		return Color.black;
	}

	public Color getCellBackground(int row, int column)
	{
		return getBackground();
	}

	public Color getCellForeground(int row, int column)
	{
		return getForeground();
	}

	// ---------------------------------------------------------------- units

	/**
	 * Shows the values in this unit system (1 English, 2 SI): its renderers and editors get it
	 * each time they are used, the column header renderers now.
	 */
	public void setDisplayUnitsSystem(int unitSystem)
	{
		_unitSystem = unitSystem;
		for (int i = 0; i < getColumnModel().getColumnCount(); i++)
			setUnits(getColumnModel().getColumn(i).getHeaderRenderer());
		if (getTableHeader() != null)
			getTableHeader().repaint();
		repaint();
	}

	/**
	 * Values of the parameter are shown multiplied by the scale.
	 */
	public void setDisplayScaleFactor(int parameterId, double scaleFactor)
	{
		_scaleParameterId = parameterId;
		_scaleFactor = scaleFactor;
		repaint();
	}

	/**
	 * The table shows several parameters, so it names no units of its own.
	 */
	public String getDisplayUnitsString(int unitSystem)
	{
		return "";
	}

	/**
	 * The units of the model column's parameter in the unit system; "" when the column has no
	 * parameter.
	 */
	public String getDisplayUnitsString(int unitSystem, int modelColumn)
	{
		int pid = -1;
		if (getModel() instanceof AppendableTableModel)
			pid = ((AppendableTableModel) getModel()).getColumnParameter(modelColumn);
		if (pid < 0)
			return "";
		try
		{
			String units = Parameter.getUnitsStringForSystem(pid, unitSystem);
			return (units == null ? "" : units);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Hands the unit system and scale to a renderer or editor that shows units.
	 */
	protected void setUnits(Object o)
	{
		if (o instanceof rma.awt.table.DisplayUnitsAware)
		{
			rma.awt.table.DisplayUnitsAware dua = (rma.awt.table.DisplayUnitsAware) o;
			dua.setDisplayUnitsSystem(_unitSystem);
			if (_scaleParameterId != Integer.MIN_VALUE)
				dua.setDisplayScaleFactor(_scaleParameterId, _scaleFactor);
		}
		else if (o instanceof RMACellEditor)
		{
			RMACellEditor editor = (RMACellEditor) o;
			editor.setDisplayUnitSystem(_unitSystem);
			if (_scaleParameterId != Integer.MIN_VALUE)
				editor.setDisplayScaleFactor(_scaleParameterId, _scaleFactor);
		}
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		setUnits(renderer);
		return super.prepareRenderer(renderer, row, column);
	}

	public Component prepareEditor(TableCellEditor editor, int row, int column)
	{
		setUnits(editor);
		return super.prepareEditor(editor, row, column);
	}

	// ---------------------------------------------------------------- min / max tracking

	/**
	 * Tracks the smallest and largest value of the column (a model index) for getMinMax.
	 */
	public void addTableMinMaxTracker(int column)
	{
		Integer c = new Integer(column);
		if (column >= 0 && !_minMaxColumns.contains(c))
			_minMaxColumns.addElement(c);
	}

	/**
	 * The smallest and largest numeric value in a tracked column, as Doubles; two empty strings
	 * when the column is not tracked or holds no number.
	 */
	public Object[] getMinMax(int column)
	{
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		if (_minMaxColumns.contains(new Integer(column)))
		{
			TableModel m = getModel();
			for (int r = 0; r < m.getRowCount(); r++)
			{
				Object o = m.getValueAt(r, column);
				double d;
				if (o instanceof Number)
					d = ((Number) o).doubleValue();
				else if (o instanceof ParameterValue)
					d = ((ParameterValue) o).getValue();
				else
				{
					try
					{
						d = Double.parseDouble(o.toString());
					}
					catch (Exception e)
					{
						continue;
					}
				}
				min = Math.min(min, d);
				max = Math.max(max, d);
			}
		}
		if (min > max)
			return new Object[] {"", ""};
		return new Object[] {new Double(min), new Double(max)};
	}

	// ---------------------------------------------------------------- default model

	/**
	 * The default model: a DefaultTableModel with a unit system, a parameter per column, column
	 * classes, and rows or columns that can be made read-only.
	 */
	public static class DefaultModel extends DefaultTableModel implements AppendableTableModel
	{
		protected int _unitSystem = Units.ENGLISH;
		protected int[] _columnParameters;
		protected Hashtable _columnClasses = new Hashtable();
		protected Vector _disabledRows = new Vector();
		protected Vector _disabledColumns = new Vector();

		/**
		 * The model starts with one empty row.
		 */
		public DefaultModel(String[] columnNames)
		{
			super(columnNames, 1);
		}

		public void setUnitSystem(int unitSystem)
		{
			_unitSystem = unitSystem;
		}

		public int getUnitSystem()
		{
			return _unitSystem;
		}

		public void addColumn(String columnName)
		{
			super.addColumn(columnName);
		}

		public void addColumn(String columnName, Vector columnData)
		{
			super.addColumn(columnName, columnData);
		}

		public void deleteRow(int row)
		{
			removeRow(row);
		}

		public void clearAll()
		{
			setRowCount(0);
		}

		public Vector getRow(int row)
		{
			return (Vector) getDataVector().elementAt(row);
		}

		/**
		 * -1 for a column given no parameter.
		 */
		public int getColumnParameter(int column)
		{
			if (_columnParameters == null || column < 0 || column >= _columnParameters.length)
				return -1;
			return _columnParameters[column];
		}

		public void setColumnParameters(int[] parameters)
		{
			_columnParameters = parameters;
			fireTableDataChanged();
		}

		public int getGmtOffset()
		{
			return Integer.MIN_VALUE;
		}

		public void setColEnabled(boolean enabled, int column)
		{
			setEnabled(_disabledColumns, enabled, column);
		}

		public void setRowEnabled(boolean enabled, int row)
		{
			setEnabled(_disabledRows, enabled, row);
		}

		public void resetRowEnabled()
		{
			_disabledRows.removeAllElements();
		}

		private void setEnabled(Vector disabled, boolean enabled, int index)
		{
			disabled.removeElement(new Integer(index));
			if (!enabled)
				disabled.addElement(new Integer(index));
		}

		public boolean isCellEditable(int row, int column)
		{
			return !_disabledRows.contains(new Integer(row))
				&& !_disabledColumns.contains(new Integer(column));
		}

		public void setColumnClass(int column, Class columnClass)
		{
			_columnClasses.put(new Integer(column), columnClass);
		}

		public Class getColumnClass(int column)
		{
			Class c = (Class) _columnClasses.get(new Integer(column));
			return (c == null ? Object.class : c);
		}

		public void setColumnNames(Vector columnNames)
		{
			setColumnIdentifiers(columnNames);
		}

		public void setColumnNames(String[] columnNames)
		{
			setColumnIdentifiers(columnNames);
		}
	}
}
