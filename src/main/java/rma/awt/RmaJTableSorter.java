/*
 * Presents the rows of an AppendableTableModel in sorted order through an index array that maps
 * each view row to a model row. Every change to the model rebuilds that array as the identity
 * mapping in reallocateIndexes, and re-sorts it once any sort has run. sortByColumn sets the
 * direction and one sort column, then sort runs a stable merge sort whose comparisons go through
 * compare and compareRowsByColumn. Reads and writes by view row are translated through the array.
 * Row edits are forwarded to the model and followed by a rebuild, so the mapping length keeps
 * matching the row count.
 */
package rma.awt;

import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import rma.awt.table.AppendableTableModel;

public class RmaJTableSorter extends RmaTableMap implements
	AppendableTableModel
{
    /**
     * Holds model row numbers indexed by view row; checkModel warns when its length differs from
     * the model's row count.
     */
    int indexes[];
    /**
     * Integer column numbers tried in order by compare, where a later column only breaks ties in
     * earlier ones; sortByColumn leaves exactly one.
     */
    Vector sortingColumns = new Vector();
    /**
     * Read by compare to choose the sign of each result; written by sortByColumn and by
     * ascending().
     */
    boolean ascending = false;
    /**
     * Counts compare calls and is reset to zero by each sort.
     */
    int compares;

    int _sortingType = RmaJTableSorter.FLIPFLOP;

    // Possible sorting types
    public static final int ASCENDING = 0;
    public static final int DESCENDING = 1;
    public static final int FLIPFLOP = 2;

    public RmaJTableSorter()
    {
	indexes = new int[0];
    }

    public RmaJTableSorter(AppendableTableModel model)
    {
	setModel(model);
    }

    public RmaJTableSorter(AppendableTableModel model, int sortingType)
    {
	setModel(model);
	setSortingType(sortingType);
    }

    public void setSortingType(int sortingType)
    {
	// Any other value is ignored and the previous sorting type stays.
	if(sortingType == ASCENDING || sortingType == DESCENDING ||
	    sortingType == FLIPFLOP)
	    _sortingType = sortingType;
    }

    public int getMappedRow(int viewRow)
    {
	// Out-of-range view rows give -1 instead of an array index error.
	if(viewRow >= 0 && viewRow < getRowCount())
	    return indexes[viewRow];
	else
	    return -1;
    }


    /**
     * Set by the first sort and never set back to false in this class, so from then on every
     * rebuild of the index array is followed by a re-sort.
     */
    boolean isSorted = false;

    /**
     * This also stores the result in the field compare reads. With FLIPFLOP and the initial false,
     * the first call returns true (ascending) and the second returns false.
     */
    public boolean ascending()
    {

	switch(_sortingType)
	{
	    case ASCENDING:
		ascending = true;
		break;

	    case DESCENDING:
		ascending = false;
		break;

	    case FLIPFLOP:
		ascending = !ascending;
		break;
	}

	return ascending;
    }

    public void setModel(AppendableTableModel model)
    {
	super.setModel(model);
	// The model may have a different row count, so the mapping is rebuilt to match it.
	reallocateIndexes();
    }

    public int convertRowToModelRow(int index)
    {
	// Only negative rows are caught here; a row at or past the array length still throws.
	if(index < 0)
	    return -1;
	else
	    return indexes[index];
    }

    public int compareRowsByColumn(int row1, int row2, int column)
    {
	// The declared column class, not the values' own classes, chooses the comparison branch below.
	Class type = model.getColumnClass(column);
	TableModel data = model;

	// Check for nulls.

	Object o1 = data.getValueAt(row1, column);
	Object o2 = data.getValueAt(row2, column);

	// If both values are null, return 0.
	if (o1 == null && o2 == null)
	{
	    return 0;
	}
	else if (o1 == null)
	{	// Define null less than everything.
	    return -1;
	}
	else if (o2 == null)
	{
	    return 1;
	}

	// Compare by the column's class; values are fetched again from the model.
	else if (type.getSuperclass() == Number.class || 
	    type == Number.class)
	{
	    // Matches Number itself and classes that extend Number directly, such as Integer or
	    // Double; values are compared as doubles, so 3 against 10 gives -1.
	    double n1 = ((Number) data.getValueAt(row1, column)).doubleValue();
	    double n2 = ((Number) data.getValueAt(row2, column)).doubleValue();
	    if (n1 < n2)
	    {
		return -1;
	    }
	    else if (n1 > n2)
	    {
		return 1;
	    }
	    else
	    {
		return 0;
	    }
	}
	else if (type == Date.class)
	{
	    long n1 = ((Date) data.getValueAt(row1, column)).getTime();
	    long n2 = ((Date) data.getValueAt(row2, column)).getTime();
	    if (n1 < n2)
	    {
		return -1;
	    }
	    else if (n1 > n2)
	    {
		return 1;
	    }
	    else
	    {
		return 0;
	    }
	}
	else if (type == String.class)
	{
	    String s1 = (String)data.getValueAt(row1, column);
	    String s2 = (String)data.getValueAt(row2, column);
	    // compareTo can return any magnitude; it is reduced to -1, 0 or 1 like the other branches.
	    int result = s1.compareTo(s2);

	    if (result < 0) 
	    {
		return -1;
	    }
	    else if (result > 0)
	    {
		return 1;
	    }
	    else 
	    {
		return 0;
	    }
	}
	else if (type == Boolean.class)
	{
	    boolean bool1 = 
		((Boolean) data.getValueAt(row1, column)).booleanValue();

	    boolean bool2 = 
		((Boolean) data.getValueAt(row2, column)).booleanValue();

	    // With false against true this falls to the last branch and gives -1.
	    if (bool1 == bool2)
	    {
		return 0;
	    }
	    else if (bool1)
	    {	
		// Define false < true
		return 1;
	    }
	    else
	    {
		return -1;
	    }
	}
	else
	{
	    // Values of other classes compare by their strings, so 10 against 9 gives -1 because "10"
	    // sorts before "9".
	    Object v1 = data.getValueAt(row1, column);
	    String s1 = v1.toString();
	    Object v2 = data.getValueAt(row2, column);
	    String s2 = v2.toString();
	    int result = s1.compareTo(s2);

	    if (result < 0)
	    {
		return -1;
	    }
	    else if (result > 0)
	    {
		return 1;
	    }
	    else
	    {
		return 0;
	    }
	}
    }

    public int compare(int row1, int row2)
    {
	compares++;

	// Example: with columns 2 then 0, column 0 is only read for rows whose column 2 values compare
	// equal.
	for (int level = 0; level < sortingColumns.size(); level++)
	{
	    int column = 
		((Integer) sortingColumns.elementAt(level)).intValue();

	    int result = compareRowsByColumn(row1, row2, column);

	    // A descending sort negates the result, which also moves null values to the end.
	    if (result != 0)
		return ascending ? result:-result;
			}
	return 0;
    }

    public void reallocateIndexes()
    {
	int rowCount = model.getRowCount();

	// Set up a new array of indexes with the right number of elements
	// for the new data model.

	indexes = new int[rowCount];

	// Initialise with the identity mapping.
	for (int row = 0; row < rowCount; row++)
	{
	    indexes[row] = row;
	}
	// Re-sorting keeps the view ordered by the same columns and direction after a model change.
	if(isSorted)
		sort(this);
    }

    public void tableChanged(TableModelEvent e)
    {
	// The mapping is rebuilt before listeners are told, so anything they read goes through the new
	// mapping.
	reallocateIndexes();
	super.tableChanged(e);
    }

    public void checkModel()
    {
	// Only a warning is printed; the caller carries on with the mismatched array.
	if (indexes.length != model.getRowCount()) {
	    System.err.println("Sorter not informed of a change in model.");
	}
    }

    public boolean isSorted()
    {
	return isSorted;
    }

    public void sort(Object sender)
    {
	checkModel();
	compares = 0;
	// The merge swaps source and target at each recursion level, so both arrays must start with
	// the same contents; the clone gives that and the final merge writes into indexes.
	shuttlesort((int[]) indexes.clone(), indexes, 0, indexes.length);
	isSorted = true;
    }

    public void n2sort()
    {
	for (int i = 0; i < getRowCount(); i++)
	{
	    for (int j = i+1; j < getRowCount(); j++)
	    {
		// Swaps when row i compares lower than row j, which moves the greater rows toward the
		// front.
		if (compare(indexes[i], indexes[j]) == -1)
		{
		    swap(i, j);
		}
	    }
	}
    }

    // Stable merge sort that shuttles the values between the two
    // arrays; it needs twice the space of an in-place algorithm.
    public void shuttlesort(int from[], int to[], int low, int high)
    {
	// Ranges of zero or one element are already in order.
	if (high - low < 2)
	{
	    return;
	}
	// Example: low 0 and high 5 give middle 2, so the halves are 0 to 2 and 2 to 5.
	int middle = (low + high) / 2;
	// Passing the arrays swapped leaves each sorted half in from, ready to be merged into to.
	shuttlesort(to, from, low, middle);
	shuttlesort(to, from, middle, high);

	int p = low;
	int q = middle;

	/*
	// Short-cut: if the two halves are already in order, the
	// sub-array is copied instead of merged. It is skipped when
	// there are three elements or less.  */

	if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0)
	{
	    // The last element of the left half is not greater than the first of the right, so the
	    // range is already ordered and is copied unchanged.
	    for (int i = low; i < high; i++)
	    {
		to[i] = from[i];
	    }
	    return;
	}

	// A normal merge. 

	for(int i = low; i < high; i++)
	{
	    // Taking from the left half on ties keeps equal rows in their earlier order, which makes
	    // the sort stable.
	    if (q >= high || (p < middle && compare(from[p], from[q]) <= 0))
	    {
		to[i] = from[p++];
	    }
	    else
	    {
		to[i] = from[q++];
	    }
	}
    }

    public void swap(int i, int j)
    {
	int tmp = indexes[i];
	indexes[i] = indexes[j];
	indexes[j] = tmp;
    }

    public Object getValueAt(int viewRow, int viewCol)
    {
	checkModel();
	// Negative rows or columns give null; a row past the array length still throws.
	if (viewRow < 0 || viewCol < 0)
	{
	    return null;
	}
	else
	{
	    return model.getValueAt(indexes[viewRow], viewCol);
	}
    }

    public void setValueAt(Object aValue, int viewRow, int viewCol)
    {
	checkModel();
	model.setValueAt(aValue, indexes[viewRow], viewCol);
    }

    public void sortByColumn(int column)
    {
	sortByColumn(column, true);
    }

    public void sortByColumn(int column, boolean ascending)
    {
	// Sets the direction directly, so the sorting type has no effect here.
	this.ascending = ascending;
	sortingColumns.removeAllElements();
	sortingColumns.addElement(new Integer(column));
	sort(this);
	// Listeners are told through the superclass, which skips the rebuild and re-sort that this
	// class's tableChanged would repeat.
	super.tableChanged(new TableModelEvent(this));
    }

    // Adds a mouse listener to the header of the given table.
    public void addMouseListenerToHeaderInTable(JTable table)
    { 
	final RmaJTableSorter sorter = this;
	final JTable tableView = table;
	tableView.setColumnSelectionAllowed(false);

	// The sorter and this object are the same instance, passed twice.
	HeaderMouseHandler listMouseListener = new HeaderMouseHandler(this, tableView, sorter);

	tableView.getTableHeader().addMouseListener(listMouseListener);
    }

    public void setColEnabled(boolean enabled, int index)
    {
	((AppendableTableModel) model).setColEnabled(enabled, index);
    }

    public void setRowEnabled(boolean enabled, int index)
    {
	((AppendableTableModel) model).setRowEnabled(enabled, index);
    }

    public void resetRowEnabled()
    {
	((AppendableTableModel) model).resetRowEnabled();
    }

    public void addColumn(String columnName)
    {
	((AppendableTableModel) model).addColumn(columnName);
    }

    public void addColumn(String columnName, Vector columnData)
    {
	((AppendableTableModel) model).addColumn(columnName, columnData);
    }

    public Vector getDataVector()
    {
	return ((AppendableTableModel) model).getDataVector();
    }

    public void addRow(Vector rowData)
    {
	((AppendableTableModel) model).addRow(rowData);
	// The new row changes the row count, so the mapping is rebuilt and re-sorted if it was sorted.
	reallocateIndexes();
    }

    public void insertRow(int rowIndex, Vector rowData)
    {
	((AppendableTableModel) model).insertRow(rowIndex, rowData);
	reallocateIndexes();
    }

    public void setColumnClass(int index, Class columnClass)
    {
	((AppendableTableModel) model).setColumnClass(index, columnClass);
    }

    public void clearAll()
    {
	((AppendableTableModel) model).clearAll();
	reallocateIndexes();
    }

    public void deleteRow(int rowIndex)
    {
	((AppendableTableModel) model).deleteRow(rowIndex);
	reallocateIndexes();
    }

    public Vector getRow(int rowIndex)
    {
	return ((AppendableTableModel) model).getRow(rowIndex);
    }

    public void setColumnNames(String[] columnNames)
    {
	((AppendableTableModel) model).setColumnNames(columnNames);
    }

    public void setColumnNames(Vector columnNames)
    {
	((AppendableTableModel) model).setColumnNames(columnNames);
    }
    /**
     * This method and the three below return fixed values or ignore their argument, and none of
     * them reads the model.
     */
    public int getColumnParameter(int column)
    {return(-1);}
    public void setColumnParameters(int[] parameters)
    {}
    public int getUnitSystem()
    {
	 return(0);
    }
    public int getGmtOffset()
    {
	return(Integer.MIN_VALUE);
    }

}
