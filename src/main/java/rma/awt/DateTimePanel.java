package rma.awt;

import hec.heclib.util.HecTime;
import hec.heclib.util.HecTimeArray;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.lang.Modifiable;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

/**
 * Contains the text fields and labels needed for a user
 * to enter a date and time.
 * 
 * In addition to the text fields and labels,
 * the DateTimePanel allows the display time zone
 * to differ from the time zone of the data.
 */
public class DateTimePanel extends JPanel implements
	Validatable,
	DateTimeValidatable,
	FocusListener,
	Modifiable
{
	// DISPLAY TIME ZONE = this is the time zone for display
	//                     only, it is mutable and will
	//                     change with user input
	//                  
	protected TimeZone _displayTimeZone = TimeZone.getDefault();

	// DATA TIME ZONE = this is the time zone of the data set,
	//                 the default zone until one is set
	protected TimeZone _dataTimeZone = TimeZone.getDefault();

	/**
	 * Stored in the data time zone; the fields show it converted to _displayTimeZone.
	 */
	protected HecTime _hTime = null;

	protected SimpleDateFormat _dateFormat = null;

	protected SimpleDateFormat _timeFormat = null;

	JLabel jDateLabel = null;

	JLabel jTimeLabel = null;

	RMACalendarField jDateField = null;

	RMAMiltaryTimeField jTimeField = null;

	private boolean _showTimeAsBeginningOfDay;

	public final static int VERTICAL_LAYOUT = 0;

	public final static int HORIZONTAL_LAYOUT = 1;

	/**
	 * 60,000 ms per minute, used to turn a raw zone offset into minutes.
	 */
	private final static int MILLISEC2MIN = (1000 * 60);

	private boolean _modified;
	
	private boolean _ignoreModifiedEvents;
	

	public DateTimePanel(int layout, String labelPrefix, String labelPostFix, String dateFormat)
	{
		super();
		setLayout(new GridBagLayout());

		jDateLabel = new JLabel(labelPrefix);
		jTimeLabel = new JLabel(labelPostFix);

		jDateField = new RMACalendarField(dateFormat, "");
		jTimeField = new RMAMiltaryTimeField();
		jTimeField.setColumns(6);

		add(jDateLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, GridBagInsets.insets(0, 0, 0, 0), 0, 0));
		add(jDateField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, GridBagInsets.insets(0, 5, 0, 0), 0, 0));
		jDateLabel.setLabelFor(jDateField);

		int timeRow;
		int timeColumn;
		int timeColumnInset;
		int timeRowInset;

		// Horizontal puts the time label and field in columns 2-3 of row 0. Vertical puts them in
		// columns 0-1 of row 1.
		if (layout == DateTimePanel.HORIZONTAL_LAYOUT)
		{

			timeRow = 0;
			timeColumn = 2;

			timeColumnInset = 5;
			timeRowInset = 0;

		}
		else
		{

			timeRow = 1;
			timeColumn = 0;

			timeColumnInset = 0;
			timeRowInset = 5;

		}

		add(jTimeLabel, new GridBagConstraints(0 + timeColumn, timeRow, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.insets(timeRowInset,
				timeColumnInset, 0, 0), 0, 0));
		add(jTimeField, new GridBagConstraints(1 + timeColumn, timeRow, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, GridBagInsets.insets(
				timeRowInset, 5, 0, 0), 0, 0));
		jTimeLabel.setLabelFor(jTimeField);

		// for conversion to a SimpleDateFormat pattern
		String format = dateFormat.replace('D', 'd');
		format = format.replace('Y', 'y');
		_dateFormat = new SimpleDateFormat(format);

		// Four-digit 24-hour time, e.g. 14:30 formats as "1430".
		_timeFormat = new SimpleDateFormat("HHmm");

	}

	public void setDateTime(HecTimeArray v)
	{
		// A null or empty array is ignored, and only the first element is used.
		if (v != null && v.numberElements() >= 1)
		{
			_hTime = new HecTime(v.element(0));
			_dataTimeZone = v.getTimeZone();

			// A zone set on RMAJDialog takes precedence over the data zone for display.
			if (RMAJDialog.getTimeZone() != null)
			{
				_displayTimeZone = RMAJDialog.getTimeZone();
			}
			else
			{
				_displayTimeZone = _dataTimeZone;
			}
			_dateFormat.setTimeZone(_displayTimeZone);
			_timeFormat.setTimeZone(_displayTimeZone);

			fillPanel();
		}
	}

	/**
	 * Initializes DateTimePanel with a HecTime and TimeZone
	 */
	public void setDateTime(HecTime time, TimeZone timeZone)
	{
		if (time == null)
		{
			throw new java.lang.IllegalArgumentException(
				"NULL HecTime being set in DateTimePanel.setDateTime(HecTime, TimeZone)");
		}

		if (timeZone == null)
		{
			throw new java.lang.IllegalArgumentException(
				"NULL TimeZone being set in DateTimePanel.setDateTime(HecTime, TimeZone)");
		}

		_hTime = new HecTime(time);
		_dataTimeZone = timeZone;

		if (RMAJDialog.getTimeZone() != null)
		{
			_displayTimeZone = RMAJDialog.getTimeZone();
		}
		else
		{
			_displayTimeZone = timeZone;
		}

		_dateFormat.setTimeZone(_displayTimeZone);
		_timeFormat.setTimeZone(_displayTimeZone);

		fillPanel();
	}

	public void setDataTimeZone(TimeZone t)
	{
		_dataTimeZone = t;
	}

	public void setDisplayTimeZone(TimeZone t)
	{
		_displayTimeZone = t;
		_dateFormat.setTimeZone(_displayTimeZone);
		_timeFormat.setTimeZone(_displayTimeZone);
	}

	public void setTimeZone(TimeZone timeZone)
	{
		if (timeZone == null)
		{
			return;
		}
		if (timeZone.equals(_displayTimeZone))
		{
			return;
		}

		// Edited field text is read in the old display zone before switching, so the edits carry
		// over into the new zone. Unedited fields are just redrawn from _hTime.
		if (jDateField.isModified() || jTimeField.isModified())
		{
			String date = jDateField.getText();
			String time = jTimeField.getText();

			SimpleDateFormat df = new SimpleDateFormat(_dateFormat.toPattern() + " "
				+ _timeFormat.toPattern());

			Date d = null;
			try
			{
				// This must use the old display zone, before _displayTimeZone is replaced below.
				df.setTimeZone(_displayTimeZone);
				d = df.parse(date + " " + time);
			}
			catch (Exception e)
			{}

			// On a parse failure the display zone is left unchanged.
			if (d == null)
			{
				System.out.println("ERROR with Date/Time Parse");
				return;
			}

			// Offset is in minutes, e.g. a raw offset of -28,800,000 ms gives -480.
			_hTime = new HecTime(d,_dataTimeZone.getRawOffset() / DateTimePanel.MILLISEC2MIN);
			_hTime.showTimeAsBeginningOfDay(_showTimeAsBeginningOfDay);
			_displayTimeZone = (TimeZone) timeZone.clone();
			_dateFormat.setTimeZone(_displayTimeZone);
			_timeFormat.setTimeZone(_displayTimeZone);
			fillPanel();
		}
		else
		{
			_displayTimeZone = timeZone;
			_dateFormat.setTimeZone(_displayTimeZone);
			_timeFormat.setTimeZone(_displayTimeZone);
			if (_hTime != null)
			{
				showTime(_hTime);
			}
		}

	}

	/**
	 * Sets the editable attribute for each component in
	 * this JPanel
	 */
	public void setEditable(boolean b)
	{
		jDateField.setEditable(b);
		jTimeField.setEditable(b);
	}

	/**
	 * Sets the enabled attribute for each component in this JPanel
	 */
	public void setEnabled(boolean b)
	{
		jDateField.setEnabled(b);
		jTimeField.setEnabled(b);
		jDateLabel.setEnabled(b);
		jTimeLabel.setEnabled(b);
	}

	/**
	 * Determines if the time will include Minutes.
	 */
	public void setAllowsMinutes(boolean b)
	{
		jTimeField.setAllowMinutes(b);
	}

	/**
	 * Gets the time.
	 */
	public String getTimeUnconverted()
	{
		return jTimeField.getText();
	}

	/**
	 * Get the date.
	 */
	public String getDateUnconverted()
	{
		return jDateField.getText();
	}

	/**
	 * Allows the time to be hidden in the panel.
	 */
	public void setTimeFieldVisible(boolean b)
	{
		jTimeField.setVisible(b);
		jTimeLabel.setVisible(b);
	}

	/**
	 * Gets the time.
	 */
	public String getTime()
	{
		if (_hTime == null)
		{
			return "";
		}
		// Saves first, so the result reflects the current field text.
		savePanel();
		return GeneralUtil.removeChar(_hTime.time(), ':');
	}

	/**
	 * Get the date.
	 */
	public String getDate(int format)
	{
		if (_hTime == null)
		{
			return "";
		}
		savePanel();
		return _hTime.date(format);
	}

	/**
	 * Get the date.
	 */
	public HecTimeArray getDateTime()
	{
		// Saves first, so the array holds the current field text, tagged with the data zone.
		savePanel();
		HecTimeArray v = new HecTimeArray(1);
		v.setElementAt(_hTime, 0);
		v.setTimeZone(_dataTimeZone);
		return v;
	}

	/**
	 * Checks for valid panel contents
	 */
	public boolean isValid(boolean showMsgIfInvalid)
	{
		if (!jTimeField.isValid(showMsgIfInvalid))
		{
			return false;
		}
		if (!jDateField.isValid(showMsgIfInvalid))
		{
			return false;
		}
		return true;
	}

	public TimeZone getTimeZone()
	{
		return _displayTimeZone;
	}

	/**
	 * Returns true if the panel is in editable mode and false otherwise.
	 */
	public boolean isEditable()
	{
		return jDateField.isEditable();
	}

	/**
	 * Returns true if the panel is enabled and false otherwise.
	 */
	public boolean isEnabled()
	{
		return jDateField.isEnabled();
	}

	/**
	 * Determines if the time will include Minutes.
	 */
	public boolean getAllowsMinutes()
	{
		return jTimeField.getAllowsMinutes();
	}

	/**
	 * Loads the stored time into the date and time fields
	 */
	public void fillPanel()
	{
		if (_hTime == null)
		{
			return;
		}
		showTime(_hTime);
	}

	/**
	 * Stores the contents of the date and time fields.
	 */
	public void savePanel()
	{
		String date = jDateField.getText();

		String time = jTimeField.getText();
		// An empty time field is taken as "0000".
		if (time.length() == 0)
		{
			time = "0000";
		}
		// same time zones: no conversion needed
		if (_dataTimeZone.equals(_displayTimeZone))
		{
			_hTime = new HecTime(date, time);
			_hTime.showTimeAsBeginningOfDay(_showTimeAsBeginningOfDay);
			return;
		}

		SimpleDateFormat df = new SimpleDateFormat(_dateFormat.toPattern() + " "
			+ _timeFormat.toPattern());

		Date d = null;
		try
		{
			// the fields are in the display time zone
			df.setTimeZone(_displayTimeZone);
			d = df.parse(date + " " + time);
		}
		catch (Exception e)
		{}

		// On a parse failure _hTime keeps its previous value.
		if (d == null)
		{
			System.out.println("ERROR with Date/Time Parse");
			return;
		}

		// with this date and the _dataTimeZone 
		_hTime = new HecTime(d,_dataTimeZone.getRawOffset() / DateTimePanel.MILLISEC2MIN);
		_hTime.showTimeAsBeginningOfDay(_showTimeAsBeginningOfDay);

	}

	public void showTimeAsBeginningOfDay(boolean value)
	{
		_showTimeAsBeginningOfDay = value;
	}

	/**
	 * Clears the date and time fields
	 */
	public void clear()
	{
		jDateField.setText("");
		jTimeField.setText("");
	}

	public void removeDateTimeFocusListener(FocusListener l)
	{
		listenerList.remove(FocusListener.class, l);
		// The panel listens to its fields only while at least one external listener is registered.
		// It is removed when the last one goes.
		if (getListeners(FocusListener.class).length == 0)
		{
			jDateField.removeFocusListener(this);
			jTimeField.removeFocusListener(this);
		}
	}

	public void addDateTimeFocusListener(FocusListener l)
	{
		listenerList.add(FocusListener.class, l);
		// The panel is attached to the fields only on the first registration, so each field event
		// is forwarded once.
		if (getListeners(FocusListener.class).length == 1)
		{
			jDateField.addFocusListener(this);
			jTimeField.addFocusListener(this);
		}
	}

	public void addKeyListener(KeyListener l)
	{
		jDateField.addKeyListener(l);
		jTimeField.addKeyListener(l);
	}

	public void addActionListener(ActionListener l)
	{
		jDateField.addActionListener(l);
		jTimeField.addActionListener(l);
	}

	public void focusGained(FocusEvent e)
	{
		// Field focus events are passed on unchanged, so their source is the field, not this
		// panel.
		Object[] listeners = getListeners(FocusListener.class);
		for (int i = 0; i < listeners.length; i++)
		{
			((FocusListener) listeners[i]).focusGained(e);
		}

	}

	public void focusLost(FocusEvent e)
	{
		Object[] listeners = getListeners(FocusListener.class);
		for (int i = 0; i < listeners.length; i++)
		{
			((FocusListener) listeners[i]).focusLost(e);
		}
	}

	public void timeFieldRequestFocus()
	{
		jTimeField.requestFocus();
	}

	public void dateFieldRequestFocus()
	{
		jDateField.requestFocus();
	}

	private void showTime(HecTime dateTime)
	{
		String time;
		String date;

		// An undefined time shows as two blank fields.
		if (!dateTime.isDefined())
		{
			time = "";
			date = "";
		}
		// if data display are the same do not convert
		else if (_dataTimeZone.equals(_displayTimeZone))
		{
			time = GeneralUtil.removeChar(dateTime.time(), ':');
			date = dateTime.date(4);
		}
		else
		{
			Date javaDate = dateTime.getJavaDate(_dataTimeZone.getRawOffset() / DateTimePanel.MILLISEC2MIN);
			time = _timeFormat.format(javaDate);
			date = _dateFormat.format(javaDate);
		}

		// midnight shown as 2400 of the previous day
		if (!dateTime.getShowsTimeAsBeginningOfDay() && time.equals("0000"))
		{
			time = "2400";
			// The copy is moved back 1440 minutes (one day), e.g. 0000 on 02Jan shows as 2400 on
			// 01Jan.
			HecTime ht = new HecTime(dateTime);
			ht.setTimeIncrement(1);
			ht.subtract(1440);
			if (_dataTimeZone.equals(_displayTimeZone))
			{
				date = ht.date(4);
			}
			else
			{
				Date javaDate = ht.getJavaDate(_dataTimeZone.getRawOffset() / DateTimePanel.MILLISEC2MIN);
				date = _dateFormat.format(javaDate);
			}
		}

		jDateField.setText(date);
		jTimeField.setText(time);
	}

	public boolean isModified()
	{
		return(_modified);
	}
	
	
	public void setModified(boolean modified)
		{
		// While ignoring, neither the flag nor the parent or children change.
		if(_ignoreModifiedEvents)
			{
			return;
			}
		_modified = modified;
		// Setting modified marks the parent chain; clearing it unmarks the children.
		if(modified)
			{
			RMAUtil.setParentModified(this);
			}
		else
			{
			RMAUtil.setChildrenUnmodified(this);
			}
		}

	public void setIgnoreModifiedEvents(boolean ignore)
		{
		_ignoreModifiedEvents = ignore;
		}
	
	public boolean getIgnoreModifiedEvents()
		{
		return(_ignoreModifiedEvents);
		}

}
