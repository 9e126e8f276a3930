package rma.awt.table;

import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import rma.awt.RmaCellRenderer;

/**
 * Shows HecTimeArray cells as a date, a time, or a date and time, using one SimpleDateFormat
 * chosen by the render type. Any other non-null value is shown with toString().
 */
public class RmaDateTimeRenderer
    extends RmaCellRenderer
    implements TableCellRenderer
{
    // types of renderers for this class
    public static final int DATE_RENDERER          = 0;
    public static final int TIME_RENDERER          = 1;
    public static final int DATE_AND_TIME_RENDERER = 2;

    static Border         noFocusBorder = new EmptyBorder(1, 2, 1, 2);

    private SimpleDateFormat m_dateFormat         = null;
    private SimpleDateFormat m_timeFormat         = null;
    private SimpleDateFormat m_dateTimeFormat     = null;
    private int              m_renderType         = DATE_RENDERER;
    /**
     * Starts as the JVM default zone. setTimeZone replaces it and also updates the active format.
     */
    private TimeZone         m_displayTimeZone    = 
        TimeZone.getDefault();
    private boolean m_ignoreTimeZoneAdjust = false;
    /**
     * Only the one-argument constructor creates this, and only for DATE_AND_TIME_RENDERER. With a
     * custom pattern it stays null, so the formatted text is shown unchanged.
     */
    private HecTime m_tmpTime;


    // --------------------------------------------------------------------------------
    /**
     * Creates a RmaDateTimeRenderer of the specified type, type must be
     * DATE_RENDERER, TIME_RENDERER or DATE_AND_TIME_RENDERER
     */
    public RmaDateTimeRenderer(int renderType)
    {
        super(new JLabel());
        // Any other type throws IllegalArgumentException before a format is built.
        if (renderType != DATE_RENDERER   &&
            renderType != TIME_RENDERER   &&
            renderType != DATE_AND_TIME_RENDERER)
        {
            throw new IllegalArgumentException(
                "ERROR <RmaDateTimeRenderer.RmaDateTimeRenderer()> : " +
                "Illegal Renderer Type" + renderType);
        }
        
        // Only the format for this type is created; the other two stay null. So setTimeZone and
        // rendering must branch on the same type.
        m_renderType = renderType;
        if (m_renderType == DATE_RENDERER)
        {
            m_dateFormat = new SimpleDateFormat("ddMMMyyyy");
            m_dateFormat.setTimeZone(m_displayTimeZone);
        }
        else if (m_renderType == TIME_RENDERER)
        {
            m_timeFormat = new SimpleDateFormat("HHmm");
            m_timeFormat.setTimeZone(m_displayTimeZone);
        }
        else
        {
            m_dateTimeFormat = new SimpleDateFormat("ddMMMyyyy HHmm");
            m_dateTimeFormat.setTimeZone(m_displayTimeZone);
            m_tmpTime = new HecTime();
        }
    }


    // --------------------------------------------------------------------------------
    /**
     * Creates a RmaDateTimeRenderer of the specified type using the given
     * date format pattern, type must be DATE_RENDERER, TIME_RENDERER or
     * DATE_AND_TIME_RENDERER
     */
    public RmaDateTimeRenderer(int renderType, String format)
    {
        super(new JLabel());
        if (renderType != DATE_RENDERER   &&
            renderType != TIME_RENDERER   &&
            renderType != DATE_AND_TIME_RENDERER)
        {
            throw new IllegalArgumentException(
                "ERROR <RmaDateTimeRenderer.RmaDateTimeRenderer()> : " +
                "Illegal Renderer Type" + renderType);
        }

        m_renderType = renderType;
        if (m_renderType == DATE_RENDERER)
        {
            m_dateFormat = new SimpleDateFormat(format);
            m_dateFormat.setTimeZone(m_displayTimeZone);
        }
        else if (m_renderType == TIME_RENDERER)
        {
            m_timeFormat = new SimpleDateFormat(format);
            m_timeFormat.setTimeZone(m_displayTimeZone);
        }
        else
        {
            m_dateTimeFormat = new SimpleDateFormat(format);
            m_dateTimeFormat.setTimeZone(m_displayTimeZone);
        }
    }


    /**
     * Specifies if the display time zone should follow the time zone of the
     * cells being rendered.  If set to true, each rendered time array's time zone
     * (UTC if it has none) becomes the display time zone.
     * 
     * @param ignore Pass in if the cell's time zone should be ignored when creating the storage time value.
     */
    public void setIgnoreTimeZoneAdjustments(boolean ignore)
    {
        m_ignoreTimeZoneAdjust = ignore;
    }

    // ================================================================================
    // Interface Method
    // ================================================================================

    // --------------------------------------------------------------------------------
    /**
     * Overriden method to create the renderer
     */
    public Component getTableCellRendererComponent(JTable table, Object data,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        JLabel jl = (JLabel) super.getTableCellRendererComponent(table, data, isSelected, hasFocus, row, column);
        if(data == null)
            return jl;
        if( data instanceof HecTimeArray)
        {
            HecTimeArray array = (HecTimeArray)data;
            if(array.numberElements() == 0 )
            {
                jl.setText("");
                return jl;
            }
            // Only the first element of the array is displayed.
            HecTime t = array.element(0);
            boolean beginningOfDay = t.getShowsTimeAsBeginningOfDay();
            // Offset in minutes. getRawOffset is in milliseconds and ignores daylight saving, e.g.
            // -18000000 / 60000 = -300. With no zone it stays 0, read as UTC.
            int tmpOffset = 0;
            // If there is no time zone in the HecTimeArray, 
            // assume it is in UTC
            TimeZone tz = array.getTimeZone();
            if( tz != null)
                tmpOffset = tz.getRawOffset()/60000;
            Date d = t.getJavaDate(tmpOffset);
            
            // Optionally display in the cell's time zone (UTC when it has none)
            if( m_ignoreTimeZoneAdjust )
            {
                // A zone with zero offset, matching the UTC reading used for the offset above.
                if( tz == null )
                    tz = new SimpleTimeZone(0, "");
                // This changes the shared format, so the zone also applies to every later cell
                // until it is set again.
                setTimeZone(tz);
            }
            
            if (m_renderType == DATE_RENDERER)
                jl.setText(m_dateFormat.format(d));
            else if (m_renderType == TIME_RENDERER)
            {
                // Beginning of day times appear as 2400
                String dateText = m_timeFormat.format(d);
                if( beginningOfDay )
                {
                    // Only a leading "00" hour is rewritten, e.g. "0000" becomes "2400". A custom
                    // pattern that does not start with the hour is left alone.
                    if( "00".equals(dateText.substring(0,2)) )
                        dateText = "24" + dateText.substring(2);
                }
                jl.setText(dateText);
            }
            else
            {
                String dateText = m_dateTimeFormat.format(d);
                if( m_tmpTime != null )
                {
                    // The formatted text is parsed back into an HecTime so the beginning-of-day
                    // flag shapes the final text.
                    m_tmpTime.set(dateText);
                    m_tmpTime.showTimeAsBeginningOfDay(beginningOfDay);
                    jl.setText( m_tmpTime.dateAndTime(4) );
                }
                else
                    jl.setText( dateText );
            }
        }
        else
        {
            // The cell isn't a time value, set text value here
            jl.setText(data.toString());
        }
        return jl;
    }


    // --------------------------------------------------------------------------------
    /**
     * Set the time zone that will be used to format the date strings. If the time
     * zone is null, the last time zone set will be used.
     */
    public void setTimeZone(TimeZone tz)
    {
        // A null zone is ignored with a warning, and the previous zone stays in use.
        if (tz == null)
        {
            System.out.println(
                "WARNING <RmaDateTimeRenderer.setTimeZone()> : " +
                "NULL Time Zone value being set");
            return;
        }
        // Cloned so later changes to the caller's TimeZone object do not alter the formatting.
        m_displayTimeZone = (TimeZone) tz.clone();

        // Set the time zone for the associated date format object
        if (m_renderType == DATE_RENDERER)
            m_dateFormat.setTimeZone(m_displayTimeZone);
        else if (m_renderType == TIME_RENDERER)
            m_timeFormat.setTimeZone(m_displayTimeZone);
        else
            m_dateTimeFormat.setTimeZone(m_displayTimeZone);
    }
}
