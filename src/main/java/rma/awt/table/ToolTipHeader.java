package rma.awt.table;

import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rma.util.GeneralUtil;

/**
 * Table header that shows a tool tip per column, taken from an array indexed by model column.
 */
public class ToolTipHeader extends JTableHeader
{
    String[] _toolTips;

    /**
   * Constructor to initialize the JTable Header
   */
    public ToolTipHeader(TableColumnModel model)
    {
        super(model);
    }

    /**
   * Returns the ToolTip for the Table Header
   *
   * @param e MouseEvent
   * @return String
   */
    public String getToolTipText(MouseEvent e)
    {
        String tmpStr = null;
        int index = columnAtPoint(e.getPoint());
        if (index < 0) return null;

        JTable aTable = getTable();
        if (aTable == null) return null;

        // Determin the "Modeled" table index of the column from
        // the given view index, only the modeled index will identify
        // the correct string from the tool tip
        int modeledIndex = aTable.convertColumnIndexToModel(index);
        // The column model is indexed by view position, unlike the tool tip array.
        TableColumn tc = getColumnModel().getColumn(index);

        // If holding down control + shift, then show the column width
        if (e.isControlDown() && e.isShiftDown() && tc != null)
            return String.valueOf(tc.getWidth());

        // Try to load the Modeled Index and retreive the ToolTip
        try
        {
            // If no array was set, the NullPointerException handler shows the header text instead.
            // It does so only when the text is wider than the column, turning newline text into
            // HTML.
            tmpStr = _toolTips[modeledIndex];
        }
        catch (NullPointerException npe)
        {
            // Assume a null ToolTip array, try using the default
            if (tc != null)
            {
                FontMetrics fm =
                    this.getFontMetrics( this.getFont() );
                if (fm.stringWidth( tc.getHeaderValue().toString() ) > tc.getWidth())
                {
                    tmpStr = tc.getHeaderValue().toString();
                    if (tmpStr.indexOf('\n') > -1)
                        tmpStr = GeneralUtil.toHtmlString(tmpStr);
                }
            }
            else
                tmpStr = null;
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            // An array shorter than the column count gives no tip for the extra columns.
            tmpStr = null;
        }

        // Missing or empty tips fall back to the header's own tool tip text.
        if (tmpStr == null || tmpStr.length() < 1)
            tmpStr = super.getToolTipText(e);
        return tmpStr;
    }

    /**
     * Stored as given, one entry per model column; null entries use the fallback.
     */
    public void setToolTipStrings(String[] tips) { _toolTips = tips; }

}
