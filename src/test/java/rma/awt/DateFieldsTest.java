/*
 * Exercises the date and time widgets through their setters and through typed keys sent by
 * FieldTestUtil.type. It covers the date field's typing filter and date round trip, the calendar
 * field's modal chooser, and the date/time panel's time-zone handling. It also covers the units,
 * time and file-name labels and the wrapping label's height. answerModal drives each modal dialog:
 * it opens the dialog on the event thread from a helper thread and answers it once it shows.
 * ellipsisButton returns the "..." button that opens the dialog.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.FieldTestUtil.paramValue;
import static rma.awt.FieldTestUtil.type;

import hec.data.Parameter;
import hec.data.Units;
import hec.heclib.util.HecTime;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class DateFieldsTest
{
	/**
	 * UTC is the zone the tests store times in. GMT1 is one hour ahead of it, so a stored 1230
	 * displays as 1330.
	 */
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private static final TimeZone GMT1 = TimeZone.getTimeZone("GMT+01:00");

	/**
	 * Runs open on the event thread, where it shows a modal dialog; answers the dialog there once it
	 * shows, and waits for open to return.
	 */
	static <W extends Window> void answerModal(final Runnable open, java.util.function.Supplier<W> dialog, Consumer<W> answer)
		throws Exception
	{
		// invokeAndWait only returns once open does, and for a modal dialog that means once the
		// dialog closes. The call therefore runs on its own thread, which leaves the test thread
		// free to wait for the dialog and answer it.
		Thread t = new Thread(() -> {
			try { SwingUtilities.invokeAndWait(open); } catch (Exception e) { throw new RuntimeException(e); }
		});
		t.start();
		// Polls every 20 ms for up to 10 s. The supplier is read again on each pass because it may
		// give null until the dialog has been made.
		long end = System.currentTimeMillis() + 10000;
		while ((dialog.get() == null || !dialog.get().isShowing()) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue("dialog shown", dialog.get().isShowing());
		// The answer runs on the event thread. The modal loop keeps dispatching events there while
		// open is still blocked.
		SwingUtilities.invokeAndWait(() -> answer.accept(dialog.get()));
		// Waits up to 10 s for open to return. If the thread is still alive, the answer did not
		// close the dialog.
		t.join(10000);
		assertFalse("dialog closed", t.isAlive());
	}

	/**
	 * Expects the field to hold exactly one child, a JButton labelled "...". Any other kind of
	 * child fails the cast.
	 */
	static JButton ellipsisButton(JTextComponent c)
	{
		assertEquals(1, c.getComponentCount());
		JButton b = (JButton)c.getComponent(0);
		assertEquals("...", b.getText());
		return b;
	}

	@Test
	public void dateFieldFiltersByPositionAndRoundTripsDates()
	{
		RMADateField f = new RMADateField();
		f.setShowErrorMsg(false);
		// The expected text drops the 4, the 5 and the x, so the field must refuse characters that
		// cannot stand at their position in a date.
		type(f, "4351xMar20");
		assertEquals("31Mar20", f.getText());
		// "31Mar20" has only a two-digit year, so it is not yet valid. Appending "21" gives the
		// four-digit year 2021.
		assertFalse(f.isValid(true));
		type(f, "21");
		assertEquals("31Mar2021", f.getText());
		assertTrue(f.isValid(true));
		Calendar c = new GregorianCalendar();
		c.setTime(f.getDate());
		assertEquals(2021, c.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
		// The day is zero-padded to two digits, so 5 February becomes "05Feb2020".
		f.setDate(new GregorianCalendar(2020, Calendar.FEBRUARY, 5).getTime());
		assertEquals("05Feb2020", f.getText());
	}

	@Test
	public void calendarFieldChooserOkWritesDateCancelAndCloseChangeNothing() throws Exception
	{
		final RMACalendarField f = new RMACalendarField();
		f.setText("05Mar2021");
		// OK through the UI's "..." button: the chooser opens at the field's date
		final JButton dots = ellipsisButton(f);
		// The chooser should open at day 5, which comes from the "05Mar2021" set above.
		answerModal(dots::doClick, () -> f._chooserDialog, d -> {
			assertEquals(5, d.getSelectedDate().get(Calendar.DAY_OF_MONTH));
			d.setSelectedDate(new GregorianCalendar(2022, Calendar.APRIL, 17));
			d.ok();
		});
		assertEquals("17Apr2022", f.getText());
		assertTrue(f.isModified());
		// The dialog is still held after it closes, so its last selection can be read here.
		assertEquals(2022, f._chooserDialog.getSelectedHecTime().year());

		// a double-click opens it too; the window's close button counts as Cancel
		f.setModified(false);
		// The MouseEvent has a click count of 2, at (1,1), with no modifiers.
		answerModal(() -> f.dispatchEvent(new MouseEvent(f, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)),
			() -> f._chooserDialog, d -> {
				d.setSelectedDate(new GregorianCalendar(2000, Calendar.JANUARY, 1));
				d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
			});
		assertEquals("17Apr2022", f.getText());
		assertFalse(f.isModified());

		// Third way in: displayChooserDialog called directly. Its Cancel must also leave the text
		// at "17Apr2022".
		answerModal(f::displayChooserDialog, () -> f._chooserDialog, d -> {
			d.setSelectedDate(new GregorianCalendar(2000, Calendar.JANUARY, 1));
			d.cancel();
		});
		assertEquals("17Apr2022", f.getText());
		assertTrue(f._chooserDialog.isCanceled());
		// The field keeps the dialog after use, so the test disposes of it on the event thread.
		SwingUtilities.invokeAndWait(() -> f._chooserDialog.dispose());
	}

	@Test
	public void dateTimePanelShowsDisplayZoneAndReadsBackEdits()
	{
		DateTimePanel p = new DateTimePanel(DateTimePanel.HORIZONTAL_LAYOUT, "Date", "Time", "DDMMMYYYY");
		// Stores 10Jan2000 1230 in UTC. setTimeZone(GMT1) then redraws the time field as 1330.
		p.setDateTime(new HecTime("10Jan2000", "1230"), UTC);
		assertEquals("10Jan2000", p.jDateField.getText());
		assertEquals("1230", p.jTimeField.getText());
		p.setTimeZone(GMT1);
		assertEquals("1330", p.jTimeField.getText());
		// Cleared first because type appends to the existing text.
		p.jTimeField.setText("");
		type(p.jTimeField, "1400");
		// 1400 typed in GMT+1 reads back as 1300, and the returned time keeps the UTC zone.
		assertEquals("10Jan2000 1300", p.getDateTime().element(0).dateAndTime(4));
		assertEquals(UTC, p.getDateTime().getTimeZone());

		// Midnight is shown as 2400 of the day before, so 02Jan2000 0000 appears as 01Jan2000
		// 2400.
		p.setDateTime(new HecTime("02Jan2000", "0000"), UTC);
		assertEquals("01Jan2000", p.jDateField.getText());
		assertEquals("2400", p.jTimeField.getText());
		p.setDisplayTimeZone(GMT1);
		// fillPanel is called before the time field is read. 2400 UTC on 1 Jan is 0100 on 2 Jan in
		// GMT+1.
		p.fillPanel();
		assertEquals("0100", p.jTimeField.getText());
		p.setDisplayTimeZone(UTC);
		// With beginning-of-day display on, 02Jan2000 0000 is read back with that flag set.
		p.showTimeAsBeginningOfDay(true);
		p.jDateField.setText("02Jan2000");
		p.jTimeField.setText("0000");
		assertTrue(p.getDateTime().element(0).getShowsTimeAsBeginningOfDay());

		// A fresh panel with no time set still accepts typed date and time.
		DateTimePanel q = new DateTimePanel(DateTimePanel.VERTICAL_LAYOUT, "Date", "Time", "DDMMMYYYY");
		type(q.jDateField, "05Mar2021");
		type(q.jTimeField, "0930");
		assertTrue(q.isValid(false));
		assertEquals("05Mar2021 0930", q.getDateTime().element(0).dateAndTime(4));
	}

	@Test
	public void labelsShowUnitsTimesAndFileNames()
	{
		RMADecimalField f = new RMADecimalField();
		// A flow of 10 in English units, with -1 meaning no fixed precision.
		f.setValue(paramValue(10, -1, Parameter.PARAMID_FLOW, Units.ENGLISH));
		// %L is filled with the units of the labelled field, in the label's display system.
		RmaJLabel l = new RmaJLabel("Flow (%L)");
		l.setLabelFor(f);
		l.setDisplayUnitsSystem(Units.ENGLISH);
		assertEquals("Flow (cfs)", l.getText());
		l.setDisplayUnitsSystem(Units.SI);
		assertEquals("Flow (cms)", l.getText());
		assertEquals("cfs", l.getDisplayUnitsString(Units.ENGLISH));
		try {
			// 7 is not a units system the label accepts, so the test expects
			// IllegalArgumentException.
			l.setDisplayUnitsSystem(7);
			fail();
		} catch (IllegalArgumentException e) {
		}

		// Arguments are the prefix, the time, its zone and the format. Switching to GMT1 shows
		// 1230 UTC as 1330.
		RmaJLabel t = new RmaJLabel("At ", new HecTime("10Jan2000", "1230"), UTC, "DDMMMYYYY HHmm");
		t.setTimeZone(GMT1);
		assertEquals("At 10Jan2000 1330", t.getText());

		// The label shows only the last path element and puts the full path in the tooltip, until
		// setShowFullText(true).
		RmaJFileLabel fl = new RmaJFileLabel("/a/b/c.txt");
		assertEquals("c.txt", fl.getText());
		assertEquals("/a/b/c.txt", fl.getToolTipText());
		fl.setShowFullText(true);
		assertEquals("/a/b/c.txt", fl.getText());
	}

	@Test
	public void wrappingLabelGrowsOneLineHeightPerWrappedLine()
	{
		// The label is shown in a visible frame so it has a graphics context to measure with.
		JFrame frame = new JFrame();
		try {
			RmaJWrappingLabel w = new RmaJWrappingLabel("short", RmaJWrappingLabel.CENTER);
			frame.getContentPane().add(w);
			frame.setSize(300, 100);
			frame.setVisible(true);
			frame.validate();
			int lineHeight = w.getFontMetrics(w.getFont()).getHeight();
			javax.swing.JPanel p = new javax.swing.JPanel();
			p.add(new RmaJWrappingLabel("short"));
			// The expected 14 is the label's own 4 plus the JPanel default FlowLayout gaps of 5
			// above and 5 below.
			assertEquals("one line and the gaps, before a graphics context", lineHeight + 14, p.getPreferredSize().height);
			assertEquals(lineHeight + 4, w.getPreferredSize().height);
			// At 60 px wide the four words wrap, so the height must cover at least three lines
			// plus the 4-pixel gap.
			w.setSize(60, w.getHeight());
			w.setText("aaaa bbbb cccc dddd");
			assertTrue(w.getPreferredSize().height >= 3 * lineHeight + 4);
		} finally {
			frame.dispose();
		}
	}
}
