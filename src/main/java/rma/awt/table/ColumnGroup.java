package rma.awt.table;

import java.awt.Color;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

/**
 * A header cell spanning several columns (or nested groups), drawn by default in the group's own
 * colours, falling back to the header's.
 */
public class ColumnGroup
{
    protected TableCellRenderer renderer;
    protected Vector v = new Vector();
    protected String text;
    Color _foreground;
    Color _background;

    public ColumnGroup(String text)
    {
	this(null, text);
    }

    public ColumnGroup(TableCellRenderer renderer, String text)
    {
	this.renderer = (renderer == null ? new ColumnGroup$1(this) : renderer);
	this.text = text;
    }

    /**
     * @param obj a TableColumn or a ColumnGroup
     */
    public void add(Object obj)
    {
	if (obj != null)
	    v.addElement(obj);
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
}
