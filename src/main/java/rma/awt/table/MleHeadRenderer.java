/*
 * Renders table header cells as a list of lines, so header text containing line breaks shows on
 * several rows. Colours, border and font come from the look-and-feel's TableHeader defaults. Each
 * call splits the value into lines, loads them into the list and returns the list itself. The
 * table's font is used unless the default font is allowed to stay.
 */
package rma.awt.table;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MleHeadRenderer extends JList implements TableCellRenderer {

  /**
   * Reused for every call and cleared first, so it holds only the current header's lines.
   */
  private transient Vector lines = new Vector();
  boolean _allowDefaultFont = false;
  
  public MleHeadRenderer() {
    setOpaque(true);
    setForeground( UIManager.getColor("TableHeader.foreground") );
    setBackground( UIManager.getColor("TableHeader.background") );
    setBorder( UIManager.getBorder("TableHeader.cellBorder") );
    setFont( UIManager.getFont("TableHeader.font") );
    
    // The default list cell renderer is a JLabel, so each line can be centred.
    ListCellRenderer lcr = getCellRenderer();
    ((JLabel)lcr).setHorizontalAlignment(JLabel.CENTER);
    setCellRenderer( lcr );
  }

  public void setAllowDefaultFont(boolean allow) {
	  _allowDefaultFont = allow;
  }
  
  public boolean getAllowDefaultFont() {
	  return _allowDefaultFont;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    String str = (value == null) ? "" : value.toString();
    lines.clear();

    if (table != null) {
      if (table.isFontSet()) {
    	  // A font the table has set replaces this renderer's font, unless allowDefaultFont is on
    	  // and a font is already present.
    	  if (!_allowDefaultFont || getFont() == null)
    		  setFont(table.getFont());
      }
    }
    
    // An empty header still gets one empty line, so the header keeps its height.
    if (str.length() == 0) {
      lines.add(str);
    }
    else {
      BufferedReader br = new BufferedReader(new StringReader(str));
      String line;
      try {
	      // readLine splits on \n, \r or \r\n. For example, "Flow\ncfs" gives two lines.
	      while ((line = br.readLine()) != null) {
	        lines.add(line);
	      }
      }
      catch (IOException ex) { ex.printStackTrace(); }
    }

    setListData(lines);
    return this;
  }
}
