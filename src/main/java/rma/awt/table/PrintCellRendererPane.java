package rma.awt.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** <p>Cell renderer pane used when printing a table. Check boxes and
 * combo boxes are drawn as labels, and in ASCII mode cells are drawn
 * black on white.</p>
 */
public class PrintCellRendererPane extends CellRendererPane
{
  /** The standard vacant border */
  private final static Border EMPTY_BORDER = new EmptyBorder(1,1,1,1);

  /**
  * <p>Overrides paintComponent in the CellRendererPane class.</p>
  */
  public void paintComponent(Graphics g, Component c, Container p,
                             int x, int y, int w, int h,
                             boolean shouldValidate)
  {
    Color backup = null;
    Color foreBackup = null;
    Border oldBorder = null;
    Component original = c;
    	// ASCII mode forces black on white. The old colors are kept and put back after painting,
    	// so later uses of the component keep their own colors.
    	if (m_printProperties.printAscii)
    	{
    		backup = c.getBackground();
    		foreBackup = c.getForeground();
    		c.setForeground(Color.black);
    		c.setBackground(Color.white);
    	}

      Color clr = g.getColor();
      g.setColor(c.getBackground());
      // Fills one pixel past the cell on the right and bottom. For example, a 50x16 cell at (0,0)
      // fills 51x17 and covers the grid-line position.
      g.fillRect(x,y,w+1,h+1);
      g.setColor(clr);

      if (c instanceof JCheckBox)
      {
      	// set an Icon displaying a Check or Check OFF
      	c = new JLabel(new CheckBoxIcon(this, c.getForeground(), ((JCheckBox)c).isSelected()));
      }

      else if (c instanceof JComboBox)
      {
      	// Draw the selected value like a label
      	Object selected = ((JComboBox)c).getSelectedItem();
      	// Read after the ASCII override, so in ASCII mode the label is black.
      	Color col = c.getForeground();
      	c = new JLabel(selected == null ? "" : selected.toString());
      	c.setForeground(col);
      }

      // Swaps any border for a 1-pixel empty one, keeping the spacing without drawing a line. The
      // old border is put back afterwards.
      if (c instanceof JComponent)
      {
          // get rid of single pixel borders
          oldBorder = ((JComponent)c).getBorder();
          ((JComponent)c).setBorder(EMPTY_BORDER);
      }
      super.paintComponent(g, c, p, x, y, w, h, shouldValidate);

    	if (backup != null)
    		original.setBackground(backup);
    	if (foreBackup != null)
    		original.setForeground(foreBackup);
    	if (oldBorder != null)
    		((JComponent)c).setBorder(oldBorder);
  }

  /**
  * <p>Sets the print properties of this render</p>
  */
  public void setPrintProperties(PrintProperties properties)
  {
  	m_printProperties = properties;
  }

  /**
   * Defaults apply until setPrintProperties is called. The value must not be null, since
   * paintComponent reads printAscii on every cell.
   */
  PrintProperties m_printProperties = new PrintProperties();
}
