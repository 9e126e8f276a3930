/*
 * Holds a column group's header text and optional colours, and a renderer that draws that header.
 * The renderer reads the group's colours each time it paints, so a later setForeground or
 * setBackground call shows on the next repaint without replacing the renderer.
 */
package rma.awt.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * The header of a group of columns: its text, drawn by default in the group's own colours, falling
 * back to the header's.
 */
public class ColumnGroup
{
    protected TableCellRenderer renderer;
    protected String text;
    /**
     * Package-private so HeaderRenderer can read them at paint time; null means use the table
     * header's colour.
     */
    Color _foreground;
    Color _background;

    public ColumnGroup(String text)
    {
	this.renderer = new HeaderRenderer(this);
	this.text = text;
    }

    public TableCellRenderer getHeaderRenderer()
    {
	return renderer;
    }

    public Object getHeaderValue()
    {
	return text;
    }

    public void setForeground(Color color)
    {
	_foreground = color;
    }

    public void setBackground(Color color)
    {
	_background = color;
    }

    static class HeaderRenderer extends DefaultTableCellRenderer {
    	private final ColumnGroup columnGroup;

    	HeaderRenderer(ColumnGroup group) {
    		columnGroup = group;
    	}	
        public Component getTableCellRendererComponent(JTable table, 
    							  Object value, boolean isSelected,
    							  boolean hasFocus, int row, int column) {
    		JTableHeader tableHeader = table.getTableHeader();
    		// A table without a header keeps the colours and font from the last paint, but
    		// alignment, text and border are still set.
    		if (tableHeader != null) {
    			setForeground(columnGroup._foreground == null ? tableHeader.getForeground() : columnGroup._foreground);
    			setBackground(columnGroup._background == null ? tableHeader.getBackground() : columnGroup._background);
    			setFont(tableHeader.getFont());
    		}
    		setHorizontalAlignment(CENTER);
    		// A null value is drawn as an empty label.
    		setText((value == null) ? "" : value.toString());
    		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    		return this;
        }
    }
}
