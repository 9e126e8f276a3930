/*
 * A spin box for decimal values held in an RMADecimalField, with stepping that wraps around.
 * spinUp and spinDown compute the next value from the field's current value, its bounds and
 * _increment, write it to the field, and only then call the base class step. setValue passes the
 * value through GeneralUtil.round with _precision before storing it.
 */
package rma.awt;

import rma.util.GeneralUtil;

public class RmaDoubleJSpinBox extends RmaJSpinBox
{
	double _increment = 1;
	int _precision = 2;

	/**
	 * Keeps the local copy used by setValue in step with the field's own precision.
	 */
	public void setPrecision(int digits)
	{
		_precision = digits;
		((RMADecimalField)_valueField).setPrecision(_precision);
	}

	public void setIncrement(double dIncrement)
	{
		_increment = dIncrement;
	}

	/**
	 * The field starts with bounds 0 to 100 until setMinimum or setMaximum changes them.
	 */
	protected RmaJTextField createTextField()
	{
		RMADecimalField aDecimal = new RMADecimalField(0,4);
		aDecimal.setValue(-Float.MAX_VALUE);
		aDecimal.setMinValue(0);
		aDecimal.setMaxValue(100);
		return aDecimal;
	}


	protected void spinUp()
	{
		double dNewValue = 0;
	    double value = ((RMADecimalField) _valueField).getValue();
	    // When the field is undefined, the new value stays at its initial 0.
	    if ( isUndefined() )
	    {
		value = 0;
	    }
	    else
	    {
		double maxValue = ((RMADecimalField) _valueField).getMaxValue();
		double minValue = ((RMADecimalField) _valueField).getMinValue();
	
			// Stepping past a bound wraps to the other bound. With bounds 0 to 100 and increment
			// 1, spinning up from 100 gives 0, and spinning down from 0 gives 100.
			if (value + _increment <= maxValue)
				dNewValue = value + _increment;
			else
				dNewValue = minValue;
		}
		((RMADecimalField) _valueField).setValue(dNewValue);
		super.spinUp();
	}

	protected void spinDown()
	{
		double dNewValue =0;
	    double value = ((RMADecimalField) _valueField).getValue();
	    if ( isUndefined() )
	    {
		value = 0;
	    }
	    else
	    {
		double maxValue = ((RMADecimalField) _valueField).getMaxValue();
		double minValue = ((RMADecimalField) _valueField).getMinValue();
	
			if (value - _increment >= minValue)
				dNewValue = value - _increment;
			else
				dNewValue = maxValue;
		}
		((RMADecimalField) _valueField).setValue(dNewValue);
		super.spinDown();
	}

    public void setValue(double value)
    {        
        value = GeneralUtil.round(value, _precision);
	((RMADecimalField)_valueField).setValue(value);
    }

    public double getValue()
    {
	return ((RMADecimalField)_valueField).getValue();

    }


    public void setMaximum( double value )
    {
	((RMADecimalField)_valueField).setMaxValue(value);
    }

    public void setMinimum( double value )
    {
	((RMADecimalField) _valueField).setMinValue(value);
    }
}
