/*
 * Paints an 11-pixel square outline in one colour and, when selected, a tick drawn twice one pixel
 * apart so it reads two pixels thick; the graphics colour is restored afterwards.
 */
package rma.awt.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A printed check box: a square, ticked when selected, in the cell's text colour.
 */
class CheckBoxIcon implements Icon
{
    private static final int SIZE = 11;
    private final Color color;
    private final boolean selected;

    CheckBoxIcon(PrintCellRendererPane owner, Color color, boolean selected)
    {
	// A null colour falls back to black, so paintIcon never sets a null colour.
	this.color = (color == null ? Color.black : color);
	this.selected = selected;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
	Color old = g.getColor();
	g.setColor(color);
	g.drawRect(x, y, SIZE - 1, SIZE - 1);
	if (selected)
	{
	    g.drawLine(x + 2, y + 5, x + 4, y + 7);
	    g.drawLine(x + 4, y + 7, x + 8, y + 3);
	    g.drawLine(x + 2, y + 6, x + 4, y + 8);
	    g.drawLine(x + 4, y + 8, x + 8, y + 4);
	}
	g.setColor(old);
    }

    public int getIconWidth()
    {
	return SIZE;
    }

    public int getIconHeight()
    {
	return SIZE;
    }
}
