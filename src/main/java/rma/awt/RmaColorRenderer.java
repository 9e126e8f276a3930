package rma.awt;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
   Renders a color in a list cell. The value passed to the getListCellRendererComponent is expected to be an array of Objects. The first object is a java.awt.Color, the second is a string representation of the color.
*/
public class RmaColorRenderer extends JLabel 
	implements ListCellRenderer 
{
    /**
     * The renderer returns this same label for every cell, so the icon color, text and both colors
     * are reset on each call.
     */
    private ColorIcon icon = new ColorIcon( this );

    /**
     * Constructor
     */
    public RmaColorRenderer()
    {
	super();
	// Without opaque, the selection background set below would not be painted.
	setOpaque( true );
	setIcon( icon );
    }
    
    /**
     * Implements ListCellRenderer method
     */
    public Component getListCellRendererComponent( JList list, Object value, 
						   int index, 
						   boolean isSelected, 
						   boolean cellHasFocus )
    {
	Object [] o = (Object[]) value;
	
	icon.setColor( (Color) o[ 0 ] );
	setText( (String) o[ 1 ] );

	if ( isSelected )
	{
	    setForeground( list.getSelectionForeground() );
	    setBackground( list.getSelectionBackground() );
	} else
	{
	    setForeground( list.getForeground() );
	    setBackground( list.getBackground() );
	}

	return this;
    }

}
