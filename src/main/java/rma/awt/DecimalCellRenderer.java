/*
 * Renders table cells as right-aligned numbers with a fixed count of decimals: the superclass
 * supplies the label, then its text is reparsed as a double and reformatted with the DecimalFormat
 * that setPrecision configures. Text that does not parse as a double is shown unchanged.
 */
package rma.awt;

import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 *
 * Prints doubles with a preset number of decimal places.
 * <br>
 * setPrecision(3); <br>
 * 0.00000  =>  0.000 <br>
 * 1.00000  =>  1.000 <br>
 * 2.12342  =>  2.123 <br>
 */
public class DecimalCellRenderer extends RmaCellRenderer
	{

	boolean _allowDefaultFont = false;

	int _align;

	DecimalFormat df;

	public DecimalCellRenderer(int precision)
		{
		super();

		df = (DecimalFormat) DecimalFormat.getInstance();

		// The separator is on by default so that a precision of 1 or more always prints the point;
		// setPrecision switches it off only for precision 0.
		df.setDecimalSeparatorAlwaysShown(true);
		df.setGroupingUsed(true);
		setIgnoreParameterRounding(true);
		setPrecision(precision);
		}

	public void setPrecision(int precision)
		{
		df.setMaximumFractionDigits(precision);
		// Minimum and maximum are equal, so precision 2 prints 2.5 as 2.50 and 2.567 as 2.57.
		df.setMinimumFractionDigits(precision);
		if(precision == 0)
			{
			df.setDecimalSeparatorAlwaysShown(false);
			}
		}

	public void setAllowDefaultFont(boolean allow)
		{
		_allowDefaultFont = allow;
		}

	public boolean getAllowDefaultFont()
		{
		return (_allowDefaultFont);
		}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
		double d = 0;
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if(!_allowDefaultFont)
			{
			Font f = label.getFont();
			// Monospaced glyphs keep the digits of the right-aligned column lined up; the label's
			// point size is kept.
			label.setFont(new Font("monospaced", Font.PLAIN, f.getSize()));
			}

		label.setHorizontalAlignment(SwingConstants.RIGHT);

		boolean isDouble = false;
		try
			{
			d = Double.valueOf(label.getText()).doubleValue();
			isDouble = true;
			}
		catch(NumberFormatException e)
			{
			}

		if(isDouble)
			{
			// Zero, including -0.0, is built by hand so that no sign or grouping appears:
			// precision 3 gives "0.000" and precision 0 gives "0".
			if(d == 0)
				{
				StringBuffer sb = new StringBuffer();
				sb.append('0');
				int precision = df.getMaximumFractionDigits();
				if(precision > 0)
					{
					sb.append('.');
					for(int idx = 0; idx < precision; idx++)
						{
						sb.append('0');
						}
					}
				label.setText(sb.toString());
				}
			else
				{
				label.setText(df.format(d));
				}
			}

		return (label);
		}
	}
