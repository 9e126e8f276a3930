/*
 * Renders table header cells through MleHeadRenderer after replacing the first "%S" in the header
 * text with the ID of a configured time zone. The zone comes from the constructor or setTimeZone.
 * With no zone set, or a null cell value, the text passes through unchanged.
 */
package rma.awt.table;

import java.awt.Component;
import java.util.TimeZone;

import javax.swing.JTable;

public class TimeZoneHeaderRenderer extends MleHeadRenderer
{
    private TimeZone m_timeZone;

    public TimeZoneHeaderRenderer()
    {
    }


    public TimeZoneHeaderRenderer(TimeZone tz)
    {
        this();
        m_timeZone = tz;
    }


    public void setTimeZone(TimeZone tz)
    {
        m_timeZone = tz;
    }


    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value == null)
            return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        else
        {
            String tmpString = null;
            // Values that are not strings go through toString, so any header value can carry the
            // placeholder.
            if (value instanceof String)
                tmpString = applyTimeZoneId((String)value);
            else
                tmpString = applyTimeZoneId(value.toString());
            return super.getTableCellRendererComponent(table, tmpString,
                    isSelected, hasFocus, row, column);
        }
    }


    // Replaces the first "%S" in the text with the time zone id
    private String applyTimeZoneId(String s)
    {
        if (m_timeZone == null || s == null) return s;

        int index = s.indexOf("%S");
        if (index < 0)
            return s;
        else
        {
            StringBuffer strbuf = new StringBuffer(s);
            // For example, "Flow (%S)" with a zone whose ID is "UTC" becomes "Flow (UTC)"; any
            // later "%S" stays as it is.
            strbuf.replace(index, index + "%S".length(), m_timeZone.getID());
            return strbuf.toString();
        }
    }
}
