package rma.util;

/**
 * Switch for debug output, on with the system property rma.debug=true.
 */
public class DebugLog
{
	public static boolean enabled = Boolean.getBoolean("rma.debug");
}
