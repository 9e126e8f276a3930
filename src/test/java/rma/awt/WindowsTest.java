/*
 * Exercises the package's window classes with JUnit. It covers frames that close on Enter or
 * Escape and keep a list of open windows, time zone hand-off inside a frame, a frame's minimum
 * size, panel validation and modified flags, the splash window, the HTML help dialog and the
 * progress indicator. Each test builds its windows, drives them with synthetic key, mouse and
 * window events (mostly through the edt helper), then checks their state. waitFor is used where
 * the outcome arrives later, after a timer, a task or a page load.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

public class WindowsTest
{
	/**
	 * Records the last zone passed to setTimeZone, so the test can check that the frame's update
	 * reached a label nested inside another panel.
	 */
	static class ZoneLabel extends JLabel implements TimeZoneAware
	{
		TimeZone zone;

		public void setTimeZone(TimeZone tz)
		{
			zone = tz;
		}
	}

	/**
	 * Fails validation whatever showMsg is, so placing it anywhere below a DefaultJPanel must make
	 * the outer panel's isValid return false.
	 */
	static class Invalid extends JPanel implements Validatable
	{
		public boolean isValid(boolean showMsg)
		{
			return false;
		}
	}

	@Test
	public void frameEnterIsOkEscapeIsCancel()
	{
		TextEditFrame f = new TextEditFrame("Edit");
		f.setText("text");
		// The second setVisible(true) shows an already visible frame before the open-window list
		// is checked.
		edt(() -> { f.setVisible(true); f.setVisible(true); });
		assertTrue(RmaJFrame.getOpenWindows().contains(f));
		// Enter on the content pane acts as OK: the frame is not canceled, is disposed and leaves
		// the open-window list.
		key(f.getContentPane(), KeyEvent.VK_ENTER);
		assertFalse(f.isCanceled());
		assertFalse(f.isDisplayable());
		assertFalse("dispose leaves the open frames", RmaJFrame.getOpenWindows().contains(f));

		TextEditFrame g = new TextEditFrame("Edit");
		edt(() -> g.setVisible(true));
		// Escape is the cancel path: isCanceled becomes true and the frame is disposed as well.
		key(g.getContentPane(), KeyEvent.VK_ESCAPE);
		assertTrue(g.isCanceled());
		assertFalse(g.isDisplayable());

		// an OK that does not close the frame is pressed once per Enter
		RmaJFrame r = new RmaJFrame("Count");
		JButton ok = new JButton("OK");
		int[] oks = {0};
		ok.addActionListener(e -> oks[0]++);
		r.getContentPane().add(ok);
		// registerEnterKey(true) binds Enter on a plain RmaJFrame; the counter lives in an array
		// so the lambda can change it.
		r.registerEnterKey(true);
		edt(() -> { r.pack(); r.setVisible(true); });
		key(r.getContentPane(), KeyEvent.VK_ENTER);
		assertEquals(1, oks[0]);
		edt(r::dispose);
	}

	@Test
	public void frameCloseButtonCancelsAndClearFormEmptiesText()
	{
		TextEditFrame f = new TextEditFrame("Edit");
		f.setText("abc");
		// clearForm is checked before showing: the text set just above must become the empty
		// string.
		f.clearForm();
		assertEquals("", f.getText());
		edt(() -> f.setVisible(true));
		// WINDOW_CLOSING is the event the title bar's close button sends; it must cancel like
		// Escape and drop the frame from the open windows.
		edt(() -> f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		assertTrue(f.isCanceled());
		assertFalse(RmaJFrame.getOpenWindows().contains(f));
	}

	@Test
	public void frameTimeZoneReachesNestedComponents()
	{
		RmaJFrame f = new RmaJFrame("Zones");
		JPanel outer = new JPanel();
		ZoneLabel label = new ZoneLabel();
		outer.add(label);
		f.getContentPane().add(outer);
		TimeZone tz = TimeZone.getTimeZone("GMT+5");
		// The walk starts at the content pane, so the label two containers down is reached only if
		// it recurses; assertSame checks that the very same TimeZone instance is passed on.
		f.updateTimeZone(f.getContentPane(), tz);
		assertSame(tz, label.zone);
		f.dispose();
	}

	@Test
	public void rmaFrameKeepsMinimumSize()
	{
		RMAFrame f = new RMAFrame();
		// After a default size of 300x200, a shrink to 100x100 must be undone; waitFor lets the
		// restore happen after setSize returns.
		f.setDefaultSize(300, 200);
		edt(() -> f.setVisible(true));
		edt(() -> f.setSize(100, 100));
		waitFor(() -> f.getWidth() == 300 && f.getHeight() == 200);
		edt(f::dispose);
	}

	@Test
	public void panelValidatesChildrenAndPassesModifiedFlag()
	{
		DefaultJPanel outer = new DefaultJPanel() { };
		DefaultJPanel inner = new DefaultJPanel() { };
		outer.add(inner);
		// With only an empty nested panel validation succeeds; the always-invalid child added two
		// levels down must turn the outer result false.
		assertTrue(outer.isValid(true));
		inner.add(new Invalid());
		assertFalse(outer.isValid(true));

		// The flag travels both ways: setting it on the child marks the parent, and clearing it on
		// the parent clears the child; with ignore on, setModified(true) leaves the outer panel
		// unmodified.
		inner.setModified(true);
		assertTrue("marks the parent", outer.isModified());
		outer.setModified(false);
		assertFalse("clears the child", inner.isModified());
		outer.setIgnoreModifiedEvents(true);
		outer.setModified(true);
		assertFalse(outer.isModified());
	}

	@Test
	public void splashShowsTextAndClosesOnClickOrTime()
	{
		SplashWindow[] s = new SplashWindow[1];
		// The text is split at newlines, and the second line is expected in a size-6 font tag; the
		// fourth argument is large here so only the click below closes the window.
		edt(() -> s[0] = new SplashWindow("My App\nVersion 2.0\nline", null, new Frame(), 60000, null));
		String text = labels(s[0]);
		assertTrue(text, text.contains("My App") && text.contains("<FONT SIZE=6>Version 2.0</FONT>"));
		assertTrue(s[0].isShowing());
		// A single click inside the window disposes it.
		edt(() -> s[0].dispatchEvent(new MouseEvent(s[0], MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		assertFalse(s[0].isDisplayable());

		// Given 100 as the fourth argument, this window must close by itself with no click.
		edt(() -> s[0] = new SplashWindow("Timed\nx", "www.example.org", new Frame(), 100, null));
		waitFor(() -> !s[0].isDisplayable());
	}

	@Test
	public void splashMainRuns()
	{
		// main must open a SplashWindow, found through showing, whose labels carry the expected
		// name.
		edt(() -> SplashWindow.main(new String[0]));
		SplashWindow s = showing(SplashWindow.class, w -> true);
		assertTrue(labels(s).contains("ResSim"));
		edt(s::dispose);
	}

	/**
	 * Concatenates the text of every JLabel in the content pane's first panel; labels with null
	 * text are skipped so no "null" enters the result.
	 */
	private static String labels(SplashWindow s)
	{
		StringBuilder sb = new StringBuilder();
		for (java.awt.Component c : ((JPanel)s.getContentPane().getComponent(0)).getComponents())
			if (c instanceof JLabel && ((JLabel)c).getText() != null)
				sb.append(((JLabel)c).getText());
		return sb.toString();
	}

	@Test
	public void helpShowsPageAndFollowsLinks() throws Exception
	{
		// Two HTML pages in a temporary directory, the first linking to the second by a relative
		// href, let the test follow a link with local files only.
		File dir = Files.createTempDirectory("help").toFile();
		File b = new File(dir, "b.html");
		Files.write(b.toPath(), "<html><body>Second page</body></html>".getBytes());
		File a = new File(dir, "a.html");
		Files.write(a.toPath(), "<html><body><a href=\"b.html\">next</a></body></html>".getBytes());
		JFrame owner = new JFrame();
		JDialogHelp[] d = new JDialogHelp[1];
		String page = a.toURI().toURL().toString();
		edt(() -> { d[0] = new JDialogHelp(owner, "Help", page); d[0].setVisible(true); });
		JDialogHelp.HtmlPanel panel = find(d[0].getContentPane(), JDialogHelp.HtmlPanel.class);
		assertEquals(a.toURI().toURL(), panel.html.getPage());
		URL next = b.toURI().toURL();
		// Firing an ACTIVATED hyperlink event by hand follows the link; the dialog must then load
		// the target page.
		edt(() -> panel.html.fireHyperlinkUpdate(new HyperlinkEvent(panel.html, HyperlinkEvent.EventType.ACTIVATED, next)));
		String[] text = {""};
		// read under the document's lock, as the page loads on another thread
		waitFor(() -> { ((AbstractDocument)panel.html.getDocument()).render(() -> text[0] = panel.html.getText()); return text[0].contains("Second page"); });
		// Once the link has been followed, the pane's cursor must be the default one again.
		assertEquals(Cursor.DEFAULT_CURSOR, panel.html.getCursor().getType());
		// The Exit menu item must close and dispose the dialog.
		edt(() -> d[0].jMenuItemExit.doClick());
		assertFalse(d[0].isDisplayable());
		edt(owner::dispose);
	}

	@Test
	public void progressRunsTaskMovesBarAndRestoresCursor()
	{
		JFrame owner = new JFrame();
		owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ProgressIndicator pi = new ProgressIndicator(owner, 10, "Working");
		// done on an indicator that was never shown must leave the owner's hand cursor untouched.
		pi.done(null);
		assertEquals("never shown, nothing to restore", Cursor.HAND_CURSOR, owner.getCursor().getType());
		edt(() -> owner.setVisible(true));
		// The task runs once the indicator is shown; it posts a two-line message and progress,
		// then ends the run with done.
		pi.setRunnable(() -> {
			pi.printMessage("step\none");
			// reported before the bar catches up
			edt(() -> { pi.setProgress(3); pi.setProgress(3); });
			pi.done(null);
		});
		edt(() -> pi.setVisible(true));
		// While the task runs the owner shows the wait cursor; after the indicator hides, the hand
		// cursor is back.
		assertEquals(Cursor.WAIT_CURSOR, owner.getCursor().getType());
		waitFor(() -> !pi.isVisible());
		// With a total of 10 and two reports of 3, the bar is expected at 7; the newline in the
		// message shows as a space.
		assertEquals(7, pi.progressBar.getValue());
		assertEquals("step one", pi.msgLabel.getText());
		assertEquals(Cursor.HAND_CURSOR, owner.getCursor().getType());

		// shown again while shown: the running task is interrupted, and hiding still restores
		boolean[] interrupted = {false};
		pi.setRunnable(() -> {
			// The sleep is long enough that only an interrupt ends it in time; the flag records
			// that the interrupt arrived.
			try { Thread.sleep(10000); } catch (InterruptedException e) { interrupted[0] = true; }
		});
		edt(() -> { pi.setVisible(true); pi.setVisible(true); });
		waitFor(() -> interrupted[0]);
		// computeComplete finishes the second run; the cursor check after it shows the restore
		// survives an interrupted run.
		edt(pi::computeComplete);
		assertEquals(Cursor.HAND_CURSOR, owner.getCursor().getType());
		edt(() -> { pi.dispose(); owner.dispose(); });
	}
}
