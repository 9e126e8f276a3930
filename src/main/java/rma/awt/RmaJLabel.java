package rma.awt;

import hec.data.Units;
import hec.heclib.util.HecTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class RmaJLabel extends JLabel implements DisplayUnitsAware, TimeZoneAware
{
	String _templateLabel = "";
	int _unitSystem;
	String _unitsLabel;

	public final static String LONG_UNITS_LABEL = "%L";
	public final static String SHORT_UNITS_LABEL = "%S";

	protected HecTime _hecTime;
	protected TimeZone _dataTimeZone;
	protected TimeZone _displayTimeZone;
	protected SimpleDateFormat _dateFormat =  null;
	protected String _text;

    public RmaJLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
		// The template keeps the raw text, including any %L or %S token, for later unit
		// substitution.
		_templateLabel = text;
    }

	public RmaJLabel(String text, int horizontalAlignment)
	{
		this(text, null, horizontalAlignment);
	}

    public RmaJLabel(String text)
	{
		this(text, null, LEADING);
    }

	public RmaJLabel(Icon icon, int horizontalAlignment)
	{
		this(null, icon, horizontalAlignment);
	}

    public RmaJLabel(Icon icon)
	{
		this(null, icon, CENTER);
    }

	public RmaJLabel()
	{
		this("", null, LEADING);
	}

	public RmaJLabel(String prefix, HecTime hecTime, TimeZone dataTimeZone, String dateFormat)
	{
		super(prefix);
		_text = prefix;
		_hecTime = hecTime;
		_dataTimeZone = dataTimeZone;
		// The display zone comes from the dialog's static setting and falls back to the JVM
		// default.
		_displayTimeZone = RMAJDialog.getTimeZone();

		if(_displayTimeZone == null)
		{
			_displayTimeZone = TimeZone.getDefault();
		}
		// convert the HEC-standard formatting characters to Java...
		dateFormat = dateFormat.replace('D', 'd');
		dateFormat = dateFormat.replace('Y', 'y');
		_dateFormat = new SimpleDateFormat(dateFormat);
		_dateFormat.setTimeZone(_displayTimeZone);

		if(_hecTime != null)
		{
			// raw offset of the data time zone in minutes
			int offset = _dataTimeZone.getRawOffset() / (1000 * 60);
			Date date = _hecTime.getJavaDate(offset);

			String dateString = _dateFormat.format(date);
			setText(prefix + dateString);
		}
	}

	public void paint(Graphics g)
	{
		// if we are labeling another component for unit
		// system change, we must call setText in a paint operation
		// to get the text correct on the screen.  otherwise, it is
		// not updated for a new unit system.
		Component c = getLabelFor();
		// Reassigning the text on every paint keeps a label bound to a units-aware component
		// current after a unit system change.
		if(c != null && c instanceof DisplayUnitsAware)
			super.setText(getText());

		super.paint(g);
	}

	/**
	 * Allow access to setText() method for extending components
	 */
	public void setTemplateLabel(String text)
	{
		super.setText(text);
		_templateLabel = text;
	}

	public void setText(String text)
	{
		super.setText(text);
		_templateLabel = text;
	}

	public void setDisplayScaleFactor(int parameterId, double scaleFactor)
	{
	}

	public int getDisplayUnitSystem()
	{
		return _unitSystem;
	}
	public void setDisplayUnitsSystem(int unitSystem)
	{
		if(! Units.isValidUnitsSystem(unitSystem) )
			throw new IllegalArgumentException("Invalid Unit System");

		_unitSystem = unitSystem;

		Component c = getLabelFor();
		if(c != null && c instanceof DisplayUnitsAware && _templateLabel.length() > 0)
		{
			DisplayUnitsAware duaComp = (DisplayUnitsAware)c;

			// set the label text with units in place for templates
			super.setText(replaceUnitsTemplate(_templateLabel, duaComp.getDisplayUnitsString(_unitSystem) ) );
		}
	}

	public String getTemplateLabel()
	{
		return _templateLabel;
	}

	public static String replaceUnitsTemplate(String text, String unitsString)
	{
		if(text == null || unitsString == null)
			return text;

		int longIndex = -1, shortIndex = -1;

		// Because of short-circuiting, %S is searched only when %L is absent. Only the first token
		// is replaced. For example, "Flow (%L)" with "cfs" gives "Flow (cfs)".
		if( (longIndex = text.indexOf(LONG_UNITS_LABEL)) == -1 &&
			(shortIndex = text.indexOf(SHORT_UNITS_LABEL)) == -1)
			return text;

		StringBuffer sb = new StringBuffer(text);

		if(longIndex >= 0)
		{
			// Both tokens are two characters long.
			sb.replace(longIndex, longIndex+2, "");
			sb.insert(longIndex, unitsString);
		}
		else if(shortIndex >= 0)
		{
			sb.replace(shortIndex, shortIndex+2, "");
			sb.insert(shortIndex, unitsString);
		}

		return sb.toString();
	}

	public String getDisplayUnitsString(int unitSystem)
	{
		Component c = getLabelFor();

		if(c != null && c instanceof DisplayUnitsAware)
		{
			DisplayUnitsAware dua = (DisplayUnitsAware)c;
			return dua.getDisplayUnitsString(unitSystem);
		}
		return "";
	}

	public void setTimeZone(TimeZone timeZone)
	{
		// don't do anything if we don't have a label to fix up or no zone is given...
		if(_hecTime == null || _dataTimeZone == null || timeZone == null)
		{
			return;
		}

		// don't do anything if the time zone didn't change
		if(timeZone.equals(_displayTimeZone))
			return;

		// A copy is stored, so later changes to the caller's zone do not affect this label.
		_displayTimeZone = (TimeZone)timeZone.clone();

		_dateFormat.setTimeZone(_displayTimeZone);

		// raw offset of the data time zone in minutes
		int offset = _dataTimeZone.getRawOffset() / (1000 * 60);
		Date date = _hecTime.getJavaDate(offset);

		String dateString = _dateFormat.format(date);
		// The original prefix is reused, so the date is replaced rather than appended again.
		setText(_text + dateString);
	}
	public TimeZone getTimeZone()
	{
		return _displayTimeZone;
	}

	/**
	 * Demo: shows a time label in a frame.
	 */
	public static void main(String[] args)
	{
		JFrame f = new JFrame();

		HecTime time = new HecTime();
		time.set("10Jan2000", "2400");

		RmaJLabel label = new RmaJLabel("---> ", time, TimeZone.getDefault(), "ddMMMyyyy HHmm");

		f.getContentPane().add(label, BorderLayout.CENTER);
		f.setLocation(250,250);
		f.setSize(250,250);
		f.setVisible(true);
	}
}
