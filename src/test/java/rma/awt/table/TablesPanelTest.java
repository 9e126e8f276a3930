package rma.awt.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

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
		assertTrue(t.editCellAt(0, 1));
		assertEquals(2, t.getRowCount());
		t.getCellEditor().stopCellEditing();
		assertTrue(t.editCellAt(0, 0));
		assertEquals(2, t.getRowCount());
	}

	private static int redPixels(RmaJTable t, PrintProperties pp, int page) throws Exception
	{
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		int result = t.getPrintable(pp).print(g, new PageFormat(), page);
		g.dispose();
		if (result == Printable.NO_SUCH_PAGE)
			return -1;
		int red = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.red.getRGB())
					red++;
		return red;
	}

	@Test
	public void tablePrintsThroughThePrintPanes() throws Exception
	{
		RmaJTable t = new RmaJTable(null, new String[] {"A", "B"});
		t.setValueAt("x", 0, 0);
		t.setBackground(Color.red);
		t.setSize(t.getPreferredSize());
		PrintProperties pp = new PrintProperties();
		assertTrue(redPixels(t, pp, 0) > 100);
		// ASCII prints black on white
		pp.printAscii = true;
		assertEquals(0, redPixels(t, pp, 0));
		assertEquals(-1, redPixels(t, pp, 1));
		// afterwards the table draws on screen as before
		for (Component c : t.getComponents())
			assertFalse(c instanceof PrintCellRendererPane);
	}

	private static JScrollPane pane(RmaJTable t)
	{
		return (JScrollPane) t.getParent().getParent();
	}

	@Test
	public void fixedTableFollowsTheLowerOne() throws Exception
	{
		SwingUtilities.invokeAndWait(TablesPanelTest::fixedTableFollows);
	}

	private static void fixedTableFollows()
	{
		System.setProperty("TestThisPanel", "TRUE");
		TwoTablesOneFixedPanel panel = new TwoTablesOneFixedPanel();
		Frame f = new Frame();
		f.add(panel);
		f.pack();
		f.setSize(300, 250);
		f.validate();
		RmaJTable upper = panel.getUpperTable(), lower = panel.getLowerTable();
		assertEquals("fixed2", upper.getValueAt(1, 0));
		assertEquals("f", lower.getValueAt(5, 5));

		// horizontal scrolling of the lower table moves the upper one too
		pane(lower).getHorizontalScrollBar().setValue(120);
		assertEquals(120, pane(upper).getViewport().getViewPosition().x);

		// widths are mirrored both ways, and so are column moves
		lower.getColumnModel().getColumn(2).setPreferredWidth(150);
		assertEquals(150, upper.getColumnModel().getColumn(2).getWidth());
		upper.getColumnModel().getColumn(1).setPreferredWidth(120);
		assertEquals(120, lower.getColumnModel().getColumn(1).getWidth());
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
