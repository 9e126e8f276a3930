package rma.awt;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.JTableHeader;

import org.junit.Test;

import rma.awt.table.AppendableTableModel;

public class RmaJTableSorterTest
{
	/** A table as JarVersionDialog builds it: RmaJTable's own model wrapped in the sorter. */
	private static RmaJTable table;
	private static RmaJTableSorter sorter;

	private static void build(int sortingType, Object[][] rows)
	{
		table = new RmaJTable(null, new String[] {"Name", "Count"});
		for (int i = 0; i < rows.length; i++)
			table.appendRow(new Vector(Arrays.asList(rows[i])));
		sorter = new RmaJTableSorter((AppendableTableModel) table.getModel(), sortingType);
		table.setModel(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
	}

	private static String column(int col)
	{
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < table.getRowCount(); r++)
			sb.append(table.getValueAt(r, col)).append(' ');
		return sb.toString().trim();
	}

	private static void clickHeader(int col)
	{
		JTableHeader h = table.getTableHeader();
		int x = table.getColumnModel().getColumn(0).getWidth() * col + 5;
		h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, 5, 1, false));
	}

	@Test
	public void headerClicksFlipTheSortAndViewRowsMapToModelRows()
	{
		// FLIPFLOP: the first click sorts ascending, the next descending
		build(RmaJTableSorter.FLIPFLOP, new Object[][] {{"b", 2}, {"c", 3}, {"a", 1}});
		clickHeader(0);
		assertEquals("a b c", column(0));
		clickHeader(0);
		assertEquals("c b a", column(0));

		// view row 0 is model row 1 ("c"); writing through the view lands there
		assertEquals(1, sorter.convertRowToModelRow(0));
		table.setValueAt("z", 0, 0);
		assertEquals("z", sorter.getModel().getValueAt(1, 0));
	}

	@Test
	public void sortRules()
	{
		// numbers compare as numbers when the column class is a Number subclass; null sorts first
		build(RmaJTableSorter.ASCENDING, new Object[][] {{"x", 10}, {"y", 9}, {"z", null}, {"w", 100}});
		((AppendableTableModel) sorter.getModel()).setColumnClass(1, Integer.class);
		sorter.sortByColumn(1);
		assertEquals("null 9 10 100", column(1));
		clickHeader(1);
		assertEquals("null 9 10 100", column(1));

		// other classes compare by text, and equal keys keep their order (stable)
		build(RmaJTableSorter.DESCENDING, new Object[][] {{"a", 1}, {"b", 2}, {"a", 3}, {"b", 4}});
		clickHeader(0);
		assertEquals("b b a a", column(0));
		assertEquals("2 4 1 3", column(1));
		sorter.sortByColumn(1, true);
		assertEquals("1 2 3 4", column(1));

		// a row added to the model takes its sorted place
		sorter.addRow(new Vector(Arrays.asList("c", 0)));
		assertEquals("0 1 2 3 4", column(1));
	}
}
