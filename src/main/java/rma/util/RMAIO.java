package rma.util;

/**
 * Input and output helpers of the library.
 */
public class RMAIO
{
	/** The value rounded half up to the given number of decimals. */
	public static double round(double value, int decimals)
	{
		return GeneralUtil.round(value, decimals);
	}
}
