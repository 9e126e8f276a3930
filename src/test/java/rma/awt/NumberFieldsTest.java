/*
 * Checks the numeric entry widgets through setters and typed keys: the decimal and integer fields
 * with their bounds, precision and unit conversion, and the military time field. It also covers
 * the integer and double spin boxes, the location and latitude widgets, and the IP address panel.
 * assertQuietlyInvalid is shared by the bounds tests: it turns messages on and checks that
 * isValid(false) still opens no Warning dialog.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.FieldTestUtil.paramValue;
import static rma.awt.FieldTestUtil.type;

import hec.data.Parameter;
import hec.data.ParameterValue;
import hec.data.Units;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NumberFieldsTest
{
	@Test
	public void decimalFieldShowsValueRefusesLettersAndHoldsPrecision()
	{
		RMADecimalField f = new RMADecimalField();
		f.setValue(12.5);
		assertEquals("12.5", f.getText());
		assertEquals(12.5, f.getValue(), 0);
		f.setText("");
		// The letters are dropped, leaving "1.5".
		type(f, "1a.b5");
		assertEquals("1.5", f.getText());
		assertEquals(1.5, f.getValue(), 0);
		f.setPrecision(2);
		f.setValue(0);
		// With precision 2, zero is padded to "0.00" and 1.234 shows as "1.23".
		assertEquals("0.00", f.getText());
		f.setValue(1.234);
		assertEquals("1.23", f.getText());
	}

	/** A quiet check of the invalid field shows no Warning dialog. */
	static void assertQuietlyInvalid(RmaJTextField f)
	{
		f.setShowErrorMsg(true);
		assertFalse(f.isValid(false));
		// An empty event-thread task lets events queued by isValid run first, so a dialog would
		// already be showing.
		WindowTestUtil.edt(() -> { });
		for (Window w : Window.getWindows())
			assertFalse(w.isShowing() && w instanceof Dialog && "Warning".equals(((Dialog) w).getTitle()));
		// Turned off again as the bounds tests set it.
		f.setShowErrorMsg(false);
	}

	@Test
	public void decimalFieldBoundsAreVerified()
	{
		RMADecimalField f = new RMADecimalField();
		f.setShowErrorMsg(false);
		f.setMinValue(0);
		f.setMaxValue(10);
		// 12 is above the maximum of 10.
		type(f, "12");
		assertFalse(f.isValid(true));
		assertQuietlyInvalid(f);
		f.setText("");
		// -1 is below the minimum of 0.
		type(f, "-1");
		assertFalse(f.isValid(true));
		f.setText("");
		type(f, "10");
		assertTrue(f.isValid(true));
		f.setText("");
		// An empty field passes while empty is allowed.
		assertTrue(f.isValid(true));
		f.setEmptyOk(false);
		f.setMinValue(1);
		assertFalse(f.isValid(true)); // empty reads as 0, below the minimum
		// With no lower bound, the empty field's 0 passes even though empty is no longer allowed.
		f.setMinValue(Double.NEGATIVE_INFINITY);
		assertTrue(f.isValid(true));
	}

	@Test
	public void decimalFieldConvertsWithDisplayUnits()
	{
		RMADecimalField f = new RMADecimalField();
		// 1000 cfs with two decimals.
		f.setValue(paramValue(1000, 2, Parameter.PARAMID_FLOW, Units.ENGLISH));
		assertEquals(1000, Double.parseDouble(f.getText()), 0);
		f.setDisplayUnitsSystem(Units.SI);
		// The text is expected to read 28 in SI units, while getValue keeps returning the 1000
		// cfs.
		assertEquals(28, Double.parseDouble(f.getText()), 0);
		assertEquals(1000, f.getValue(), 0);
		assertEquals("cms", f.getDisplayUnitsString(Units.SI));

		RMADecimalField s = new RMADecimalField();
		s.setValue(paramValue(100, 0, Parameter.PARAMID_FLOW, Units.ENGLISH));
		// Flow is shown ten times larger, so typing 2000 stores 200 cfs.
		s.setDisplayScaleFactor(Parameter.PARAMID_FLOW, 10);
		s.setText("");
		type(s, "2000"); // 200 cfs, shown scaled by 10
		s.setDisplayUnitsSystem(Units.SI);
		assertEquals(57, Double.parseDouble(s.getText()), 0); // 5.66 cms, scaled once
	}

	@Test
	public void integerFieldValueFollowsSetTextAndRefusesLetters()
	{
		RMAIntegerField f = new RMAIntegerField(5, 4);
		assertEquals("5", f.getText());
		assertEquals(5, f.getValue());
		f.setText("7");
		assertEquals(7, f.getValue());
		f.setText("");
		// An empty field reports Integer.MIN_VALUE.
		assertEquals(Integer.MIN_VALUE, f.getValueUndefined());
		type(f, "1a");
		assertEquals("1", f.getText());
		assertEquals(1, f.getValue());
	}

	@Test
	public void integerFieldBoundsAndUnitConversion()
	{
		RMAIntegerField f = new RMAIntegerField();
		f.setShowErrorMsg(false);
		f.setMinValue(0);
		f.setMaxValue(10);
		f.setText("11");
		assertFalse(f.isValid(true));
		assertQuietlyInvalid(f);
		f.setText("10");
		assertTrue(f.isValid(true));

		// 100 cfs.
		ParameterValue pv = new ParameterValue(100, Parameter.PARAMID_FLOW);
		pv.setUnitSystem(Units.ENGLISH);
		RMAIntegerField g = new RMAIntegerField();
		g.setValue(pv);
		g.setDisplayUnitsSystem(Units.SI);
		assertEquals("2", g.getText()); // 2.83 cms, shown truncated rather than blanked
		assertEquals(100, g.getValue()); // the data value kept, not 2 cms back in cfs
		g.setDisplayUnitsSystem(Units.ENGLISH);
		assertEquals("100", g.getText());
		g.setText("");
		type(g, "200");
		g.setDisplayUnitsSystem(Units.SI);
		assertEquals("5", g.getText()); // 200 cfs typed is 5.66 cms
		// 3 cms times 35.3147 is 105.94 cfs. The expected 105 shows that the stored value is cut
		// down, not rounded.
		g.setText("");
		type(g, "3");
		assertEquals(105, g.getValue()); // 3 cms in cfs
		// Clearing the modified flag leaves the stored value at 105.
		g.setModified(false);
		assertEquals(105, g.getValue());
	}

	@Test
	public void militaryTimeIsPaddedAndFiltered()
	{
		RMAMiltaryTimeField f = new RMAMiltaryTimeField(0, 6);
		f.setShowErrorMsg(false);
		// 930 is padded to four digits as "0930".
		f.setValue(930);
		assertEquals("0930", f.getText());
		assertEquals(930, f.getValue());
		f.setText("");
		type(f, "25401");
		assertEquals("240", f.getText()); // 5 after 2 refused, then only 0 after 24
		// "240" is not yet a full time, so the field is invalid.
		assertFalse(f.isValid(true));
		assertQuietlyInvalid(f);
		type(f, "0");
		// 2400 is accepted as a valid time.
		assertEquals(2400, f.getValue());
		assertTrue(f.isValid(true));
		f.setText("");
		// Without minutes, "1230" keeps "1", "2" and "0", and the "3" is refused.
		f.setAllowMinutes(false);
		type(f, "1230");
		assertEquals("120", f.getText());
	}

	@Test
	public void spinBoxesStepWrapAndRound()
	{
		RmaIntegerJSpinBox box = new RmaIntegerJSpinBox();
		final List<String> commands = new ArrayList<String>();
		box.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				commands.add(e.getActionCommand());
			}
		});
		// The expected values imply a range of 0 to 100 that wraps: 60 goes to 90, then 120 wraps
		// to 0, and stepping down from 0 gives 100.
		box.setIncrement(30);
		box.setValue(60);
		box._jbUp.doClick();
		assertEquals(90, box.getValue());
		box._jbUp.doClick();
		assertEquals(0, box.getValue());
		box._jbDown.doClick();
		assertEquals(100, box.getValue());
		// Each click fires an action whose command names its direction.
		assertEquals("[spinUp, spinUp, spinDown]", commands.toString());
		assertTrue(box.isModified());

		RmaDoubleJSpinBox dbox = new RmaDoubleJSpinBox();
		dbox.setValue(1.23456);
		// The value is rounded to two decimals, so 1.23456 becomes 1.23.
		assertEquals(1.23, dbox.getValue(), 0);
		dbox.setIncrement(0.5);
		dbox._jbUp.doClick();
		assertEquals(1.73, dbox.getValue(), 1e-9);
		// 99.9 plus 0.5 passes the top, and the value wraps to 0.
		dbox.setValue(99.9);
		dbox._jbUp.doClick();
		assertEquals(0, dbox.getValue(), 0);
		dbox.clear();
		assertTrue(dbox.isUndefined());
	}

	@Test
	public void locationComponentRoundTripsDegreesMinutesSeconds()
	{
		// The range is -90 to 90. 45d30m36s is 45 + 30/60 + 36/3600 = 45.51.
		RmaJLocationComponent c = new RmaJLocationComponent("45d30m36s", -90, 90) {};
		assertEquals(45.51, c.doubleValue(), 1e-9);
		// Seconds are written back with one decimal.
		assertEquals("45d30m36.0s", c.getRMAText());
		c.setValue(-45.51);
		assertEquals(-45.51, c.doubleValue(), 1e-9);
		c.setValue(0.5);
		assertEquals(0.5, c.doubleValue(), 1e-9);
		c.setValue(-0.5);
		assertEquals(-0.5, c.doubleValue(), 1e-9);
		c.setRMAText(RmaJLocationComponent.UNDEFINED);
		assertEquals(RmaJLocationComponent.UNDEFINED, c.getRMAText());
		// 95 is outside ±90, so the text becomes UNDEFINED.
		c.setValue(95);
		assertEquals(RmaJLocationComponent.UNDEFINED, c.getRMAText());
	}

	@Test
	public void latLongPanelPacksDegreesMinutesSeconds()
	{
		LatLongJPanel p = new LatLongJPanel(LatLongJPanel.LATITUDE);
		p.setValue(-45030012.5);
		// A negative latitude shows direction S, and getDegrees returns -45.
		assertEquals("S", p.directionField.getText());
		assertEquals(-45030012.5, p.getValue(), 1e-6);
		assertEquals(-45, p.getDegrees());
		p.setValue(30000);
		assertEquals(30000, p.getValue(), 1e-6);
		// Typing "s" into the direction field negates the value.
		type(p.directionField, "s");
		assertEquals(-30000, p.getValue(), 1e-6);
	}

	@Test
	public void ipAddressRoundTripsAndOctetsStopAt255()
	{
		RmaIpAddressPanel p = new RmaIpAddressPanel();
		p.setText("192.168.0.1");
		assertEquals("192.168.0.1", p.getText());
		p.setText("10.0.0.1");
		assertEquals("10.0.0.1", p.getText());

		// The first octet's field is reached through the static accessor.
		RMAIntegerField octet = RmaIpAddressPanel.getFirstOctetFld(p);
		octet.setShowErrorMsg(false);
		octet.setText("256");
		assertFalse(octet.isValid(true));
		octet.setText("255");
		assertTrue(octet.isValid(true));
		octet.setText("");
		// A minus sign is refused in an octet.
		type(octet, "-");
		assertEquals("", octet.getText());

		final StringBuilder seen = new StringBuilder();
		// Keys typed into the octet field are expected to reach listeners on the panel as well.
		p.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				seen.append(e.getKeyChar());
			}
		});
		type(octet, "12");
		assertEquals("12", seen.toString());
		// Typing into an octet marks the whole panel modified.
		assertTrue(p.isModified());
	}
}
