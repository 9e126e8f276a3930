/*
 * Paints cell renderers for printing with print-style borders and colours. It then puts each
 * component back the way it found it. The PrintProperties object decides whether cells get a black
 * line border or a 1-pixel empty one. It also decides whether the background becomes white.
 */
package rma.awt.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class HeaderPrintCellRendererPane extends CellRendererPane 
{
	PrintProperties m_printProperties;

	public HeaderPrintCellRendererPane() 
	{
		// Default properties, used until setPrintProperties supplies others.
		m_printProperties = new PrintProperties();
	}

	public void paintComponent(
		Graphics g, Component c, Container p, int x, int y,
		int w, int h, boolean shouldValidate) 
	{
		Color oldForeground = null, oldBackground = null;
		Color background = c.getBackground();
		Color foreground = c.getForeground();
		
		// The border stays null for components that are not JComponents, and the restore step
		// below then skips them.
		Border oldB = null;
		
		if( c instanceof JComponent ) 
		{
			JComponent jc = (JComponent) c;
			oldB = jc.getBorder();
			if(m_printProperties.showBorders)
				jc.setBorder( new LineBorder(Color.black) );
			else
				jc.setBorder( new EmptyBorder(1,1,1,1) );
		}		
		
		// The cell background is kept only when printing in colour and not in monochrome.
		if( m_printProperties.monochrome || !m_printProperties.printColor ) 	
		{
			c.setBackground( Color.white );
		}
		
		// Text always prints black, whatever the settings.
		c.setForeground( Color.black );
		super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
		
		// The colours read before painting are put back, because renderer components are reused
		// for the next cell.
		if( background != null ) c.setBackground( background );
		if( foreground != null ) c.setForeground( foreground );

		if(oldB!=null)
			((JComponent)c).setBorder( oldB );
	}
	
	public void setPrintProperties( PrintProperties pp )
	{
		m_printProperties = pp;
	}
}
