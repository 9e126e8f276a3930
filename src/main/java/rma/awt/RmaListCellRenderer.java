package rma.awt;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/** A list cell renderer that provides support common to RMA cell renderers.
 */
public class RmaListCellRenderer extends JLabel
                                 implements ListCellRenderer
{
  /**
   * Shared by all instances; each constructor replaces it with an equal border.
   */
  protected static Border noFocusBorder;

  /** Create a new renderer.
   */
  public RmaListCellRenderer ()
  {
    super();
    noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    setOpaque(true);
    setBorder(noFocusBorder);
  }

  /**
   * Returns a component that has been configured to display the specified
   * value.
   *
   * @param list
   * @param value    value to display
   * @param index    cell index
   * @param isSelected is the cell selected
   * @param cellHasFocus the list and the cell have the focus
   */
  public Component getListCellRendererComponent (JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
  {
    // Component values are styled and returned as they are, so the list paints the value itself
    // instead of this label.
    if ( value instanceof JLabel ) {
      JLabel label = ( JLabel ) value;
      applyCellStyle(list, label, cellHasFocus, isSelected);
      return label;
    }
    else if ( value instanceof JCheckBox ) {
      JCheckBox label = ( JCheckBox ) value;
      applyCellStyle(list, label, cellHasFocus, isSelected);
      return label;
    }
    else {
      if ( value instanceof Icon ) {
        setIcon(( Icon ) value);
        setText("");
      }
      else if ( value instanceof JTextComponent ) {
        JTextComponent text = ( JTextComponent ) value;
        applyCellStyle(list, text, cellHasFocus, isSelected);
        return text;
      }
      else {
        // A null value is shown as empty text.
        setIcon(null);
        setText(( value == null ) ? "" : value.toString());
      }
    }
    applyCellStyle(list, this, cellHasFocus, isSelected);
    return this;
  }


  /**
   * Copies the list's enabled state, font and selection colors, and uses the look-and-feel focus
   * border only for the focused cell.
   */
  private void applyCellStyle (JList list, JComponent component, boolean cellHasFocus,
                                            boolean isSelected)
  {
    component.setEnabled(list.isEnabled());
    component.setFont(list.getFont());
    component.setBorder(cellHasFocus
                        ? UIManager.getBorder("List.focusCellHighlightBorder")
                        : noFocusBorder);
    if ( isSelected ) {
      component.setBackground(list.getSelectionBackground());
      component.setForeground(list.getSelectionForeground());
    }
    else {
      component.setBackground(list.getBackground());
      component.setForeground(list.getForeground());
    }
  }
}
