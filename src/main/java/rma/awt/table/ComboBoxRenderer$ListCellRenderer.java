package rma.awt.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List renderer that paints the combo's displayed value in the table cell's colours.
 */
class ComboBoxRenderer$ListCellRenderer extends DefaultListCellRenderer
										implements ListCellRenderer<Object>
{
	Color m_foreground;
	Color m_background;

	ComboBoxRenderer$ListCellRenderer(ComboBoxRenderer renderer) {
		super();
		owner = renderer;
		// Black on white until the owner passes the cell colours.
		m_foreground = Color.black;
		m_background = Color.white;

	}

	final ComboBoxRenderer owner;

	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus)
	{

		Component renderer = super.getListCellRendererComponent(list, value,
			index, isSelected, cellHasFocus);

		// Index -1 is the combo's closed display area. Popup rows keep the normal list colours.
		if (index == -1) {
			renderer.setForeground(m_foreground);
			renderer.setBackground(m_background);
		}
		return renderer;

	}

	public void setRendererForeground(Color foreground) {
		m_foreground = foreground;
	};

	public void setRendererBackground(Color background) {
		m_background = background;
	};
}
