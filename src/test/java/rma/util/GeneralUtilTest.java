package rma.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeneralUtilTest
{
	@Test
	public void numbersAreRoundedHalfUpAndWrittenWithoutGrouping()
	{
		assertEquals(2.35, GeneralUtil.round(2.345, 2), 0);
		assertEquals(-1.3, GeneralUtil.round(-1.25, 1), 0);
		assertEquals("2.50", GeneralUtil.setPrecision2(2.5, 2));
		assertEquals("1234568", GeneralUtil.setPrecision2(1234567.5, 0));
		assertEquals("0.125", GeneralUtil.setPrecision2(0.125, -1));
		assertEquals("12", GeneralUtil.toTable(12.0));
		assertEquals(0, GeneralUtil.parseInt("1a"));
	}

	@Test
	public void textHelpers()
	{
		assertEquals("<html>a &lt;b&gt;<br>c</html>", GeneralUtil.toHtmlString("a <b>\nc"));
		assertEquals("b.txt", GeneralUtil.getFileFromPath("C:\\x/a\\b.txt"));
		assertEquals("STR", GeneralUtil.getType("  STR name = abc", "="));
		assertEquals("2400", GeneralUtil.removeChar("24:00", ':'));
	}
}
