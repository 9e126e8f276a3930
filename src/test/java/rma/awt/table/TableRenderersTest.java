/*
 * Tests the table header renderers, header tool tips, the per-row cell editor and several value
 * renderers against RmaJTable. Renderers are called directly through
 * getTableCellRendererComponent, and lines and text read back what the returned JList or JLabel
 * shows. The %L and %S markers in header text are replaced: UnitsHeaderRenderer puts in the
 * column's unit, and TimeZoneHeaderRenderer puts in the zone id. Times and parameter values are
 * formatted in the renderer's own zone or unit system.
 */
package rma.awt.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static rma.awt.FieldTestUtil.paramValue;

import hec.data.ParamValue;
import hec.data.Parameter;
import hec.data.Units;
import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.TimeZone;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.junit.Test;

import rma.awt.RmaJTable;
import rma.awt.RmaJTextField;

public class TableRenderersTest
{
	/**
	 * Joins a JList's model entries with |, so a multi-line header becomes one comparable string,
	 * for example lines a and b give a|b.
	 */
	static String lines(Component list)
	{
		ListModel m = ((JList) list).getModel();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < m.getSize(); i++)
			sb.append(i > 0 ? "|" : "").append(m.getElementAt(i));
		return sb.toString();
	}

	static RmaJTable table(String... labels)
	{
		return new RmaJTable(null, labels);
	}

	@Test
	public void headerRenderersShowTheirColumnsText()
	{
		RmaJTable t = table("Stage (%L)", "Time\n(%S)");
		((AppendableTableModel) t.getModel()).setColumnParameters(new int[] {Parameter.PARAMID_STAGE, -1});
		// MleHeadRenderer splits its value at newlines into list entries.
		assertEquals("a|b", lines(new MleHeadRenderer().getTableCellRendererComponent(t, "a\nb", false, false, -1, 0)));

		UnitsHeaderRenderer units = new UnitsHeaderRenderer();
		t.getColumnModel().getColumn(0).setHeaderRenderer(units);
		// In the table's default unit system stage shows in ft; after switching to SI, both
		// markers give m.
		assertEquals("Stage (ft)", lines(units.getTableCellRendererComponent(t, "Stage (%L)", false, false, -1, 0)));
		// the table hands its display unit system to its header renderers
		t.setDisplayUnitsSystem(Units.SI);
		assertEquals("Stage (m)", lines(units.getTableCellRendererComponent(t, "Stage (%L)", false, false, -1, 0)));
		assertEquals("Count m, max m", lines(units.getTableCellRendererComponent(t, "Count %L, max %S", false, false, -1, 0)));
		assertEquals("Flow ()", lines(units.getTableCellRendererComponent(t, "Flow (%S)", false, false, -1, 1)));

		TimeZoneHeaderRenderer tz = new TimeZoneHeaderRenderer(TimeZone.getTimeZone("UTC"));
		// The zone id UTC replaces %S, and the newline still splits the header into two lines.
		assertEquals("Time|(UTC)", lines(tz.getTableCellRendererComponent(t, "Time\n(%S)", false, false, -1, 1)));
	}

	@Test
	public void toolTipHeaderTipsByModelColumn()
	{
		RmaJTable t = table("Short", "A long header\nof two lines");
		ToolTipHeader h = new ToolTipHeader(t.getColumnModel());
		t.setTableHeader(h);
		// Column 1 is narrowed and moved to view position 0, so the point (5,5) lies over it while
		// its model index stays 1.
		t.getColumnModel().getColumn(1).setWidth(20);
		t.moveColumn(1, 0);
		MouseEvent overFirst = new MouseEvent(h, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false);
		// no tips: a clipped header shows its full text, as HTML when it has several lines
		assertEquals("<html>A long header<br>of two lines</html>", h.getToolTipText(overFirst));
		h.setToolTipStrings(new String[] {"tip 0", "tip 1"});
		// Once tips are set they are picked by model index, so the moved column gets tip 1, not
		// tip 0.
		assertEquals("tip 1", h.getToolTipText(overFirst));
		MouseEvent ctrlShift = new MouseEvent(h, MouseEvent.MOUSE_MOVED, 0, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, 5, 5, 0, false);
		// Holding Ctrl and Shift shows the column's width instead, here the 20 set above.
		assertEquals("20", h.getToolTipText(ctrlShift));
	}

	@Test
	public void rowCellEditorUsesTheRowsEditor()
	{
		RmaJTable t = table("A");
		t.setNumRows(2);
		RowCellEditor rows = new RowCellEditor();
		JComboBox combo = new JComboBox(new String[] {"x", "y"});
		// Row 1 gets its own combo editor; row 0 has none and edits through the table's
		// RmaJTextField editor.
		rows.add(1, new DefaultCellEditor(combo));
		t.getColumnModel().getColumn(0).setCellEditor(rows);
		assertTrue(t.editCellAt(0, 0));
		assertTrue(t.getEditorComponent() instanceof RmaJTextField);
		((JTextField) t.getEditorComponent()).setText("typed");
		t.getCellEditor().stopCellEditing();
		// Stopping the edit writes the typed text into row 0.
		assertEquals("typed", t.getValueAt(0, 0));
		assertTrue(t.editCellAt(1, 0));
		assertSame(combo, t.getEditorComponent());
		combo.setSelectedItem("y");  // the combo's editor stops on the choice
		assertEquals("y", t.getValueAt(1, 0));
	}

	@Test
	public void valueRenderersShowTheirCells()
	{
		RmaJTable t = table("A");
		HecTimeArray times = new HecTimeArray(1);
		// One time at midnight on 5 Mar 2001, shown by a date renderer and a time renderer, both
		// set to UTC.
		times.setElementAt(new HecTime("05Mar2001", "0000"), 0);
		RmaDateTimeRenderer date = new RmaDateTimeRenderer(RmaDateTimeRenderer.DATE_RENDERER);
		RmaDateTimeRenderer time = new RmaDateTimeRenderer(RmaDateTimeRenderer.TIME_RENDERER);
		date.setTimeZone(TimeZone.getTimeZone("UTC"));
		time.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals("05Mar2001", text(date, t, times));
		assertEquals("0000", text(time, t, times));
		times.element(0).showTimeAsBeginningOfDay(true);
		// Shown as beginning of day, midnight reads 2400 instead of 0000.
		assertEquals("2400", text(time, t, times));
		// shown in another zone: 0000 UTC is 1900 the day before in UTC-5
		time.setTimeZone(TimeZone.getTimeZone("GMT-5"));
		assertEquals("1900", text(time, t, times));
		// A value that is not a time array is shown as its own text.
		assertEquals("other", text(date, t, "other"));

		ParamValue v = paramValue(10, 1, Parameter.PARAMID_STAGE, Units.ENGLISH);
		ParameterStringCellRenderer ps = new ParameterStringCellRenderer();
		assertEquals("10.0 ft", text(ps, t, v));
		ps.setDisplayUnitsSystem(Units.SI);
		// 10 ft is 3.048 m and shows as 3.0 m; the renderer's text is aligned left.
		assertEquals("3.0 m", text(ps, t, v));
		assertEquals(JLabel.LEFT, ps.getHorizontalAlignment());
	}

	/**
	 * Renders row 0, column 0 unselected and unfocused, and returns the JLabel's text.
	 */
	static String text(javax.swing.table.TableCellRenderer r, RmaJTable t, Object value)
	{
		return ((JLabel) r.getTableCellRendererComponent(t, value, false, false, 0, 0)).getText();
	}

	@Test
	public void comboBoxRendererShowsTheValueInTheCellsColours() throws Exception
	{
		RmaJTable t = table("A");
		ComboBoxRenderer r = new ComboBoxRenderer();
		JComboBox c = (JComboBox) r.getTableCellRendererComponent(t, "2", false, false, 0, 0);
		// The renderer is a combo box whose single item is the cell's value.
		assertEquals(1, c.getItemCount());
		assertEquals("2", c.getSelectedItem());
		// a selected cell paints its value in the table's selection colour
		r.getTableCellRendererComponent(t, null, true, false, 0, 0);
		// A null value shows as the empty string.
		assertEquals("", c.getSelectedItem());
		c.setSize(80, 20);
		c.doLayout();
		BufferedImage img = new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		// Pixel (3,10) lies inside the box and must carry the table's selection background after
		// the selected render.
		assertEquals(t.getSelectionBackground().getRGB(), img.getRGB(3, 10));

		// the demo: a table whose three columns edit and draw as combo boxes
		SwingUtilities.invokeAndWait(() -> {
			ComboBoxRenderer.main(new String[0]);
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f.isVisible() && f instanceof JFrame) {
					// Reaches the demo table through content pane, scroll pane and viewport;
					// column 2 must render with ComboBoxRenderer and edit through a JComboBox.
					RmaJTable demo = (RmaJTable) ((javax.swing.JScrollPane) ((JFrame) f).getContentPane().getComponent(0)).getViewport().getView();
					TableColumn col = demo.getColumnModel().getColumn(2);
					assertTrue(col.getCellRenderer() instanceof ComboBoxRenderer);
					assertTrue(((Component) ((rma.awt.RMACellEditor) col.getCellEditor()).getComponent()) instanceof JComboBox);
					f.dispose();
				}
		});
	}
}
