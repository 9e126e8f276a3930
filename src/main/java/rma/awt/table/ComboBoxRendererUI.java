package rma.awt.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI for ComboBoxRenderer: the shown value keeps the colours that the renderer's list
 * renderer gives it (the table cell's), instead of the combo's own.
 */
class ComboBoxRendererUI extends BasicComboBoxUI
{
    ComboBoxRendererUI(ComboBoxRenderer owner)
    {
    }

    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)
    {
	ListCellRenderer renderer = comboBox.getRenderer();
	Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1,
	    false, false);
	c.setFont(comboBox.getFont());
	currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width,
	    bounds.height, false);
    }
}
