// Stand-in for hec.data.Parameter of the outside HEC data library: the units each
// parameter is given in, per unit system (1 = English, 2 = SI).
package hec.data;

public class Parameter
{
	public static final int PARAMID_FLOW = 0;
	public static final int PARAMID_STAGE = 1;
	public static final int PARAMID_CURENCY = 5;

	// indexed by parameter id (flow, stage, precipitation, temperature, storage, currency), then unit system - 1
	private static final String[][] UNITS = {
		{"cfs", "cms"}, {"ft", "m"}, {"in", "mm"}, {"F", "C"}, {"acre-ft", "1000 m3"}, {"$", "$"}};

	public static String getUnitsStringForSystem(int paramId, int unitSystem)
	{
		if (paramId < 0 || paramId >= UNITS.length)
			throw new IllegalArgumentException("Unknown parameter " + paramId);
		if (!Units.isValidUnitsSystem(unitSystem))
			throw new IllegalArgumentException("Invalid unit system " + unitSystem);
		return UNITS[paramId][unitSystem - 1];
	}

	/** The unit system that names these units; dflt when none or both do. */
	static int unitSystemOf(String units, int dflt)
	{
		for (int i = 0; i < UNITS.length; i++)
			if (!UNITS[i][0].equals(UNITS[i][1]))
				for (int s = 0; s < 2; s++)
					if (UNITS[i][s].equals(units))
						return s + 1;
		return dflt;
	}
}
