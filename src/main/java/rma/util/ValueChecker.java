package rma.util;

/**
 * Tells usable numbers from the library's markers: -Float.MAX_VALUE stands for an undefined value
 * (fields show it blank), and NaN or an infinity is no value either.
 */
public class ValueChecker
{
	public static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;

	public static boolean isUndefinedValue(double value)
	{
		return value == UNDEFINED_DOUBLE;
	}

	public static boolean isValidValue(double value)
	{
		return !Double.isNaN(value) && !Double.isInfinite(value) && !isUndefinedValue(value);
	}
}
