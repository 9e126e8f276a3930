/*
 * Renders ParameterValue cells as left-aligned text from renderString in the chosen display unit
 * system; any other value keeps the text set by the base renderer.
 */
package rma.awt.table;

import hec.data.Units;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import rma.awt.RmaCellRenderer;

public class ParameterStringCellRenderer extends RmaCellRenderer
	implements DisplayUnitsAware
{
	/**
	 * Integer.MIN_VALUE until setDisplayUnitsSystem is called, and passed to renderString
	 * unchanged.
	 */
	int m_displayUnitSystem = Integer.MIN_VALUE;

	public ParameterStringCellRenderer()
	{
		((JLabel)getComponent()).setHorizontalAlignment(JLabel.LEFT);
	}

	public void setDisplayUnitsSystem(int unitSystem)
	{
		// An invalid system throws and leaves the previous value in place.
		if (!Units.isValidUnitsSystem(unitSystem))
			throw new IllegalArgumentException("Invalid Unit System");

		m_displayUnitSystem = unitSystem;
	}

	public Component getTableCellRendererComponent(
			 JTable table, Object value, boolean isSelected
			 , boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel)super.getTableCellRendererComponent(table, value
			, isSelected, hasFocus, row, column);

		if (!(value instanceof hec.data.ParameterValue))
			return label;

		label.setText(((hec.data.ParameterValue)value).renderString(m_displayUnitSystem));
		return label;
	}
}
