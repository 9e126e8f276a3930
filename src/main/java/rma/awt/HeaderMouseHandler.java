package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Sorts the table by the clicked header column, in the direction the sorter's type gives.
 */
class HeaderMouseHandler extends MouseAdapter
{
    private final JTable tableView;
    private final RmaJTableSorter sorter;

    HeaderMouseHandler(RmaJTableSorter owner, JTable tableView, RmaJTableSorter sorter)
    {
	this.tableView = tableView;
	this.sorter = sorter;
    }

    public void mouseClicked(MouseEvent e)
    {
	int viewColumn = tableView.getColumnModel().getColumnIndexAtX(e.getX());
	int column = tableView.convertColumnIndexToModel(viewColumn);
	if (e.getClickCount() == 1 && column != -1)
	    sorter.sortByColumn(column, sorter.ascending());
    }
}
