/*
 * Draws a titled border whose title is a Swing component rather than text. getBorderInsets grows
 * the top or bottom inset to fit the component's preferred height. getComponentRect places the
 * component inside those insets by title position and justification. paintBorder uses both to
 * shift the inner border line, clear the component's area and ask the component to repaint. The
 * component is stored in a field that the setter can swap, and every method reads it, so a null
 * component changes what each one does.
 */
package rma.awt.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class RMACompTitledBorder extends TitledBorder
{
    /**
     * Title component. Null means no title area: insets stay plain and paintBorder clears an empty
     * rectangle.
     */
    protected JComponent _component;

    public RMACompTitledBorder(JComponent comp)
    {
	this(null, comp, LEFT, TOP);
    }

    public RMACompTitledBorder(Border border)
    {
	this(border, null, LEFT, TOP);
    }

    public RMACompTitledBorder(Border border, JComponent comp)
    {
	this(border, comp, LEFT, TOP);
    }

    public RMACompTitledBorder(Border border, JComponent comp, int justification, int position)
    {
	super(border, null, justification, position, null, null);
	_component = comp;
	// TitledBorder.getBorder falls back to the look-and-feel's default titled border when none was
	// given, so paintBorder has a border to draw.
	if(border == null)
	    this.border = super.getBorder();
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
	// The inner border line starts 2 pixels inside the painted area on every side and is then
	// moved away from the title row.
	Rectangle borderRect = new Rectangle(x + 2, y + 2, width - 4, height - 4);

	Insets borderInsets;
	if( border != null )
	    borderInsets = border.getBorderInsets(c);
	else
	    borderInsets = new Insets(0, 0, 0, 0);

	Rectangle drawRoundRect = new Rectangle(x, y, width, height);
	Insets insets = getBorderInsets(c);
	// getComponentRect needs a non-null component, so the empty rectangle stands in for it when
	// there is none.
	Rectangle compRect = _component == null ? new Rectangle() : getComponentRect(drawRoundRect, insets);
	
	switch( titlePosition )
	{
	    case DEFAULT_POSITION:
	    case TOP:
	    {
		// This centres the line on the title row. With a border top inset of 2 and a component 20
		// high, insets.top is 24, so adjust is 12 - 2 - 2 = 8 and the line drops to y + 10.
		int adjust = ((insets.top / 2) - borderInsets.top) - 2;
		borderRect.y += adjust;
		borderRect.height -= adjust;
		break;
	    }
	    case ABOVE_TOP:
		borderRect.y += 2 + compRect.height;
		borderRect.height -= 2 + compRect.height;
		break;
	    case BOTTOM:
	    {
		int adjust = ((insets.bottom / 2) - borderInsets.bottom) - 2;
		borderRect.height -= adjust;
		break;
	    }
	    case BELOW_BOTTOM:
	    {
		borderRect.height -= compRect.height + 2;
		break;
	    }
	}
	
	// BELOW_TOP and ABOVE_BOTTOM fall through the switch, so for them the line keeps the plain
	// 2-pixel rectangle.
	border.paintBorder(c, g, borderRect.x, borderRect.y, borderRect.width, borderRect.height);
	
	Color col = g.getColor();
	// Filling with the host's background erases the part of the line that runs behind the title
	// component.
	g.setColor(  c.getBackground() );
	g.fillRect(compRect.x, compRect.y, compRect.width, compRect.height);
	g.setColor(col);
	
	// The border never draws the component itself; repainting it puts it back over the cleared
	// strip.
	if( _component != null )
	    _component.repaint();
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
	Insets borderInsets;
	if( border != null )
	    borderInsets = border.getBorderInsets(c);
	else
	    borderInsets = new Insets(0, 0, 0, 0);

	insets.top = 4 + borderInsets.top;
	insets.right = 4 + borderInsets.right;
	insets.bottom = 4 + borderInsets.bottom;
	insets.left = 4 + borderInsets.left;

	// With no host or no component, the insets are just the inner border's insets plus 4 on each
	// side.
	if(c == null || _component == null)
	    return insets;

	int comph = 0;
	if(_component != null)
	    comph = _component.getPreferredSize().height;

	switch( titlePosition )
	{
	    case DEFAULT_POSITION:
	    case TOP:
		// The top inset grows only by the amount the component is taller than the border's own top
		// inset. For example, a height of 20 against an inset of 2 adds 18.
		insets.top += Math.max(comph, borderInsets.top) - borderInsets.top;
		break;
	    case ABOVE_TOP:
		insets.top += comph + 2;
		break;
	    case BELOW_TOP:
		insets.top += comph + 2;
		break;
	    case ABOVE_BOTTOM:
		insets.bottom += comph + 2;
		break;
	    case BOTTOM:
		insets.bottom += Math.max(comph, borderInsets.bottom) - borderInsets.bottom;
		break;
	    case BELOW_BOTTOM:
		insets.bottom += comph + 2;
		break;
	}

	return insets;
    }

    public JComponent getTitleComponent()
    {
	return _component;
    }

    public void setTitleComponent(JComponent comp)
    {
	_component = comp;
    }

    /**
     * Expects a non-null title component. The x and y it returns count from 0, and only
     * borderRect's width and height are used.
     */
    public Rectangle getComponentRect(Rectangle borderRect, Insets insets)
    {
	Dimension compd = _component.getPreferredSize();
	Rectangle compRect = new Rectangle(0, 0, compd.width, compd.height);

	switch( titlePosition )
	{
	    case DEFAULT_POSITION:
	    case TOP:
		// Centres the component in the top inset between 2-pixel margins. With insets.top 24 and
		// height 20, y = 2 + 0 / 2 = 2.
		compRect.y = 2 + (insets.top - 2 - 2 - compRect.height) / 2;
		break;
	    case ABOVE_TOP:
		compRect.y = 2;
		break;
	    case BELOW_TOP:
		compRect.y = insets.top - compRect.height - 2;
		break;
	    case ABOVE_BOTTOM:
		compRect.y = borderRect.height - insets.bottom + 2;
		break;
	    case BOTTOM:
		compRect.y = borderRect.height - insets.bottom + 2 + (insets.bottom - 2 - 2 - compRect.height) / 2;
		break;
	    case BELOW_BOTTOM:
		compRect.y = borderRect.height - compRect.height - 2;
		break;
	}

	switch(titleJustification)
	{
	    case LEFT:
	    case DEFAULT_JUSTIFICATION:
		compRect.x = 5 + insets.left;
		break;
	    case CENTER:
		// Centring uses the full width and ignores the left and right insets, unlike LEFT and
		// RIGHT.
		compRect.x = (borderRect.width - compRect.width) / 2;
		break;
	    case RIGHT:
		compRect.x = borderRect.width - insets.right - 5 - compRect.width;
		break;
	}

	return compRect;
    }
}
