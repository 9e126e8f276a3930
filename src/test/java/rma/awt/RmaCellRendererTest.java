package rma.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rma.awt.FieldTestUtil.paramValue;

import hec.data.ParamValue;
import hec.data.Parameter;
import hec.data.ParameterValue;
import hec.data.Units;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

import rma.util.ValueChecker;

public class RmaCellRendererTest
{
	static RmaJTable table(Object... cells)
	{
		RmaJTable t = new RmaJTable(null, new String[] {"A"});
		for (Object c : cells)
			t.appendRow(new Vector(Arrays.asList(c)));
		return t;
	}

	static JLabel shown(RmaJTable t, int row)
	{
		return (JLabel) t.prepareRenderer(t.getCellRenderer(row, 0), row, 0);
	}

	@Test
	public void decimalColumnShowsPrecisionAndFollowsTheTablesUnitSystem()
	{
		RmaJTable t = table(paramValue(10, 2, Parameter.PARAMID_STAGE, Units.ENGLISH), paramValue(3.14159, 2, -1, Units.ENGLISH));
		assertEquals("10.00", shown(t, 0).getText());
		assertEquals("3.14", shown(t, 1).getText());
		// 10 ft = 3.048 m; a factor of order 10 takes one rounding digit off the precision
		t.setDisplayUnitsSystem(Units.SI);
		assertEquals("3.00", shown(t, 0).getText());
		// a scale handed to the table applies to values of its parameter, converted or not
		t.setDisplayScaleFactor(Parameter.PARAMID_STAGE, 2);
		assertEquals("6.10", shown(t, 0).getText());
		t.setDisplayUnitsSystem(Units.ENGLISH);
		assertEquals("20.00", shown(t, 0).getText());
		assertEquals("3.14", shown(t, 1).getText());
	}

	@Test
	public void decimalEditorEditsInDisplayUnitsAndStoresDataUnits() throws Exception
	{
		RmaJTable t = table(paramValue(10, 2, Parameter.PARAMID_STAGE, Units.ENGLISH));
		RMADecimalField field = new RMADecimalField();
		t.getColumnModel().getColumn(0).setCellEditor(new RMACellEditor(field));
		t.setDisplayUnitsSystem(Units.SI);
		// the editor shows the value in the table's display units (10 ft = 3.048 m, rounded as shown)
		assertTrue(t.editCellAt(0, 0));
		assertEquals(3.0, Double.parseDouble(field.getText()), 0);
		field.getDocument().remove(0, field.getDocument().getLength());
		field.getDocument().insertString(0, "4", null);
		assertTrue(t.getCellEditor().stopCellEditing());
		// the model gets the edit back in the data's units: 4 m = 13.1 ft
		ParamValue stored = (ParamValue) t.getModel().getValueAt(0, 0);
		assertEquals(Units.ENGLISH, stored.getUnitSystem());
		assertEquals(13.1, stored.getValue(), 1e-9);
		assertEquals("4.0", shown(t, 0).getText());
		// the integer editor gives back a ParameterValue also for a cell already in the display units
		RmaJTable u = table(new ParameterValue(45, Parameter.PARAMID_FLOW));
		u.getColumnModel().getColumn(0).setCellEditor(new RMACellEditor(new RMAIntegerField()));
		assertTrue(u.editCellAt(0, 0));
		assertTrue(u.getCellEditor().getCellEditorValue() instanceof ParameterValue);
	}

	@Test
	public void columnScaleAppliesWhenParameterRoundingIsIgnored()
	{
		RmaJTable t = table(paramValue(10, 2, Parameter.PARAMID_STAGE, Units.ENGLISH));
		RmaCellRenderer r = new RmaCellRenderer();
		r.setDisplayScaleFactor(0, Parameter.PARAMID_STAGE, 100);
		r.setIgnoreParameterRounding(true);
		t.getColumnModel().getColumn(0).setCellRenderer(r);
		t.setDisplayUnitsSystem(Units.SI);
		assertEquals("304.8", shown(t, 0).getText());
	}

	@Test
	public void sharedLabelKeepsNothingFromThePreviousCell()
	{
		// a value whose units cannot be looked up shows itself, not the text of the cell before
		RmaJTable t = table("abc", paramValue(5, 1, 99, Units.SI), new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)), "def",
			paramValue(ValueChecker.UNDEFINED_DOUBLE, 1, Parameter.PARAMID_STAGE, Units.ENGLISH));
		assertEquals("abc", shown(t, 0).getText());
		assertEquals("5.0", shown(t, 1).getText());
		// an icon cell shows no text, and the next text cell no icon
		assertNotNull(shown(t, 2).getIcon());
		assertEquals("", shown(t, 2).getText());
		assertNull(shown(t, 3).getIcon());
		assertEquals("def", shown(t, 3).getText());
		// invalid values show the missing string
		((RmaCellRenderer) t.getDefaultRenderer(Object.class)).setMissingString("M");
		assertEquals("M", shown(t, 4).getText());
	}
}
