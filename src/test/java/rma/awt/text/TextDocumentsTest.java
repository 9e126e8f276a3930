/*
 * Tests the text documents that filter what goes into fields: path and file names, DSS pathname
 * parts, dates and military times. It also tests a document that switches between insert and
 * overwrite with the Insert key. FieldTestUtil.insert feeds strings into a document, one insertion
 * per argument, and returns the document's text, so each assertion shows which characters were
 * kept.
 */
package rma.awt.text;

import static org.junit.Assert.*;
import static rma.awt.FieldTestUtil.insert;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.Test;

import rma.awt.event.InsertModeChangedListener;

public class TextDocumentsTest
{
	@Test
	public void pathnameAllowsColonAtOneAndRegisteredChars() throws Exception
	{
		PathnameDocument d = new PathnameDocument(20);
		// In a PathnameDocument of 20, * is dropped; a colon is kept at index 1, as in C:, but
		// refused when appended at the end.
		assertEquals("C:/a b-c", insert(d, "C:/a b*-c"));
		assertEquals("C:/a b-c", insert(d, ":"));
		// After addAllowableChar('*', 8), the first * lands at index 8 and is kept; the next would
		// be at 9 and is dropped.
		d.addAllowableChar('*', 8);
		assertEquals("C:/a b-c*", insert(d, "*"));
		assertEquals("C:/a b-c*", insert(d, "*"));

		FilenameDocument f = new FilenameDocument(20);
		// The file name document drops the colon, slash and question mark.
		assertEquals("Cab.txt", insert(f, "C:/a?b.txt"));
	}

	@Test
	public void dssPathnamePartRefusesQuotesSlashAndControls() throws Exception
	{
		DssPathnamePartDocument d = new DssPathnamePartDocument();
		// Both quote characters, the slash, the non-ASCII letter and the newline are dropped; the
		// space stays.
		assertEquals("ab c", insert(d, "a\"b' /c\u00e9\n"));
	}

	@Test
	public void dateDocumentChecksMonthPrefixes() throws Exception
	{
		DateDocument mmm = new DateDocument(DateDocument.MMM);
		// In MMM form, FEX is refused whole; the prefix Fe is kept and grows to Feb, while x is
		// refused because no month starts with Fex.
		assertEquals("", insert(mmm, "FEX"));
		assertEquals("Fe", insert(mmm, "Fe"));
		assertEquals("Fe", insert(mmm, "x"));
		assertEquals("Feb", insert(mmm, "b"));
		assertEquals("Feb", insert(new DateDocument(DateDocument.MMM), "F", "eb"));
		assertEquals("Fe", insert(new DateDocument(DateDocument.MMMYYYY), "Fe"));
		// MMMYYYY takes the month first, then the year.
		assertEquals("Feb2021", insert(new DateDocument(DateDocument.MMMYYYY), "Feb", "2021"));
		assertEquals("240", insert(new MilitaryTimeDocument(), "2410")); // pasted as typed: 24 takes only 0
		DateDocument yyyy = new DateDocument(DateDocument.YYYY);
		// From 2a0215 only 202 is kept; a later 1 completes 2021, and 5 is refused once four
		// digits are there.
		assertEquals("202", insert(yyyy, "2a0215"));
		assertEquals("2021", insert(yyyy, "1", "5"));
		try {
			// An unknown format string is refused with IllegalArgumentException.
			new DateDocument("DDMM");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void insertKeyTogglesOverwriteMode() throws Exception
	{
		ToggleInsertDocument d = new ToggleInsertDocument();
		JTextField f = new JTextField();
		f.setDocument(d);
		f.addKeyListener(d);
		final List<Boolean> modes = new ArrayList<Boolean>();
		d.addInsertModeChangedListener(new InsertModeChangedListener()
		{
			public void insertModeChanged(Document doc, boolean insertMode)
			{
				modes.add(insertMode);
			}
		});
		f.setText("abc");
		// Shift+Insert leaves insert mode on; a plain Insert release switches to overwrite, and
		// the listener hears false once.
		rma.awt.FieldTestUtil.key(f, new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED));
		assertTrue(d.isInsertMode());
		rma.awt.FieldTestUtil.key(f, new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED));
		assertEquals("[false]", modes.toString());
		f.setCaretPosition(1);
		// In overwrite mode the typed X replaces b at the caret.
		rma.awt.FieldTestUtil.key(f, new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'X'));
		assertEquals("aXc", f.getText());
		// insertString at 2 overwrites too: YZW replaces c and runs past the old end of the text.
		d.insertString(2, "YZW", null);
		assertEquals("aXYZW", f.getText());
	}
}
