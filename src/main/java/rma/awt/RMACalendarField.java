/*
 * Text date field that opens a date chooser dialog on a double-click and writes the picked date
 * back in the field's own format. configure adds a mouse listener. On a double-click the listener
 * checks the tool flag through isToolEnabledFor and calls displayChooserDialog. That method
 * creates the dialog once, seeds it from the current text and, unless the user cancels, sets the
 * text and marks the field modified. A static block registers a UI class name under the ID that
 * getUIClassID returns.
 */
package rma.awt;

import java.awt.Frame;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class RMACalendarField extends RMADateField
{

    /**
     * Created on the first call to displayChooserDialog and reused after that, so it stays owned
     * by the window the field was in at that first call.
     */
    protected RMADateChooserDialog _chooserDialog;
    private boolean _enableCalenderTool;
    JButton _ellipsesButton;
    private static final String uiClassID = "DateFieldUI";

    public RMACalendarField()
    {
        _chooserDialog = null;
        _ellipsesButton = null;
        _enableCalenderTool = true;
    }

    public RMACalendarField(String pattern, String text)
    {
        super(pattern, text);
        _chooserDialog = null;
        _ellipsesButton = null;
        _enableCalenderTool = true;
    }

    public void enableCalenderTool(boolean enable)
    {
        _enableCalenderTool = enable;
    }

    public boolean isCalenderToolEnabled()
    {
        return _enableCalenderTool;
    }

    protected void configure()
    {
        super.configure();
        addCalendarMouseListener();
    }

    private void addCalendarMouseListener()
    {
        addMouseListener(new CalendarFieldMouseListener(this));
    }

    public void displayChooserDialog()
    {
        // A read-only or disabled field never shows the dialog, whatever the tool flag says.
        if(!isEditable() || !isEnabled())
            return;
        if(_chooserDialog == null)
        {
            java.awt.Window window = SwingUtilities.windowForComponent(this);
            if(window instanceof Frame)
                _chooserDialog = new RMADateChooserDialog((Frame)window, true);
            else
                _chooserDialog = new RMADateChooserDialog((java.awt.Dialog)window, true);
        }
        _chooserDialog.setDateField(this);
        GregorianCalendar calendar = new GregorianCalendar();
        try
        {
            // If the text does not parse, the exception is swallowed and the chooser opens on the
            // current date and time held by the new calendar.
            Date date = getDateFormat().parse(getText());
            if(date != null)
                calendar.setTime(date);
        }
        catch(ParseException e) { }
        _chooserDialog.setSelectedDate(calendar);
        _chooserDialog.setVisible(true);
        // On cancel the text and the modified flag stay as they were.
        if(_chooserDialog.isCanceled())
            return;
        _chooserDialog.getSelectedHecTime().date(104);
        // Date.toString gives day name, month, day, time, zone and year, so characters 4 to 7 are
        // the month abbreviation and 8 to 10 the two-digit day; day 05 in month Mar gives 05Mar
        // for format 5.
        String dateText = _chooserDialog.getSelectedDate().getTime().toString();
        // the year is the last four characters; the time zone before it varies in length
        switch(getDateDocument().getFormat())
        {
        case 5: // DDMMM
            setText(dateText.substring(8, 10) + dateText.substring(4, 7));
            setModified(true);
            break;

        case 3: // MMM
            setText(dateText.substring(4, 7));
            setModified(true);
            break;

        case 7: // MMMYYYY
            setText(dateText.substring(4, 7) + dateText.substring(dateText.length() - 4));
            setModified(true);
            break;

        case 4: // YYYY
            setText(dateText.substring(dateText.length() - 4));
            setModified(true);
            break;

        case 9: // DDMMMYYYY
            setText(dateText.substring(8, 10) + dateText.substring(4, 7) + dateText.substring(dateText.length() - 4));
            setModified(true);
            break;

        // Formats 6 and 8, and any unknown code, leave the text and the modified flag untouched.
        case 6:
        case 8:
        default:
            return;
        }
    }

    public String getUIClassID()
    {
        return uiClassID;
    }

    static boolean isToolEnabledFor(RMACalendarField field)
    {
        return field._enableCalenderTool;
    }

    /**
     * Runs once when the class loads, before any instance exists, so the lookup by uiClassID finds
     * this class name.
     */
    static 
    {
        UIManager.put("DateFieldUI", "rma.awt.plaf.DateFieldUI");
    }
}

/**
 * A double-click on the field opens the date chooser, while the calendar tool is enabled.
 */
class CalendarFieldMouseListener extends java.awt.event.MouseAdapter
{
    private RMACalendarField _field;

    CalendarFieldMouseListener(RMACalendarField field)
    {
        _field = field;
    }

    public void mouseClicked(java.awt.event.MouseEvent e)
    {
        // Only a click count of exactly 2 opens the dialog; a third click in the same burst
        // reports 3 and is ignored.
        if(e.getClickCount() == 2 && RMACalendarField.isToolEnabledFor(_field))
            _field.displayChooserDialog();
    }
}
