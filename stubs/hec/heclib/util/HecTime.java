// Stand-in for hec.heclib.util.HecTime of the outside HEC library: a date and time of
// day (to the minute, no time zone), parsed from and formatted as "ddMMMyyyy" and "HHmm".
package hec.heclib.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HecTime
{
	private static final DateTimeFormatter DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
		.appendPattern("ddMMMyyyy").toFormatter(Locale.US);

	/** null while undefined */
	private LocalDateTime _time;
	private int _increment = 1;
	/** false: midnight is written as 2400 of the day before */
	private boolean _beginningOfDay = false;

	public HecTime()
	{
	}

	public HecTime(HecTime t)
	{
		_time = t._time;
		_increment = t._increment;
		_beginningOfDay = t._beginningOfDay;
	}

	/** The calendar's date and time of day, as its own fields give them. */
	public HecTime(Calendar c)
	{
		_time = LocalDateTime.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
			c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/** The time the date shows in a zone offsetMinutes east of UTC. */
	public HecTime(Date d, int offsetMinutes)
	{
		_time = LocalDateTime.ofInstant(d.toInstant(), ZoneOffset.ofTotalSeconds(offsetMinutes * 60)).withSecond(0).withNano(0);
	}

	public HecTime(String date, String time)
	{
		set(date, time);
	}

	/** Date and time in one string, e.g. "10Jan2000 2400". */
	public void set(String dateAndTime)
	{
		String s = dateAndTime == null ? "" : dateAndTime.trim();
		int i = s.indexOf(' ') < 0 ? s.length() : s.indexOf(' ');
		set(s.substring(0, i), s.substring(i));
	}

	/** Date as "ddMMMyyyy", time as "HHmm" or "HH:mm" (empty is 0000; 2400 is the next day's 0000). Undefined if either does not parse. */
	public void set(String date, String time)
	{
		_time = null;
		try {
			LocalDate day = LocalDate.parse(date.trim(), DATE);
			String t = time == null ? "" : time.trim().replace(":", "");
			if (t.length() == 0)
				t = "0000";
			if (!t.matches("\\d{3,4}"))
				return;
			int minutes = Integer.parseInt(t) / 100 * 60 + Integer.parseInt(t) % 100;
			if (Integer.parseInt(t) % 100 > 59 || minutes > 1440)
				return;
			_time = day.atStartOfDay().plusMinutes(minutes);
		} catch (RuntimeException e) {
			_time = null;
		}
	}

	public boolean isDefined()
	{
		return _time != null;
	}

	/** The instant this time stands for in a zone offsetMinutes east of UTC. */
	public Date getJavaDate(int offsetMinutes)
	{
		return new Date(_time.toInstant(ZoneOffset.ofTotalSeconds(offsetMinutes * 60)).toEpochMilli());
	}

	public boolean getShowsTimeAsBeginningOfDay()
	{
		return _beginningOfDay;
	}

	public void showTimeAsBeginningOfDay(boolean b)
	{
		_beginningOfDay = b;
	}

	/** The step, in minutes, that subtract counts in. */
	public void setTimeIncrement(int minutes)
	{
		_increment = minutes;
	}

	public void subtract(int steps)
	{
		if (_time != null)
			_time = _time.minusMinutes((long)steps * _increment);
	}

	public int year()
	{
		return _time.getYear();
	}

	public int month()
	{
		return _time.getMonthValue();
	}

	public int day()
	{
		return _time.getDayOfMonth();
	}

	/** "HH:mm"; midnight is "00:00". Empty when undefined. */
	public String time()
	{
		return _time == null ? "" : String.format("%02d:%02d", _time.getHour(), _time.getMinute());
	}

	/** "ddMMMyyyy", e.g. "10Jan2000" (the callers' styles 4 and 104). Empty when undefined. */
	public String date(int style)
	{
		return _time == null ? "" : DATE.format(_time);
	}

	/** "ddMMMyyyy HHmm"; midnight is "2400" of the day before unless shown as the beginning of the day. */
	public String dateAndTime(int style)
	{
		if (_time == null)
			return "";
		if (!_beginningOfDay && _time.getHour() == 0 && _time.getMinute() == 0)
			return DATE.format(_time.minusDays(1)) + " 2400";
		return date(style) + " " + time().replace(":", "");
	}
}
