package rma.util;

/**
 * Switch for debug output.
 */
public class DebugLog
{
	public static boolean enabled;
}
