/*
 * A multi-line label built on a JList, with one list element per line. Each row is painted by the
 * nested DefaultTextCellRenderer, a borderless JTextField that is reused for every row and given
 * that row's text, colours, font and enabled state each time a row is drawn.
 */
package rma.awt;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * A label of several lines: each line is one row of the list, drawn by a
 * DefaultTextCellRenderer.
 */
public class MlLabel extends JList
{
    public MlLabel()
    {
	setCellRenderer(new DefaultTextCellRenderer(this));
    }

    public static class DefaultTextCellRenderer
      extends JTextField
      implements ListCellRenderer
    {
      private final MlLabel owner;

      public DefaultTextCellRenderer(MlLabel label)
      {
        owner = label;

        setOpaque(true);
        setBorder(null);
        setEnabled(false);
        setDisabledTextColor(Color.black);
      }

      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        }
        else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }

        if (!(value instanceof Icon)) {
          setText(value == null ? "" : value.toString());
        }

        setEnabled(list.isEnabled());
        setFont(list.getFont());

        // The same field is returned for every row, so each setting above must be made again for
        // each call.
        return this;
      }
    }
}
