/*
 * Tests three things. The first is AccessTable's row appending. The second is the print renderer
 * panes, which paint cells and headers for printing. The third is TwoTablesOneFixedPanel, whose
 * upper table follows the lower one's scrolling, column widths and column moves. Painting is
 * checked by counting pixels of one colour in a small image. The panel tests run through
 * invokeAndWait and dispose their frames at the end.
 */
package rma.awt.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.CellRendererPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import rma.awt.RmaJTable;

public class TablesPanelTest
{
	@Test
	public void accessTableAppendsARowWhenEditingStartsOnTheLastRow()
	{
		AccessTable t = new AccessTable(null);
		t.setColumnLabels(new String[] {"A", "B"});
		t.setNumRows(1);
		// Editing in the last row appends one, giving 2 rows; editing row 0 again, no longer the
		// last, adds nothing.
		assertTrue(t.editCellAt(0, 1));
		assertEquals(2, t.getRowCount());
		t.getCellEditor().stopCellEditing();
		assertTrue(t.editCellAt(0, 0));
		assertEquals(2, t.getRowCount());
	}

	/** Paints c through the pane, as a caller's printing does, and counts its pixels of the colour. */
	private static int pixels(CellRendererPane pane, Component c, Color color)
	{
		// 40x16 is 640 pixels, so more than 300 of a colour means the component is mostly filled
		// with it.
		BufferedImage img = new BufferedImage(40, 16, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.createGraphics();
		// The final true asks the CellRendererPane to validate c before painting it.
		pane.paintComponent(g, c, null, 0, 0, 40, 16, true);
		g.dispose();
		int n = 0;
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 16; y++)
				if (img.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	@Test
	public void cellsAndHeadersPrintThroughThePrintPanes()
	{
		RmaJTable t = new RmaJTable(null, new String[] {"A", "B"});
		t.setValueAt("x", 0, 0);
		t.setValueAt(Boolean.TRUE, 0, 1);
		// A red table background is carried into both prepared renderers, the text cell and the
		// Boolean check box.
		t.setBackground(Color.red);
		Component cell = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
		Component box = t.prepareRenderer(t.getDefaultRenderer(Boolean.class), 0, 1);
		PrintProperties pp = new PrintProperties();
		PrintCellRendererPane cells = new PrintCellRendererPane();
		cells.setPrintProperties(pp);
		assertTrue(pixels(cells, cell, Color.red) > 300);
		assertTrue(pixels(cells, box, Color.red) > 300);
		// ASCII prints black on white, a check box as a ticked square; the renderers keep their colours
		pp.printAscii = true;
		assertEquals(0, pixels(cells, cell, Color.red));
		assertEquals(0, pixels(cells, box, Color.red));
		assertTrue(pixels(cells, box, Color.black) > 40);
		assertEquals(Color.red, cell.getBackground());
		assertEquals(Color.red, box.getBackground());

		HeaderPrintCellRendererPane headers = new HeaderPrintCellRendererPane();
		headers.setPrintProperties(pp);
		// The header pane is tested with the default header renderer, given a red background.
		Component head = t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, "A", false, false, -1, 0);
		head.setBackground(Color.red);
		assertTrue(pixels(headers, head, Color.red) > 300);
		// With printColor off the header prints without red, while the renderer itself keeps its
		// red background.
		pp.printColor = false;
		assertEquals(0, pixels(headers, head, Color.red));
		assertEquals(Color.red, head.getBackground());
	}

	private static JScrollPane pane(RmaJTable t)
	{
		// The table sits in a viewport inside a JScrollPane, hence the two getParent steps.
		return (JScrollPane) t.getParent().getParent();
	}

	@Test
	public void fixedTableFollowsTheLowerOne() throws Exception
	{
		SwingUtilities.invokeAndWait(TablesPanelTest::fixedTableFollows);
	}

	private static void fixedTableFollows()
	{
		// Set before the panel is built; the panel is then expected to hold the sample values
		// asserted below.
		System.setProperty("TestThisPanel", "TRUE");
		TwoTablesOneFixedPanel panel = new TwoTablesOneFixedPanel();
		Frame f = new Frame();
		f.add(panel);
		f.pack();
		// Packed, sized and validated so the scroll panes have real viewports to scroll.
		f.setSize(300, 250);
		f.validate();
		RmaJTable upper = panel.getUpperTable(), lower = panel.getLowerTable();
		assertEquals("fixed2", upper.getValueAt(1, 0));
		assertEquals("f", lower.getValueAt(5, 5));

		// horizontal scrolling of the lower table moves the upper one too
		pane(lower).getHorizontalScrollBar().setValue(120);
		// Moving the lower scroll bar to 120 must put the upper viewport at x 120.
		assertEquals(120, pane(upper).getViewport().getViewPosition().x);

		// widths are mirrored both ways, and so are column moves
		lower.getColumnModel().getColumn(2).setPreferredWidth(150);
		assertEquals(150, upper.getColumnModel().getColumn(2).getWidth());
		upper.getColumnModel().getColumn(1).setPreferredWidth(120);
		assertEquals(120, lower.getColumnModel().getColumn(1).getWidth());
		// Moving lower column 0 to index 3 must move the upper one too: model column 0 ends at 3
		// and model column 1 at 0.
		lower.moveColumn(0, 3);
		assertEquals(0, upper.getColumnModel().getColumn(3).getModelIndex());
		assertEquals(1, upper.getColumnModel().getColumn(0).getModelIndex());

		// the lower demo table is editable
		assertTrue(lower.editCellAt(0, 1));
		lower.getCellEditor().stopCellEditing();

		// a lower column with no upper partner is left alone
		upper.setModel(new DefaultTableModel(1, 2));
		lower.getColumnModel().getColumn(4).setPreferredWidth(90);
		assertEquals(90, lower.getColumnModel().getColumn(4).getPreferredWidth());
		f.dispose();
	}

	@Test
	public void demoShowsBothTables() throws Exception
	{
		SwingUtilities.invokeAndWait(TablesPanelTest::demoShown);
	}

	private static void demoShown()
	{
		// main shows a frame whose single component is the panel; it is found among the visible
		// frames, checked and disposed, and found proves one was seen.
		TwoTablesOneFixedPanel.main(new String[0]);
		boolean found = false;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() == 1 && f.getComponent(0) instanceof TwoTablesOneFixedPanel) {
				TwoTablesOneFixedPanel p = (TwoTablesOneFixedPanel) f.getComponent(0);
				assertEquals("fixed1", p.getUpperTable().getValueAt(0, 0));
				assertEquals(6, p.getLowerTable().getRowCount());
				f.dispose();
				found = true;
			}
		assertTrue(found);
	}
}
