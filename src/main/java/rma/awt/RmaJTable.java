package rma.awt;

import hec.data.Parameter;
import hec.data.ParameterValue;
import hec.data.Units;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.plaf.TableUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rma.awt.table.AppendableTableModel;
import rma.awt.table.ComboBoxRenderer;
import rma.awt.table.HeaderPrintCellRendererPane;
import rma.awt.table.MleHeadRenderer;
import rma.awt.table.PrintCellRendererPane;
import rma.awt.table.PrintProperties;

/**
 * A JTable whose default model is an AppendableTableModel. Its cells are drawn by an
 * RmaCellRenderer: an optional row header in column 0, colours per row and per cell, and values
 * shown in the table's display unit system, which is also handed to its editors and header
 * renderers. It prints with the choices of the print setup panels (PrintProperties).
 */
public class RmaJTable extends JTable implements DisplayUnitsAware
{
	protected Component _parent;
	protected JScrollPane _scrollPane;
	protected boolean _editable = true;
	protected boolean _rowHeaderEnabled = false;
	protected boolean _autoRowHeaders = false;
	protected int _autoRowHeaderOffset = 1;
	protected int _unitSystem = Units.ENGLISH;
	protected int _scaleParameterId = Integer.MIN_VALUE;
	protected double _scaleFactor = 1.0;
	/** Row foregrounds by Integer row; cell colours by "row,column". */
	protected Hashtable _rowForegrounds = new Hashtable();
	protected Hashtable _cellForegrounds = new Hashtable();
	protected Hashtable _cellBackgrounds = new Hashtable();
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
		_parent = parent;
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
		TableModel m = getModel();
		if (m instanceof DefaultTableModel)
			((DefaultTableModel) m).setRowCount(rows);
		else if (m instanceof AppendableTableModel)
		{
			AppendableTableModel am = (AppendableTableModel) m;
			while (am.getRowCount() < rows)
				am.addRow(new Vector());
			while (am.getRowCount() > rows)
				am.deleteRow(am.getRowCount() - 1);
		}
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

	// ---------------------------------------------------------------- editing

	public boolean isEditable()
	{
		return _editable;
	}

	public void setEditable(boolean editable)
	{
		_editable = editable;
	}

	/**
	 * No cell of a table set not editable can be edited.
	 */
	public boolean isCellEditable(int row, int column)
	{
		return _editable && super.isCellEditable(row, column);
	}

	/**
	 * Called before the selection moves to a cell; the move is made only when this returns true.
	 */
	public boolean moveToNewPosition(int newRow, int newCol)
	{
		return true;
	}

	public void changeSelection(int row, int column, boolean toggle, boolean extend)
	{
		if (moveToNewPosition(row, column))
			super.changeSelection(row, column, toggle, extend);
	}

	// ---------------------------------------------------------------- row header and colours

	public boolean getRowHeaderEnabled()
	{
		return _rowHeaderEnabled;
	}

	/**
	 * When enabled, column 0 is drawn as a row header.
	 */
	public void setRowHeaderEnabled(boolean enabled)
	{
		_rowHeaderEnabled = enabled;
		repaint();
	}

	public boolean getAutoRowHeaders()
	{
		return _autoRowHeaders;
	}

	/**
	 * When set, column 0 shows the row number (row + offset) instead of its value.
	 */
	public void setAutoRowHeaders(boolean auto)
	{
		_autoRowHeaders = auto;
		repaint();
	}

	public int getAutoRowHeaderOffset()
	{
		return _autoRowHeaderOffset;
	}

	public void setAutoRowHeaderOffset(int offset)
	{
		_autoRowHeaderOffset = offset;
		repaint();
	}

	/**
	 * The row's own foreground, else black.
	 */
	public Color getRowForeground(int row)
	{
		Color c = (Color) _rowForegrounds.get(new Integer(row));
		return (c == null ? Color.black : c);
	}

	/**
	 * A null colour removes the row's own foreground.
	 */
	public void setRowForeground(int row, Color color)
	{
		if (color == null)
			_rowForegrounds.remove(new Integer(row));
		else
			_rowForegrounds.put(new Integer(row), color);
		repaint();
	}

	/**
	 * The cell's own background, else the table's.
	 */
	public Color getCellBackground(int row, int column)
	{
		Color c = (Color) _cellBackgrounds.get(row + "," + column);
		return (c == null ? getBackground() : c);
	}

	/**
	 * The cell's own foreground, else its row's, else the table's.
	 */
	public Color getCellForeground(int row, int column)
	{
		Color c = (Color) _cellForegrounds.get(row + "," + column);
		if (c == null)
			c = (Color) _rowForegrounds.get(new Integer(row));
		return (c == null ? getForeground() : c);
	}

	public void setCellBackground(int row, int column, Color color)
	{
		putColor(_cellBackgrounds, row + "," + column, color);
	}

	public void setCellForeground(int row, int column, Color color)
	{
		putColor(_cellForegrounds, row + "," + column, color);
	}

	private void putColor(Hashtable table, String key, Color color)
	{
		if (color == null)
			table.remove(key);
		else
			table.put(key, color);
		repaint();
	}

	// ---------------------------------------------------------------- units

	/**
	 * Shows the values in this unit system (1 English, 2 SI): its renderers and editors get it
	 * each time they are used, the header renderers and the model now.
	 *
	 * @throws IllegalArgumentException if the unit system is not valid
	 */
	public void setDisplayUnitsSystem(int unitSystem)
	{
		if (!Units.isValidUnitsSystem(unitSystem))
			throw new IllegalArgumentException("Invalid Unit System " + unitSystem);
		_unitSystem = unitSystem;
		if (getTableHeader() != null)
			setUnits(getTableHeader().getDefaultRenderer());
		for (int i = 0; i < getColumnModel().getColumnCount(); i++)
			setUnits(getColumnModel().getColumn(i).getHeaderRenderer());
		if (getModel() instanceof AbstractRmaTableModel)
			((AbstractRmaTableModel) getModel()).setDisplayUnitsSystem(unitSystem);
		if (isEditing())
			setUnits(getCellEditor());
		if (getTableHeader() != null)
			getTableHeader().repaint();
		repaint();
	}

	public int getDisplayUnitsSystem()
	{
		return _unitSystem;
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

	// ---------------------------------------------------------------- printing

	/**
	 * Prints the table as the print setup panels chose, once the user confirms the print dialog.
	 *
	 * @return false when the print dialog was cancelled
	 */
	public boolean print(PrintProperties properties) throws PrinterException
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat format = job.defaultPage();
		format.setOrientation(properties.orientation);
		job.setPrintable(getPrintable(properties), format);
		if (!job.printDialog())
			return false;
		job.print();
		return true;
	}

	/**
	 * The table printed with the title and header text above each page and the footer text below,
	 * all columns fitted to the page width when chosen, and grid lines only when chosen. Cells and
	 * column headers are drawn through a PrintCellRendererPane and a HeaderPrintCellRendererPane,
	 * which apply the ASCII, border and colour choices.
	 */
	public Printable getPrintable(final PrintProperties properties)
	{
		String head = (properties.title + " " + properties.headerText).trim();
		final Printable printable = getPrintable(properties.allColumnsOnPage ? PrintMode.FIT_WIDTH
			: PrintMode.NORMAL, messageFormat(head), messageFormat(properties.footerText));
		return new Printable()
		{
			public int print(Graphics g, PageFormat format, int page) throws PrinterException
			{
				PrintCellRendererPane cells = new PrintCellRendererPane();
				cells.setPrintProperties(properties);
				HeaderPrintCellRendererPane headers = new HeaderPrintCellRendererPane();
				headers.setPrintProperties(properties);
				TableUI tableUI = getUI();
				JTableHeader header = getTableHeader();
				TableHeaderUI headerUI = (header == null ? null : header.getUI());
				boolean horizontal = getShowHorizontalLines(), vertical = getShowVerticalLines();
				setUI(new PrintTableUI(cells));
				if (header != null)
					header.setUI(new PrintHeaderUI(headers));
				setShowGrid(properties.printGridLines);
				try
				{
					return printable.print(g, format, page);
				}
				finally
				{
					setUI(tableUI);
					if (header != null)
						header.setUI(headerUI);
					setShowHorizontalLines(horizontal);
					setShowVerticalLines(vertical);
				}
			}
		};
	}

	/** The text as a page header or footer; quotes and braces print as they are. */
	private static MessageFormat messageFormat(String text)
	{
		if (text == null || text.length() == 0)
			return null;
		return new MessageFormat(text.replace("'", "''").replace("{", "'{'"));
	}

	/** Draws the cells through the given pane. */
	static class PrintTableUI extends BasicTableUI
	{
		private final CellRendererPane pane;

		PrintTableUI(CellRendererPane pane)
		{
			this.pane = pane;
		}

		public void installUI(JComponent c)
		{
			super.installUI(c);
			c.remove(rendererPane);
			rendererPane = pane;
			c.add(pane);
		}
	}

	/** Draws the column headers through the given pane. */
	static class PrintHeaderUI extends BasicTableHeaderUI
	{
		private final CellRendererPane pane;

		PrintHeaderUI(CellRendererPane pane)
		{
			this.pane = pane;
		}

		public void installUI(JComponent c)
		{
			super.installUI(c);
			c.remove(rendererPane);
			rendererPane = pane;
			c.add(pane);
		}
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

		public void addRow(Vector rowData)
		{
			super.addRow(rowData);
		}

		public void insertRow(int row, Vector rowData)
		{
			super.insertRow(row, rowData);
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
