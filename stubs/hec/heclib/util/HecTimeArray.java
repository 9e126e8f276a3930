// Stand-in for hec.heclib.util.HecTimeArray of the outside HEC library: a fixed-size
// array of HecTime with the time zone its times are in (null: none given).
package hec.heclib.util;

import java.util.TimeZone;

public class HecTimeArray
{
	private HecTime[] _times;
	private TimeZone _timeZone;

	public HecTimeArray(int size)
	{
		_times = new HecTime[size];
	}

	public int numberElements()
	{
		return _times.length;
	}

	public HecTime element(int i)
	{
		return _times[i];
	}

	public void setElementAt(HecTime t, int i)
	{
		_times[i] = t;
	}

	public TimeZone getTimeZone()
	{
		return _timeZone;
	}

	public void setTimeZone(TimeZone tz)
	{
		_timeZone = tz;
	}
}
