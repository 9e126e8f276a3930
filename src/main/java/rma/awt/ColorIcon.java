/*
 * A 12-by-12 swatch filled with the set colour and outlined in dark grey. Until a colour is set,
 * or after it is set to null, the swatch fills with the owner component's background.
 */
package rma.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small filled swatch of one colour with a dark outline.
 */
class ColorIcon implements Icon
{
	private final Component owner;
	private Color color;

	ColorIcon(Component owner)
	{
		this.owner = owner;
	}

	void setColor(Color c)
	{
		color = c;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(color != null ? color : owner.getBackground());
		g.fillRect(x, y, getIconWidth(), getIconHeight());
		g.setColor(Color.darkGray);
		// One pixel is taken off width and height because drawRect covers width+1 by height+1
		// pixels.
		g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
	}

	public int getIconWidth()
	{
		return 12;
	}

	public int getIconHeight()
	{
		return 12;
	}
}
