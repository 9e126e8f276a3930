// Stand-in for hec.data.ParameterValue of the outside HEC data library (the integer
// cell values named hec.data.m and the self-rendering values named hec.data.l are this
// type): a value of a parameter, in one unit system, with a display precision.
package hec.data;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ParameterValue
{
	protected double _value;
	/** -1 or Integer.MIN_VALUE: no parameter, so no units. */
	protected int _parameterId = -1;
	protected int _unitSystem = Units.ENGLISH;
	/** Number of fraction digits shown; -1 or -2 for no fixed precision. */
	protected int _precision = -1;

	public ParameterValue()
	{
	}

	public ParameterValue(int value, int parameterId)
	{
		_value = value;
		_parameterId = parameterId;
		_precision = 0;
	}

	public double getValue()
	{
		return _value;
	}

	public int getParameterId()
	{
		return _parameterId;
	}

	public int getUnitSystem()
	{
		return _unitSystem;
	}

	public void setUnitSystem(int unitSystem)
	{
		_unitSystem = unitSystem;
	}

	public int getPrecision()
	{
		return _precision;
	}

	ParameterValue copy()
	{
		ParameterValue v = newInstance();
		v._value = _value;
		v._parameterId = _parameterId;
		v._unitSystem = _unitSystem;
		v._precision = _precision;
		return v;
	}

	ParameterValue newInstance()
	{
		return new ParameterValue();
	}

	/** The value in the given unit system (its own when that is not valid), followed by its units. */
	public String renderString(int unitSystem)
	{
		if (_parameterId < 0 || !Units.isValidUnitsSystem(unitSystem) || unitSystem == _unitSystem)
			return withUnits(this, _unitSystem);
		try {
			return withUnits(Units.convertUnits(this, Parameter.getUnitsStringForSystem(_parameterId, _unitSystem),
				Parameter.getUnitsStringForSystem(_parameterId, unitSystem)), unitSystem);
		} catch (UnitsConversionException e) {
			return withUnits(this, _unitSystem);
		}
	}

	private static String withUnits(ParameterValue v, int unitSystem)
	{
		if (v._parameterId < 0)
			return v.toString();
		return v + " " + Parameter.getUnitsStringForSystem(v._parameterId, unitSystem);
	}

	public String toString()
	{
		DecimalFormat df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
		df.setMaximumFractionDigits(_precision < 0 ? 340 : _precision);
		df.setMinimumFractionDigits(_precision < 0 ? 0 : _precision);
		return df.format(_value);
	}
}
