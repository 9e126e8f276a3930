package rma.awt.table;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

/**
 * The header of a group of columns: its text, drawn by default in the group's own colours, falling
 * back to the header's.
 */
public class ColumnGroup
{
    protected TableCellRenderer renderer;
    protected String text;
    Color _foreground;
    Color _background;

    public ColumnGroup(String text)
    {
	this.renderer = new ColumnGroup$1(this);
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
}
