package hec.heclib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.junit.Test;

public class HecTimeTest
{
	@Test
	public void midnightIs2400OfTheDayBeforeUnlessShownAsBeginningOfDay()
	{
		HecTime t = new HecTime("10Jan2000", "2400");
		assertEquals("11Jan2000", t.date(4));
		assertEquals("00:00", t.time());
		assertEquals("10Jan2000 2400", t.dateAndTime(4));
		t.showTimeAsBeginningOfDay(true);
		assertEquals("11Jan2000 0000", t.dateAndTime(4));
		t.set("05mar2001 13:30");
		assertEquals("05Mar2001 1330", t.dateAndTime(4));
		assertEquals(2001 * 10000 + 3 * 100 + 5, t.year() * 10000 + t.month() * 100 + t.day());
	}

	@Test
	public void subtractStepsBackByTheIncrement()
	{
		HecTime t = new HecTime("01Jan2000", "0000");
		HecTime copy = new HecTime(t);
		copy.setTimeIncrement(1);
		copy.subtract(1440);
		assertEquals("31Dec1999", copy.date(4));
		assertEquals("01Jan2000", t.date(4));
	}

	@Test
	public void javaDateIsTheInstantInTheGivenOffset()
	{
		HecTime t = new HecTime("01Jan1970", "0100");
		assertEquals(0, t.getJavaDate(60).getTime());
		assertEquals(6 * 3600000L, t.getJavaDate(-300).getTime());
		assertEquals("31Dec1969 2000", new HecTime(new Date(0), -240).dateAndTime(4));
	}

	@Test
	public void textThatIsNoDateOrTimeLeavesItUndefined()
	{
		assertFalse(new HecTime("32Jan2000", "0100").isDefined());
		assertFalse(new HecTime("01Jan2000", "1260").isDefined());
		assertFalse(new HecTime().isDefined());
	}
}
