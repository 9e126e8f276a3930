/*
 * Renders JTable cells through one Swing component per renderer (a label, button or check box),
 * restyling it for each cell and turning ParameterValue cells into formatted number strings.
 * getTableCellRendererComponent first sets font, colors and border from the selection and focus
 * state. When the table is an RmaJTable it also uses per-row and per-cell colors and can draw
 * column 0 as a row header. It then converts a ParameterValue to the unit system set by
 * setDisplayUnitsSystem when the two differ, multiplies it by a scale factor and formats it with
 * one shared DecimalFormat. The ValueProperty subclass chosen by the constructor pushes the final
 * value into the component.
 */
package rma.awt;

import hec.data.ConversionException;
import hec.data.Parameter;
import hec.data.ParameterValue;
import hec.data.Units;
import hec.lang.DebugFlags;
import rma.awt.table.DisplayUnitsAware;
import rma.util.GeneralUtil;
import rma.util.ValueChecker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class RmaCellRenderer implements TableCellRenderer, Serializable, DisplayUnitsAware
{
	protected static final Color selectionColor = new Color(0,0,128);

	/**
	 * The single component returned for every cell, so each call must reset every property it
	 * uses, or styling from the previous cell carries over.
	 */
	protected JComponent component;
	/**
	 * Anonymous subclass made by the constructor; its setValue knows how to put a value into the
	 * matching component type.
	 */
	protected ValueProperty value;
	protected Color backgroundColor;
	protected Color foregroundColor;
	protected Color selectedBackgroundColor;
	protected Color selectedForegroundColor;
	/**
	 * Package-level static, shared by all instances; used whenever a cell gets no focus border.
	 */
	static Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);
	/**
	 * These fonts are static, so each constructor call replaces them for every existing renderer
	 * as well.
	 */
	protected static Font _defaultFont;
	protected static Font _numberFont;


	/**
	 * Compared against ParameterValue.getUnitSystem() to decide whether a unit conversion is
	 * needed.
	 */
	protected int _unitSystem;
	protected boolean _ignoreParameterRounding = false;
	/**
	 * Maps a column index (as Integer) to a ColumnScaling entry registered by the three-argument
	 * setDisplayScaleFactor.
	 */
	protected Hashtable _columnScalingList = new Hashtable();
	protected double _scaleFactor = 1.;
	/**
	 * Integer.MIN_VALUE as the default means no parameter id matches, so the scale stays 1 until
	 * setDisplayScaleFactor(pid, scale) is called.
	 */
	protected int _paramIdForScaling = Integer.MIN_VALUE;

	protected static final boolean DEBUG = Boolean.getBoolean("RmaCellRenderer.debug");
	/**
	 * Two-pixel black line used only on selected, focused, editable cells.
	 */
	protected Border _focusedCellBorder = javax.swing.BorderFactory.createLineBorder(Color.black,2);

	/**
	 * Text shown for ParameterValues whose value fails ValueChecker.isValidValue.
	 */
	protected String _missingString = "";
	protected boolean _showComma = false;

	/** DecimalFormat used to format numeric cell values */
	protected DecimalFormat _formater = (DecimalFormat) DecimalFormat.getInstance();

	/**
	 * Defaults to a JLabel renderer.
	 */
	public RmaCellRenderer()
	{
		this(new JLabel());
	}


	/**	An implementation of the ValueProperty class with support for JLabel
	 * 	components.
	 *
	 */
	public RmaCellRenderer(JLabel component)
	{
		this.component = component;
		component.setOpaque(true);
		// Icon values are shown as an icon with empty text. Any other value is shown as its
		// toString() with the icon cleared, so an icon from an earlier cell does not linger.
		value = new ValueProperty(this)
		{
			public void setValue(Object value)
			{
				// Null becomes "" so the toString() call below cannot fail and the cell shows
				// blank.
				if (value == null)
					value = "";
				super.setValue(value);
				((JLabel)RmaCellRenderer.this.component).setIcon(value instanceof Icon ? (Icon)value : null);
				((JLabel)RmaCellRenderer.this.component).setText(value instanceof Icon ? "" : value.toString());
			}
		};

		// The number font copies the style and size of the text-field font so numeric and text
		// columns line up in height.
		_defaultFont = UIManager.getFont("TextField.font");
		_numberFont = new Font("monospaced",_defaultFont.getStyle(),_defaultFont.getSize());
		component.setFont(_defaultFont);
	}


	/**	An implementation of the ValueProperty class with support for JButton
	 * 	components.
	 *
	 */
	public RmaCellRenderer(JButton component)
	{
		this.component = component;
		value = new ValueProperty(this)
		{
			public void setValue(Object value)
			{
				if (value == null)
					value = "";
				super.setValue(value);
				((JButton)RmaCellRenderer.this.component).setText(value.toString());
			}
		};

		_defaultFont = UIManager.getFont("TextField.font");
		_numberFont = new Font("monospaced",_defaultFont.getStyle(),_defaultFont.getSize());
		component.setFont(_defaultFont);
	}


	/**	An implementation of the ValueProperty class with support for JCheckBox
	 * 	components.
	 *
	 */
	public RmaCellRenderer(JCheckBox component)
	{
		this.component = component;
		value = new ValueProperty(this)
		{
			public void setValue(Object value)
			{
				if (value == null)
					value = "";
				super.setValue(value);
				if (value instanceof Boolean)
				{
					((JCheckBox)RmaCellRenderer.this.component).setSelected(((Boolean)value).booleanValue());
				}
				else if ( value instanceof String)
				{
					// Boolean(String) is true only for "true" in any letter case, so "yes", "1" or
					// a null value turned into "" all leave the box unchecked.
					Boolean bool = new Boolean( (String) value);
					((JCheckBox)RmaCellRenderer.this.component).setSelected( bool.booleanValue() );
				}
				else
					((JCheckBox)RmaCellRenderer.this.component).setSelected( false );
			}
		};
	
		_defaultFont = UIManager.getFont("TextField.font");
		_numberFont = new Font("monospaced",_defaultFont.getStyle(),_defaultFont.getSize());
		component.setFont(_defaultFont);
	}



	/** Sets whether unit values are to be displayed without rounding to the precision of their parameter.  If "false", this RmaCellRenderer instance does the rounding. */
	public void setIgnoreParameterRounding(boolean ignore)
	{
		_ignoreParameterRounding = ignore;
	}


	/** This method returns "true" unit values are to be displayed without rounding, according to the precision entry from the parameter (where applicable).  If returning "false", then the RmaCellRenderer instance is doing the rounding. */
	public boolean ignoreParameterRounding()
	{
		return _ignoreParameterRounding;
	}





	/**
	 * A null background or foreground (the default) is passed to the component as is, and only on
	 * tables that are not RmaJTables.
	 */
	public void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}


	public Color getBackgroundColor()
	{
		return backgroundColor;
	}


	public void setForegroundColor(Color foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}


	public Color getForegroundColor()
	{
		return foregroundColor;
	}


	/**
	 * When left null, the table's own selection colors are used instead.
	 */
	public void setSelectedBackgroundColor(Color selectedBackgroundColor)
	{
		this.selectedBackgroundColor = selectedBackgroundColor;
	}


	public Color getSelectedBackgroundColor()
	{
		return selectedBackgroundColor;
	}


	public void setSelectedForegroundColor(Color selectedForegroundColor)
	{
		this.selectedForegroundColor = selectedForegroundColor;
	}

	public Color getSelectedForegroundColor()
	{
		return selectedForegroundColor;
	}


	/**
	 * Sets the tooltip on the shared component, so it applies to every cell this renderer paints.
	 */
	public void setToolTipText(String text)
	{
		if (component != null)
			component.setToolTipText(text);
	}


	public Component getComponent()
	{
		return component;
	}


	/**
	 * Ignored for button and check box components.
	 */
	public void setHorizontalAlignment(int alignment)
	{
		if (component instanceof JLabel)
			((JLabel)component).setHorizontalAlignment(alignment);
	}


	/**
	 * Only the label reports its real alignment; check boxes report CENTER and buttons RIGHT.
	 */
	public int getHorizontalAlignment()
	{
		if (component instanceof JLabel)
			return ((JLabel)component).getHorizontalAlignment();
		if (component instanceof JCheckBox)
			return SwingConstants.CENTER;
		return SwingConstants.RIGHT;
	}


	public void setIcon(Icon icon)
	{
		if (component instanceof JLabel)
			((JLabel)component).setIcon(icon);
	}

        /**
	 * 	This method returns a component which is used to 'paint' a cell in
	 * 	the column.  A single component serves as the renderer for many
	 * 	cells, so its font, colors, border and value are set for each cell
	 * 	from the row and column position of the cell itself.
	 *
	 *	@param table
	 *        	the table containing the cell
	 *  @param value
	 *			the object for the cell being "rendered"
	 *  @param isSelected
	 *  @param hasFocus
	 *  @param row
	 * 	@param column
	 */
	public Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Columns whose class is Number or a subclass get the monospaced font so digits align
		// vertically.
		if (Number.class.isAssignableFrom(table.getColumnClass(column)))
		{
			component.setFont(_numberFont);
		}
		else
		{
			component.setFont(_defaultFont);
		}
		// An explicitly set table font overrides both defaults.
		if (table.isFontSet())
			component.setFont(table.getFont());

		if (isSelected)
		{
			if (table instanceof RmaJTable)
			{
				RmaJTable t = (RmaJTable)table;
				// Column 0 becomes a row header styled like the table header, and the method
				// returns early, so its value is never unit-converted or scaled.
				if (t.getRowHeaderEnabled() && column == 0)
				{
					applyHeaderStyle(component,table);
					if (t.getAutoRowHeaders())
					{
						// Auto headers number rows from the table's offset, e.g. row 4 with offset
						// 1 shows "5".
						this.value.setValue(Integer.toString(row + t.getAutoRowHeaderOffset()));
						if (component instanceof JLabel)
							((JLabel)component).setHorizontalAlignment(SwingConstants.CENTER);
					}
					else
					{
						this.value.setValue(value);
						if (component instanceof JLabel)
							((JLabel)component).setHorizontalAlignment(SwingConstants.LEFT);
					}
					return component;
				}

				// Clears any border left from the previous cell before the focus checks below set
				// one.
				component.setBorder(null);
				if (selectedBackgroundColor == null)
					component.setBackground(table.getSelectionBackground());
				else
					component.setBackground(selectedBackgroundColor);

				// A black row color gives way to the selection foreground. Any other row color is
				// kept while selected, so colored rows stay distinct.
				Color rowForeground = t.getRowForeground(row);

				if (selectedForegroundColor == null)
				{
					if (rowForeground.equals(Color.black))
						component.setForeground(table.getSelectionForeground());
					else
					{
						component.setForeground(rowForeground);
					}
				}
				else
					component.setForeground(selectedForegroundColor);

				// Selected cells that are focused and editable get the thick focus border and the
				// look-and-feel focus colors. Focused cells that are not editable keep the plain
				// padding.
				if (hasFocus)
				{
					if (table.isCellEditable(row,column))
					{
                                          component.setBorder(_focusedCellBorder);
                                           if (rowForeground.equals(Color.black))
                                              component.setForeground(UIManager.getColor("Table.focusCellForeground"));
                                           else
                                              component.setForeground(rowForeground);
                                           component.setBackground(UIManager.getColor("Table.focusCellBackground"));

					}
					else
					{
						component.setBorder(noFocusBorder);
						if (t.isEditable())
							;
					}
				}
				else
					component.setBorder(noFocusBorder);
			}
			else
			{
				component.setBorder(null);
				if (selectedBackgroundColor == null)
					component.setBackground(table.getSelectionBackground());
				else
					component.setBackground(selectedBackgroundColor);

				if (selectedForegroundColor == null)
					component.setForeground(table.getSelectionForeground());
				else
					component.setForeground(selectedForegroundColor);

				// Unlike the RmaJTable branch, a focused cell that is not editable keeps the null
				// border set above.
				if (hasFocus)
				{
					if (table.isCellEditable(row,column))
					{
						component.setBorder(_focusedCellBorder);
						component.setForeground(UIManager.getColor("Table.focusCellForeground"));
						component.setBackground(UIManager.getColor("Table.focusCellBackground"));
					}
				}
				else
					component.setBorder(noFocusBorder);
			}
		}
		else
		{
			if (table instanceof RmaJTable)
			{
				RmaJTable t = (RmaJTable)table;

                                // Per-cell colors are applied before the header and focus checks
                                // so those can override them.
                                component.setBackground(t.getCellBackground(row,column));
                                component.setForeground(t.getCellForeground(row,column));

				if (t.getRowHeaderEnabled() && column == 0)
				{
					applyHeaderStyle(component,table);
					// Editable header cells get the header border again, which applyHeaderStyle
					// already set.
					if (table.isEnabled() && table.isCellEditable(row,column))
						component.setBorder(UIManager.getBorder("TableHeader.cellBorder"));

					if (((RmaJTable)table).getAutoRowHeaders())
					{
						this.value.setValue(Integer.toString(row + t.getAutoRowHeaderOffset()));
						if (component instanceof JLabel)
							((JLabel)component).setHorizontalAlignment(SwingConstants.CENTER);
					}
					else
					{
						this.value.setValue(value);
						if (component instanceof JLabel)
							((JLabel)component).setHorizontalAlignment(SwingConstants.LEFT);
					}
					return component;
				}

				if (hasFocus)
				{
					if (table.isCellEditable(row,column))
					{
					  component.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
					   component.setBackground(UIManager.getColor("Table.focusCellBackground"));
                                        }
					else
						component.setBorder(noFocusBorder);
				}
				else
					component.setBorder(noFocusBorder);

				// In an editable RmaJTable, read-only cells are shaded with the disabled
				// text-field background, overriding the focus background set just above.
				if (t.isEditable() && !table.isCellEditable(row,column))
					component.setBackground(UIManager.getColor("TextField.disabledBackground"));
			}
			else
			{
				component.setBackground(backgroundColor);
				component.setForeground(foregroundColor);
				if (hasFocus)
				{
					if (table.isCellEditable(row,column))
					{
						component.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						component.setForeground(UIManager.getColor("Table.focusCellForeground"));
						component.setBackground(UIManager.getColor("Table.focusCellBackground"));
					}
					else
						component.setBorder(noFocusBorder);
				}
				else
					component.setBorder(noFocusBorder);
			}
		}


		// Invalid values are shown as the missing string
		if (value instanceof ParameterValue)
		{
			if (!ValueChecker.isValidValue(((ParameterValue)value).getValue()))
			{
				this.value.setValue(_missingString);
				return component;
			}
		}

		// Values without a parameter (parameter id -1)
		if (value instanceof ParameterValue && ((ParameterValue)value).getParameterId() == -1)
		{
			ParameterValue ei = (ParameterValue)value;

			// The shared formatter is reset on every path before use, since its settings from the
			// last cell would otherwise leak into this one. Precision values -1 and -2 take the
			// unrounded path, and no scale factor is applied to these values.
			if (ei.getPrecision() != -2 &&
				ei.getPrecision() != -1)
			{
				_formater.setMaximumFractionDigits(ei.getPrecision());
				_formater.setMinimumFractionDigits(ei.getPrecision());
				_formater.setGroupingUsed(_showComma);
				this.value.setValue(_formater.format(Double.valueOf(ei.getValue())) );
			}
			else
			{
				// 340 fraction digits with a minimum of 0 prints the double without padding zeros
				// or visible rounding.
				_formater.setMaximumFractionDigits(340);
				_formater.setMinimumFractionDigits(0);
				_formater.setGroupingUsed(_showComma);
				this.value.setValue(_formater.format(Double.valueOf(ei.getValue())) );

			}
			return component;
		}


		// The conversion path, taken only for values that have a parameter id and whose unit
		// system differs from the display system.
		if (value instanceof ParameterValue && (_unitSystem != ((ParameterValue)value).getUnitSystem()))
		{
			ParameterValue ei = (ParameterValue)value;

			if (!ValueChecker.isValidValue(ei.getValue()))
			{
				this.value.setValue(_missingString);
				return component;
			}

			ParameterValue unitValue = null;
			int pid = ei.getParameterId();
			String fromUnits, toUnits;
			try
			{
				// Unit strings are looked up by parameter id for both systems. A failed lookup,
				// when "units" debugging is on, is logged and the raw value is shown.
				fromUnits = Parameter.getUnitsStringForSystem(pid, ei.getUnitSystem());
				toUnits = Parameter.getUnitsStringForSystem(pid, _unitSystem);
			}
			catch(Exception e)
			{
				if(DebugFlags.canDebug("units"))
				{
					System.out.println("Error rendering " + ei + " for (row,column) = (" + row + "," + column + ")");
					System.out.println(e.getMessage());
					e.printStackTrace();
				}
				// The value is shown as it is, in its own units.
				this.value.setValue(value);
        			return component;
			}

			try
			{
				// The unit conversion runs before scaling, so the scale multiplies the value
				// already in display units.
				unitValue = Units.convertUnits(ei, fromUnits, toUnits);
                                // The column scale applies only when the value's parameter id
                                // matches the id registered for this column index; otherwise the
                                // scale set for the parameter by setDisplayScaleFactor(pid, scale),
                                // else 1.
                                ColumnScaling cs = (ColumnScaling)_columnScalingList.get( new Integer(column) );
                                // Example: after setDisplayScaleFactor(7, 0.001) and
                                // setDisplayScaleFactor(3, 9, 2.0), a pid-9 value in column 3 uses
                                // 2.0, a pid-7 value there uses 0.001, and any other value uses 1.
                                double scale = (_paramIdForScaling == ei.getParameterId()) ? _scaleFactor : 1;
                                if( cs != null )
                                  scale = (cs.parameterId == ei.getParameterId() ) ? cs.scale : scale;

				if (unitValue.getPrecision() != -2 &&
					unitValue.getPrecision() != -1)
				{
					// Reduce the rounding digits by the decimal exponent
					// of the factor between the two units.
					double exp = Units.getScalarFactor(fromUnits, toUnits);
					// eval counts the factor's order of magnitude. A factor of 1000 divides down
					// 1000, 100, 10, 1, giving eval 3. A factor of 3.28 gives eval 1. A factor of
					// exactly 1, or of 0 or less, gives eval 0.
					int eval = 0;
					if (exp > 1)
					{
						while(exp > 1)
						{
							eval++;
							exp /= 10;
						}
					}
					else if (exp > 0 && exp < 1)
					{
						while(exp < 1)
						{
							eval++;
							exp *= 10;
						}
					}
					int roundDigits = 0;
					// Example: precision 2 with factor 3.28 gives roundDigits 1. With factor 1000
					// it gives -1, which falls back to the full precision of 2.
					roundDigits = unitValue.getPrecision() - eval;
					if (roundDigits < 0)
						roundDigits = unitValue.getPrecision();

					// When rounding is ignored, the converted, scaled value is printed with all
					// its digits.
					if (ignoreParameterRounding())
					{
						_formater.setGroupingUsed(_showComma);
						_formater.setMaximumFractionDigits(340);
						_formater.setMinimumFractionDigits(0);
						this.value.setValue(_formater.format(Double.valueOf(unitValue.getValue() * scale)) );
					}
					else
					{
                                          // The value is rounded to roundDigits, but it is
                                          // formatted with exactly getPrecision() fraction digits.
                                          // With precision 2 and roundDigits 1, for example, the
                                          // output is padded to two places.
                                          double roundedValue = GeneralUtil.round(unitValue.getValue() * scale,roundDigits);
						_formater.setMaximumFractionDigits(unitValue.getPrecision());
						_formater.setMinimumFractionDigits(unitValue.getPrecision());
						_formater.setGroupingUsed(_showComma);
                                          this.value.setValue(_formater.format(roundedValue));
					}
				}
				else
				{
					_formater.setMaximumFractionDigits(340);
					_formater.setMinimumFractionDigits(0);
					_formater.setGroupingUsed(_showComma);
					this.value.setValue(_formater.format(Double.valueOf(unitValue.getValue() * scale)) );
				}
				return component;
			}
			catch (ConversionException pe)
			{
				// After a ConversionException, control falls through to the generic code at the
				// end of the method, which shows the unconverted value or an auto row number.
				System.out.println("EXCEPTION <RmaCellRenderer.getTableCellRendererComponent()> : " + pe.getMessage());
			}
		}
		else if (value instanceof ParameterValue && (_unitSystem == ((ParameterValue)value).getUnitSystem()))
                {
                  ParameterValue ei = (ParameterValue)value;
                  // Same scale selection as the conversion path; here the value is used without
                  // unit conversion or extra rounding.
                  ColumnScaling cs = (ColumnScaling)_columnScalingList.get( new Integer(column) );
                  double scale = (_paramIdForScaling == ei.getParameterId()) ? _scaleFactor : 1;
                  if( cs != null )
                    scale = (cs.parameterId == ei.getParameterId() ) ? cs.scale : scale;

		  if (ei.getPrecision() != -2 &&
                      ei.getPrecision() != -1)
		  {
            	     _formater.setMaximumFractionDigits(ei.getPrecision());
            	     _formater.setMinimumFractionDigits(ei.getPrecision());
		     _formater.setGroupingUsed(_showComma);
		     this.value.setValue(_formater.format(ei.getValue() * scale));
		     return component;
		  }
		  else
		  {
                     _formater.setMaximumFractionDigits(340);
					 _formater.setMinimumFractionDigits(0);
                    _formater.setGroupingUsed(_showComma);
                 	this.value.setValue(_formater.format(ei.getValue() * scale));
                 	return component;
		  }
		}

		// Reached by non-ParameterValue cells and failed conversions. Column 0 still shows auto
		// row numbers even when the row header styling is off.
		if (table instanceof RmaJTable && ((RmaJTable)table).getAutoRowHeaders() &&
			column == 0)
		{
			this.value.setValue(Integer.toString(row + ((RmaJTable)table).getAutoRowHeaderOffset()));
			if (component instanceof JLabel)
				((JLabel)component).setHorizontalAlignment(SwingConstants.CENTER);
		}
		else
			this.value.setValue(value);

		return component;
	}

	/**
	 * Affects only later repaints; callers must repaint the table to see values in the new system.
	 */
	public void setDisplayUnitsSystem(int unitSystem)
	{
		_unitSystem = unitSystem;
	}

	/**
	 * Only one parameter-wide scale is held, so each call replaces the previous parameter and
	 * factor.
	 */
	public void setDisplayScaleFactor(int pid, double scale)
	{
		_paramIdForScaling  = pid;
		_scaleFactor = scale;
	}

	/**
	 * Opaque is forced so the header background paints even on components not made opaque by their
	 * constructor.
	 */
	private void applyHeaderStyle(JComponent component, JTable table)
	{
	            component.setOpaque(true);
		    component.setFont(table.getFont());
		    component.setForeground(UIManager.getColor("TableHeader.foreground"));
		    component.setBackground(UIManager.getColor("TableHeader.background"));
		    component.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}


        /**
         * Column scales take precedence over the parameter-wide scale, but only for values whose
         * parameter id equals pid. Calling again for the same column replaces the entry.
         */
        public void setDisplayScaleFactor( int col, int pid, double scale )
        {
          _columnScalingList.put( new Integer( col ), new ColumnScaling( this, scale, pid ) );
        }

	/**
	 * Null is stored as "" so the missing-value path always has text to set.
	 */
	public void setMissingString(String missingString)
	{
		if (missingString == null)
			missingString = "";
		_missingString = missingString;
	}


	public void setShowCommas(boolean showComma)
	{
		_showComma = showComma;
	}


	/**
	 * Holds the last value handed to the component. Subclasses override setValue to also push it
	 * into the component.
	 */
	public static class ValueProperty implements Serializable
	{
		protected Object value;

		private final RmaCellRenderer renderer;

		protected ValueProperty(RmaCellRenderer renderer)
		{
			this.renderer = renderer;
		}

		public void setValue(Object value)
		{
			this.value = value;
		}
	}  // end class ValueProperty

}
