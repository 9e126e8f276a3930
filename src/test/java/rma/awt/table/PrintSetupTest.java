/*
 * Tests the print setup dialog and its three panels against a PrintProperties object. setData
 * fills the controls; Print writes them back and calls the OK listeners, while Cancel or closing
 * the window copies nothing back. Each test body runs through SwingUtilities.invokeAndWait so the
 * components are created and used on the event dispatch thread. buttons walks the dialog's
 * component tree to reach its command buttons.
 */
package rma.awt.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rma.awt.WindowTestUtil.showing;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import rma.awt.ButtonCmdPanel;
import rma.awt.DefaultJPanel;

public class PrintSetupTest
{
	/**
	 * Depth-first search for the first ButtonCmdPanel below c, so tests can press Print or Cancel
	 * without knowing the layout; returns null when there is none.
	 */
	static ButtonCmdPanel buttons(Container c)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof ButtonCmdPanel)
				return (ButtonCmdPanel) c.getComponent(i);
			if (c.getComponent(i) instanceof Container) {
				ButtonCmdPanel b = buttons((Container) c.getComponent(i));
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	public void panelsFillFromAndPrintSavesToTheProperties() throws Exception
	{
		SwingUtilities.invokeAndWait(PrintSetupTest::fillAndPrint);
	}

	private static void fillAndPrint()
	{
		PrintProperties pp = new PrintProperties();
		pp.orientation = PrintProperties.LANDSCAPE;
		pp.printAscii = true;
		pp.useHeaderBackground = true;
		pp.headerText = "head";
		pp.title = "Title";
		pp.repeatTitle = true;
		PagePrintSetupPanel page = new PagePrintSetupPanel();
		HeaderFooterPrintSetupPanel hf = new HeaderFooterPrintSetupPanel();
		TitlePageSetupPanel title = new TitlePageSetupPanel();
		page.setData(pp);
		hf.setData(pp);
		title.setData(pp);
		// With three panels the dialog puts them in a JTabbedPane, its first content component,
		// titled by panel.
		PrintPropertiesDlg dlg = new PrintPropertiesDlg((Frame) null, false, "Print", new DefaultJPanel[] {page, hf, title});
		final int[] ok = {0};
		// The counter sits in an array so the lambda can change it.
		dlg.addOKListener(e -> ok[0]++);

		// filled from the properties
		assertTrue(page.m_landscapeRadio.isSelected());
		// With printAscii set, the header background box starts disabled even though
		// useHeaderBackground is true.
		assertFalse(page.m_useHeaderBG.isEnabled());
		assertEquals("head", hf.m_headerArea.getText());
		assertEquals("Title", title.m_titleArea.getText());
		assertTrue(title.m_repeateTitle.isSelected());
		JTabbedPane tabs = (JTabbedPane) dlg.getContentPane().getComponent(0);
		assertEquals("Page", tabs.getTitleAt(0));
		assertEquals("Header/Footer", tabs.getTitleAt(1));
		assertEquals("Table Title", tabs.getTitleAt(2));

		// unchecking ASCII makes the header background available again
		page.m_printAscii.doClick();
		assertTrue(page.m_useHeaderBG.isEnabled());
		// These edits live only in the controls until Print copies them into pp.
		page.m_portraitRadio.setSelected(true);
		page.m_selectedCells.setSelected(true);
		hf.m_footerArea.setText("foot");

		dlg.setVisible(true);
		// Print counts as OK: the listener runs once and the dialog hides uncanceled. pp then
		// holds the edits, and useHeaderBackground is still true after being disabled.
		buttons(dlg.getContentPane()).doButtonClick(ButtonCmdPanel.PRINT_BUTTON);
		assertEquals(1, ok[0]);
		assertFalse(dlg.isVisible());
		assertFalse(dlg.isCanceled());
		assertEquals(PrintProperties.PORTRAIT, pp.orientation);
		assertEquals(PrintProperties.SELECTED_CELLS, pp.selection);
		assertFalse(pp.printAscii);
		assertTrue(pp.useHeaderBackground);
		assertEquals("foot", pp.footerText);
		assertTrue(pp.repeatTitle);
	}

	@Test
	public void cancelAndClosingTheWindowCancel() throws Exception
	{
		SwingUtilities.invokeAndWait(PrintSetupTest::cancelAndClose);
	}

	private static void cancelAndClose()
	{
		PrintProperties pp = new PrintProperties();
		TitlePageSetupPanel title = new TitlePageSetupPanel();
		title.setData(pp);
		PrintPropertiesDlg dlg = new PrintPropertiesDlg((Frame) null, false, new DefaultJPanel[] {title});
		final int[] ok = {0};
		dlg.addOKListener(e -> ok[0]++);
		// a single panel is shown without tabs
		assertTrue(dlg.getContentPane().getComponent(0) == title);
		// The title edit is made before Cancel; pp.title must still be the empty string
		// afterwards.
		title.m_titleArea.setText("changed");
		dlg.setVisible(true);
		buttons(dlg.getContentPane()).doButtonClick(ButtonCmdPanel.CANCEL_BUTTON);
		assertTrue(dlg.isCanceled());
		assertEquals("", pp.title);

		// A second dialog over the same panel checks that WINDOW_CLOSING also cancels and hides;
		// the first dialog's OK listener was never called.
		dlg = new PrintPropertiesDlg((Frame) null, false, new DefaultJPanel[] {title});
		dlg.setVisible(true);
		dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
		assertTrue(dlg.isCanceled());
		assertFalse(dlg.isVisible());
		assertEquals(0, ok[0]);
	}

	@Test
	public void demoShowsPageAndHeaderFooterTabs() throws Exception
	{
		// main runs on its own thread and must end once Cancel is pressed, which join and isAlive
		// check.
		Thread t = new Thread(() -> PagePrintSetupPanel.main(new String[0]));
		t.start();
		final JDialog dlg = showing(PrintPropertiesDlg.class, w -> true);
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane tabs = (JTabbedPane) dlg.getContentPane().getComponent(0);
			// The demo offers two tabs, the second titled Header/Footer.
			assertEquals(2, tabs.getTabCount());
			assertEquals("Header/Footer", tabs.getTitleAt(1));
			buttons(dlg.getContentPane()).doButtonClick(ButtonCmdPanel.CANCEL_BUTTON);
		});
		t.join(5000);
		assertFalse(t.isAlive());
	}
}
