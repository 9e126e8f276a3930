package hec.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UnitsTest
{
	@Test
	public void convertsBetweenTheSystemsBothWays() throws Exception
	{
		double[] v = {100, 212, 1};
		Units.convertUnits(v, "cfs", "cms");
		assertEquals(2.8316846592, v[0], 1e-9);
		Units.convertUnits(v, "cms", "cfs");
		assertEquals(100, v[0], 1e-9);
		double[] t = {212, -40};
		Units.convertUnits(t, "F", "C");
		assertEquals(100, t[0], 1e-9);
		assertEquals(-40, t[1], 1e-9);
		for (int id = Parameter.PARAMID_FLOW; id <= Parameter.PARAMID_CURENCY; id++) {
			double[] r = {123.25};
			String en = Parameter.getUnitsStringForSystem(id, 1), si = Parameter.getUnitsStringForSystem(id, 2);
			Units.convertUnits(r, en, si);
			Units.convertUnits(r, si, en);
			assertEquals(en, 123.25, r[0], 1e-9);
		}
		assertEquals(0.3048, Units.getScalarFactor("ft", "m"), 1e-12);
	}

	@Test
	public void convertedValueKeepsPrecisionAndTakesTheNewSystem() throws Exception
	{
		ParamValue pv = new ParamValue();
		pv.setValue("10.50");
		pv.setParameterId(Parameter.PARAMID_PRECIP);
		ParamValue mm = Units.convertUnits(pv, "in", "mm");
		assertEquals(266.7, mm.getValue(), 1e-9);
		assertEquals(2, mm.getPrecision());
		assertEquals(2, mm.getUnitSystem());
		assertEquals(10.5, pv.getValue(), 0);
		assertEquals("266.70 mm", mm.renderString(Integer.MIN_VALUE));
		assertEquals("10.50 in", mm.renderString(1));
	}

	@Test
	public void unitsOfAnotherKindOrUnknownUnitsAreRefused()
	{
		String[][] bad = {{"cfs", "m"}, {"furlong", "m"}};
		for (int i = 0; i < bad.length; i++) {
			try {
				Units.convertUnits(new double[] {1}, bad[i][0], bad[i][1]);
				fail(bad[i][0]);
			} catch (ConversionException e) {
				// RmaCellRenderer catches it under this name
			}
		}
	}
}
