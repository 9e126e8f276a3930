package rma.util;

/**
 * Constants of the library.
 */
public class RMAConst
{
	/** False for NaN, the infinities and the undefined marker. */
	public static boolean isValidValue(double value)
	{
		return ValueChecker.isValidValue(value);
	}
}
