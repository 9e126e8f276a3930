/*
 * Renders a table header cell, replacing the first %L and the first %S in its text with the units
 * string that an RmaJTable reports for that column under the current unit system. The value is
 * turned into text, substituted, and handed to MleHeadRenderer to draw. setDisplayUnitsSystem
 * changes the system used by later calls.
 */
package rma.awt.table;

import hec.data.Units;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import rma.awt.RmaJTable;

/**
 * A table header renderer that replaces the %L and %S templates in the
 * header text with the table's display units.
 */
 public class UnitsHeaderRenderer extends MleHeadRenderer
  implements TableCellRenderer, DisplayUnitsAware {
	private int _unitSystem = Units.ENGLISH;
	private int _scaleFactor = 1;

	 public UnitsHeaderRenderer(){
		super();
		setOpaque(true);
		setForeground(UIManager.getColor("TableHeader.foreground"));
		setBackground(UIManager.getColor("TableHeader.background"));
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setFont(UIManager.getFont("TableHeader.font"));
		ListCellRenderer r = getCellRenderer();
    ((JLabel)r).setHorizontalAlignment(JLabel.CENTER);
    setCellRenderer(r);
	}

  public Component getTableCellRendererComponent(JTable table, Object value,
               boolean isSelected, boolean hasFocus, int row, int column){

    return super.getTableCellRendererComponent(table, replaceUnitTemplate(table, value == null? "":value.toString(),column), isSelected, hasFocus, row, column);
  }

	protected String replaceUnitTemplate(JTable table, String value, int col){
    if(!(table instanceof RmaJTable))
      return value;
    RmaJTable t = (RmaJTable) table;
    int index = -1;
		int index2 = -1;
		// A plain | rather than || so both searches run and index2 is set even when %L is found.
		if((index = value.indexOf("%L")) != -1 | (index2 = value.indexOf("%S")) != -1){
			StringBuffer sb = new StringBuffer(value);
			// The column arrives as a view index and is converted, so moved columns still get
			// their own units.
			int modelIndex = t.convertColumnIndexToModel(col);
			String str = t.getDisplayUnitsString(_unitSystem,
			                                     modelIndex);
			if(index >= 0){
				sb.replace(index, index+2, "");
				sb.insert(index, str);
				// Substituting %L shifts a later %S by the length difference. For example, "Flow
				// %L (%S)" with "cfs" has index 5 and index2 9; index2 becomes 10, giving "Flow
				// cfs (cfs)".
				if(index2 > index)
					index2 += str.length() - 2;
			}
			if(index2 >= 0){
				sb.replace(index2, index2+2, "");
				sb.insert(index2, str);
			}
			return sb.toString();
		}
		return value;
	}

  public void setDisplayScaleFactor(int column, double scaleFactor){
  }

	public void setDisplayUnitsSystem(int unitsSystem){
		if(!Units.isValidUnitsSystem(unitsSystem))
		  throw new IllegalArgumentException("Invalid Unit System");
		_unitSystem = unitsSystem;
	}
}
