/*
 * Integer counterpart of the decimal spin box. An RMAIntegerField holds the value and its bounds,
 * and spinUp and spinDown step by _increment, wrapping at the bounds, before calling the base
 * class step.
 */
package rma.awt;

public class RmaIntegerJSpinBox extends RmaJSpinBox
{
	int _increment = 1;


	public void setIncrement(int nIncrement)
	{
		_increment = nIncrement;
	}

	/**
	 * Default bounds are 0 to 100 until setMinimum or setMaximum changes them.
	 */
	protected RmaJTextField createTextField()
	{
		RMAIntegerField aInt = new RMAIntegerField(Integer.MIN_VALUE, 3);
		int sMax = 100;
		int sMin = 0;
		aInt.setMinValue(sMin);
		aInt.setMaxValue(sMax);
		return aInt;
	}


	protected void spinUp()
	{
		int nNewValue = 0;
	    int value = ((RMAIntegerField) _valueField).getValue();
	    // An undefined field is set to 0 instead of being stepped.
	    if ( isUndefined() )
	    {
		value = 0;
	    }
	    else
	    {
		int maxValue = ((RMAIntegerField) _valueField).getMaxValue();
		int minValue = ((RMAIntegerField) _valueField).getMinValue();
	
			// With increment 5 and bounds 0 to 100, spinning up from 97 gives 0 because 102
			// exceeds the maximum, and spinning down from 3 gives 100.
			if (value + _increment <= maxValue)
				nNewValue = value + _increment;
			else
				nNewValue = minValue;
		}
		((RMAIntegerField) _valueField).setValue(nNewValue);
		super.spinUp();
	}

	protected void spinDown()
	{
		int nNewValue =0;
	    int value = ((RMAIntegerField) _valueField).getValue();
	    if ( isUndefined() )
	    {
		value = 0;
	    }
	    else
	    {
		int maxValue = ((RMAIntegerField) _valueField).getMaxValue();
		int minValue = ((RMAIntegerField) _valueField).getMinValue();
	
			if (value - _increment >= minValue)
				nNewValue = value - _increment;
			else
				nNewValue = maxValue;
		}
		((RMAIntegerField) _valueField).setValue(nNewValue);
		super.spinDown();
	}

    public void setValue(int nValue)
    {
	((RMAIntegerField)_valueField).setValue(nValue);
    }

    public int getValue()
    {
	return ((RMAIntegerField)_valueField).getValue();
    }


    public void setMaximum( int nValue )
    {
	((RMAIntegerField)_valueField).setMaxValue(nValue);
    }

    public void setMinimum( int nValue )
    {
	((RMAIntegerField) _valueField).setMinValue(nValue);
    }
}
