// Stand-in for hec.data.Units of the outside HEC data library: converts values between
// the units of the English (1) and SI (2) unit systems that Parameter names.
package hec.data;

public class Units
{
	public static final int ENGLISH = 1;
	public static final int SI = 2;

	// name, kind, then factor and offset that take a value to the kind's base unit
	private static final Object[][] UNITS = {
		{"cfs", "flow", 0.028316846592, 0.0}, {"cms", "flow", 1.0, 0.0},
		{"ft", "length", 0.3048, 0.0}, {"m", "length", 1.0, 0.0},
		{"in", "depth", 25.4, 0.0}, {"mm", "depth", 1.0, 0.0},
		{"F", "temperature", 5.0 / 9.0, -32.0 * 5.0 / 9.0}, {"C", "temperature", 1.0, 0.0},
		{"acre-ft", "volume", 1.23348183754752, 0.0}, {"1000 m3", "volume", 1.0, 0.0},
		{"$", "currency", 1.0, 0.0}};

	public static boolean isValidUnitsSystem(int unitSystem)
	{
		return unitSystem == ENGLISH || unitSystem == SI;
	}

	private static Object[] find(String units) throws UnitsConversionException
	{
		for (int i = 0; i < UNITS.length; i++)
			if (UNITS[i][0].equals(units))
				return UNITS[i];
		throw new UnitsConversionException("Unknown units \"" + units + "\"");
	}

	private static Object[][] pair(String from, String to) throws UnitsConversionException
	{
		Object[] f = find(from), t = find(to);
		if (!f[1].equals(t[1]))
			throw new UnitsConversionException("Cannot convert " + from + " to " + to);
		return new Object[][] {f, t};
	}

	/** The factor that multiplies a value in from units to give to units, offsets aside. */
	public static double getScalarFactor(String from, String to) throws UnitsConversionException
	{
		Object[][] p = pair(from, to);
		return (Double)p[0][2] / (Double)p[1][2];
	}

	/** Converts the values in place. */
	public static void convertUnits(double[] values, String from, String to) throws UnitsConversionException
	{
		Object[][] p = pair(from, to);
		double fromFactor = (Double)p[0][2], fromOffset = (Double)p[0][3];
		double toFactor = (Double)p[1][2], toOffset = (Double)p[1][3];
		for (int i = 0; i < values.length; i++)
			values[i] = (values[i] * fromFactor + fromOffset - toOffset) / toFactor;
	}

	/** Returns a copy of the value in to units; the precision stays. */
	public static ParamValue convertUnits(ParamValue value, String from, String to) throws UnitsConversionException
	{
		ParamValue v = (ParamValue)value.copy();
		convert(v, from, to);
		return v;
	}

	public static ParameterValue convertUnits(ParameterValue value, String from, String to) throws UnitsConversionException
	{
		ParameterValue v = value.copy();
		convert(v, from, to);
		return v;
	}

	private static void convert(ParameterValue v, String from, String to) throws UnitsConversionException
	{
		double[] d = {v._value};
		convertUnits(d, from, to);
		v._value = d[0];
		if (!from.equals(to))
			v._unitSystem = Parameter.unitSystemOf(to, v._unitSystem);
	}
}
