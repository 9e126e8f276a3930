/*
 * Checks the filtering documents by appending strings with FieldTestUtil.insert and reading the
 * whole text back. It covers the fixed-length document's truncation and case change, and the
 * integer and decimal documents, which keep only text that can still become a number in range. It
 * also covers the toggle and DSS path-part fields, using typed keys.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.FieldTestUtil.insert;
import static rma.awt.FieldTestUtil.type;

import org.junit.Test;

public class DocumentsTest
{
	@Test
	public void fixedLengthDocumentCapsLengthAndCase() throws Exception
	{
		FixedLengthDocument d = new FixedLengthDocument(5);
		// Only five places are free, so "abcdefg" is cut to "abcde".
		assertEquals("abcde", insert(d, "abcdefg"));
		assertEquals("abcde", insert(d, "x"));
		d.setLength(3);
		assertEquals("abcde", insert(d, "x")); // a limit lowered below the text refuses the insert
		FixedLengthDocument u = new FixedLengthDocument(5);
		u.setUppercase();
		assertEquals("ABC", insert(u, "abc"));
		u.setLowercase();
		// The case setting applies only to later inserts: "DEF" becomes "de", cut to the two
		// places left, and "ABC" stays.
		assertEquals("ABCde", insert(u, "DEF"));
	}

	@Test
	public void integerDocumentKeepsParseableInRangeText() throws Exception
	{
		IntegerDocument d = new IntegerDocument();
		// Trace: "-", "1" and "2" are kept, while "a" and ".5" are each refused whole.
		assertEquals("-12", insert(d, "-", "1", "a", "2", ".5"));
		d.setLength(2);
		assertEquals("-12", insert(d, "3")); // a limit lowered below the text refuses the insert
		IntegerDocument p = new IntegerDocument();
		p.setAllowsNegativeNumbers(false);
		p.setMax(100);
		p.setLength(3);
		// "-" and "-5" are refused as negatives and "10" is kept. A trailing "1" would make 101,
		// above the maximum of 100.
		assertEquals("10", insert(p, "-", "-5", "10", "1"));
		assertEquals("100", insert(p, "0"));
		IntegerDocument m = new IntegerDocument();
		m.setMin(10);
		assertEquals("50", insert(m, "5", "0")); // below the minimum only while shorter than it
	}

	@Test
	public void decimalNumberDocumentAllowsPartialNumbersOnly() throws Exception
	{
		DecimalNumberDocument d = new DecimalNumberDocument();
		// "-" and "." are kept as partial numbers, while "x" and "e" are refused.
		assertEquals("-.5", insert(d, "-", ".", "x", "5", "e"));
		DecimalNumberDocument r = new DecimalNumberDocument();
		r.setMax(10);
		// "5" would give 15, above the maximum of 10, so it is refused. "." and "5" then give 1.5.
		assertEquals("1.5", insert(r, "1", "5", ".", "5"));
		DecimalNumberDocument m = new DecimalNumberDocument();
		m.setMin(100);
		m.setMax(500);
		// "1", "9", "9" give 199. A fourth "9" would make 1999, above 500.
		assertEquals("199", insert(m, "1", "9", "9", "9")); // short of the minimum, still held to the maximum
	}

	@Test
	public void toggleFieldTakesOnlyItsKeysAndToggles()
	{
		// The three arguments are the two toggle keys and a third key. The field starts showing
		// the first key.
		RMAToggleField f = new RMAToggleField('Y', 'N', ' ');
		assertEquals("Y", f.getText());
		type(f, "N");
		assertEquals("N", f.getText());
		// A space switches N back to Y.
		type(f, " ");
		assertEquals("Y", f.getText());
		// "x" is not a key, and lowercase "n" is refused until setAllowOtherCase(true).
		type(f, "xn");
		assertEquals("Y", f.getText());
		assertEquals(0, f.getToggleKeyIndex());
		f.setAllowOtherCase(true);
		type(f, "n");
		assertEquals("N", f.getText());
		assertEquals(1, f.getToggleKeyIndex());
		f.setToggleKeyIndex(0);
		assertEquals("Y", f.getText());
	}

	@Test
	public void dssPathPartFieldRefusesQuotesAndSlashesUpTo64Chars()
	{
		RMADSSPathPartField f = new RMADSSPathPartField();
		f.setShowErrorMsg(false);
		f.setEmptyOk(false);
		assertFalse(f.isValid(true));
		type(f, "a/b\"c'd\te");
		assertEquals("abcde", f.getText());
		assertTrue(f.isValid(true));
		// Seventy 'x' characters, made by filling a 70-char array and replacing its NULs. The
		// field keeps 64.
		f.setText(new String(new char[70]).replace('\0', 'x'));
		assertEquals(64, f.getText().length());
	}
}
