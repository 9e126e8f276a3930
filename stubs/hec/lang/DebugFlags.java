// Stand-in for hec.lang.DebugFlags of the outside HEC library: tells whether debug output is on
// for a named area. Here the areas are listed, separated by commas, in the system property
// "hec.debugFlags" (for example -Dhec.debugFlags=units).
package hec.lang;

import java.util.Arrays;

public class DebugFlags
{
	public static boolean canDebug(String flag)
	{
		String flags = System.getProperty("hec.debugFlags");
		return flags != null && Arrays.asList(flags.split(",")).contains(flag);
	}
}
