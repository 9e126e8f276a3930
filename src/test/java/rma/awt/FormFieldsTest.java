/*
 * Checks the form widgets against two stubs: FlowField, which names its units cms or cfs, and
 * Field, whose validity the test switches. The check box, radio button and combo box sit in a
 * ModPanel so the test can see a user change set the parent's modified flag. The units tests fill
 * %L and %S in the text from the labelled field. The tabbed-pane test shows a tab change refused
 * while a field on the current tab is invalid.
 */
package rma.awt;

import static org.junit.Assert.*;

import hec.data.Units;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class FormFieldsTest
{
	/** A value field that shows flows in cfs or cms. */
	static class FlowField extends JLabel implements DisplayUnitsAware
	{
		public String getDisplayUnitsString(int unitSystem)
		{
			// Any system other than SI, including an undefined one, gives cfs.
			return unitSystem == Units.SI ? "cms" : "cfs";
		}

		public void setDisplayUnitsSystem(int unitSystem)
		{
		}

		public void setDisplayScaleFactor(int parameterId, double scaleFactor)
		{
		}
	}

	/** A field that is valid only while it says so. */
	static class Field extends JLabel implements Validatable
	{
		boolean valid = true;

		/**
		 * The flag is ignored; the result is only the valid field.
		 */
		public boolean isValid(boolean flag)
		{
			return valid;
		}
	}

	@Test
	public void userChangesMarkTheFormModified()
	{
		FieldTestUtil.ModPanel form = new FieldTestUtil.ModPanel();
		RmaJCheckBox check = new RmaJCheckBox("Check");
		check.setChangeColor(Color.red);
		RmaJRadioButton radio = new RmaJRadioButton("Radio");
		radio.setChangeColor(Color.red);
		RmaJComboBox combo = new RmaJComboBox(new Object[] { "a", "b" });
		// The combo is made modifiable before its change is expected to mark it.
		combo.setModifiable(true);
		form.add(check);
		form.add(radio);
		form.add(combo);

		// setSelected called from code is expected not to mark the box; the later doClick does.
		check.setSelected(true);
		assertFalse(check.isModified());
		check.doClick();
		assertTrue(check.isModified());
		assertEquals(Color.red, check.getForeground());
		assertTrue(form.modified);

		// Resets the form so the next change is seen on its own.
		form.modified = false;
		radio.doClick();
		assertTrue(radio.isModified());
		assertEquals(Color.red, radio.getForeground());
		assertTrue(form.modified);

		form.modified = false;
		combo.setSelectedItem("b");
		assertTrue(combo.isModified());
		assertTrue(form.modified);
		// The tooltip follows the selected item.
		assertEquals("b", combo.getToolTipText());
	}

	@Test
	public void unitsLabelsShowTheUnitsOfTheirField()
	{
		FlowField flow = new FlowField();
		RmaJCheckBox check = new RmaJCheckBox("Flow (%L)");
		check.setLabelFor(flow);
		check.setDisplayUnitsSystem(Units.SI);
		assertEquals("Flow (cms)", check.getText());

		RmaJRadioButton radio = new RmaJRadioButton("Max %S");
		radio.setLabelFor(flow);
		radio.setDisplayUnitsSystem(Units.ENGLISH);
		assertEquals("Max cfs", radio.getText());
		radio.setDisplayUnitsSystem(Units.SI);
		assertEquals("Max cms", radio.getText());

		// made without text
		RmaJRadioButton later = new RmaJRadioButton();
		later.setText("Min (%L)");
		later.setLabelFor(flow);
		later.setDisplayUnitsSystem(Units.SI);
		assertEquals("Min (cms)", later.getText());

		try
		{
			// 7 is not an accepted units system, so IllegalArgumentException is expected.
			check.setDisplayUnitsSystem(7);
			fail();
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	@Test
	public void tabbedPaneKeepsAnInvalidTabSelected()
	{
		RMAJTabbedPane tabs = new RMAJTabbedPane();
		JPanel first = new JPanel();
		Field field = new Field();
		// The field sits two panels down, so validity is checked through nested containers.
		first.add(new JPanel());
		((JPanel)first.getComponent(0)).add(field);
		tabs.addTab("one", first);
		tabs.addTab("two", new JPanel());
		tabs.addTab("three", new JPanel());

		field.valid = false;
		// Leaving the tab with an invalid field is refused, and the selection stays at 0.
		tabs.setSelectedIndex(1);
		assertEquals(0, tabs.getSelectedIndex());
		field.valid = true;
		tabs.setSelectedIndex(2);
		assertEquals(2, tabs.getSelectedIndex());

		// removing the selected last tab does not throw, and checking goes on
		tabs.removeTabAt(2);
		// The same first panel is added again after removeAll, and the check must still refuse
		// leaving it.
		tabs.removeAll();
		tabs.addTab("one", first);
		tabs.addTab("two", new JPanel());
		field.valid = false;
		tabs.setSelectedIndex(1);
		assertEquals(0, tabs.getSelectedIndex());
	}
}
