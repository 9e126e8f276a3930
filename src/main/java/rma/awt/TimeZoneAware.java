package rma.awt;

import java.util.TimeZone;

/**
 * A component that shows times in a display time zone (which may be null).
 */
public interface TimeZoneAware
{
	public void setTimeZone(TimeZone timeZone);
}
