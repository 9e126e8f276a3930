package rma.awt;

import hec.data.Parameter;
import hec.data.Units;
import hec.data.UnitsConversionException;
import rma.util.GeneralUtil;

import java.awt.Font;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.Document;

//-------------------------------------------------------------------------------
/**
 * A text field for integer values.<P>
 */

public class RMAIntegerField extends RmaJTextField implements DisplayUnitsAware
 {
 	private Toolkit toolkit;
 	private DecimalFormat decimalFormatter;
	private IntegerDocument intDocument = new IntegerDocument();
	/**
	 * Integer.MIN_VALUE is the "unset" marker throughout. For the min and max bounds it turns the
	 * check off, for _value it means empty, for _paramId it means no parameter and no unit
	 * conversion, and for _dataValue it means no data value is kept.
	 */
	private int _minValue = Integer.MIN_VALUE;
	private int _maxValue = Integer.MIN_VALUE;
	private int _value = Integer.MIN_VALUE;
 	private int _displayUnitsType = 0;
 	private int _displayUnitsSystem = 0;
	private int _paramId = Integer.MIN_VALUE;
 	private int _dataUnitsSystem = 0;
	private double _dataValue = Integer.MIN_VALUE;	//	data value kept by setValue(ParameterValue) or a read of edited text, until the text is set
 	
 	
	//------------------------------------------------------------------------
	public RMAIntegerField()
		{
		//		Default setup for RMAIntegerField
		
		toolkit = Toolkit.getDefaultToolkit();		//	in case we want to beep()
		// Locale.US fixes '.' as the decimal separator whatever the default locale is. With
		// grouping off, 12345 formats as "12345" rather than "12,345".
		decimalFormatter= (DecimalFormat)(DecimalFormat.getNumberInstance(Locale.US));
		decimalFormatter.setGroupingUsed (false);	//	don't format with commas
		setHorizontalAlignment(SwingConstants.RIGHT);
		
		if (GeneralUtil.getJavaVersion() >= 2)		//	Java2 add input verification upon user leaving this field
			{
			setInputVerifier(rma.awt.text.VerifierFactory.getVerifier());
			}
		Font f = UIManager.getFont("NumericField.font");
		if (f != null)
			setFont(f);
		}
	//------------------------------------------------------------------------
	/**
	*	Set up a new RMAIntegerField.
	*/
	public RMAIntegerField(int value, int nbrCharacters)
		{
		// Columns only size the field visually and do not cap how many characters can be typed.
		super(nbrCharacters);		//	this sets the document with the desired number of columns
		
		//		nbrCharacters as the length here won't prevent you from typing more
		//			characters into the field - you will be limited visually by
		//			word-scrolling of the field
		//		Therefore, the best we can do here is limit visual length
		
		//		Default setup for RMAIntegerField
		
		toolkit = Toolkit.getDefaultToolkit();		//	in case we want to beep()
		decimalFormatter= (DecimalFormat)(DecimalFormat.getNumberInstance(Locale.US));
		decimalFormatter.setGroupingUsed (false);	//	don't format with commas
		setHorizontalAlignment(SwingConstants.RIGHT);
		if (GeneralUtil.getJavaVersion() >= 2)		//	Java2 add input verification upon user leaving this field
			{
			setInputVerifier(rma.awt.text.VerifierFactory.getVerifier());
			}
		Font f = UIManager.getFont("NumericField.font");
		if (f != null)
			setFont(f);
		
		// A value of MIN_VALUE leaves the text empty.
		setValue(value);	//	default field to value.  Will default to "" if value is MIN_VALUE
		}
	//------------------------------------------------------------------------
	// get the raw value representation of the int
	private double getRawValueAsDouble()
		{
		// The text is re-parsed only when edited or when nothing is stored. Otherwise the stored
		// _value, which setText keeps in step with the text, is returned.
		if (isModified() || _value == Integer.MIN_VALUE)
			{
			try
				{
				// The cast truncates toward zero: "12.7" stores 12 and "-3.9" stores -3. A parse
				// failure, such as on empty text, keeps the previous _value.
				_value = (int)decimalFormatter.parse (getText()).doubleValue();	//	save this value as the true object value
				}
	 		catch (java.text.ParseException e)
	 			{
				//  Leave the value alone until they type something that can be parsed.
	 			}
	 		return _value;		//	this may or may not reflect what they see in the window
	 		}
	 	return _value;
		}
	//------------------------------------------------------------------------
	//	Return the value of this field as an int, or the defaultValue if
	//		the field is empty or unparseable
	public int getValueUndefined( int defaultValue )
		{
 		double value = defaultValue;
		try
 			{
 			// This parse only tests that the text parses. The returned value comes from getValue,
 			// which may apply unit conversion. The default is returned only on a parse failure,
 			// such as empty text.
 			value = decimalFormatter.parse (getText()).doubleValue();
 			value = getValue();
 			}
 		catch (java.text.ParseException e)
 			{
 			}
		return (int)value;
		}
	//------------------------------------------------------------------------
	/**
	*	Return the value of this field as an int, or MIN_VALUE if
	*		the field is empty or unparseable.
	*/
	public int getValueUndefined( )
		{
		return getValueUndefined (Integer.MIN_VALUE);
		}
	//------------------------------------------------------------------------
	// get the value based on current param id
	private double getParamValueAsDouble () {
		
		if (isModified() || _value == Integer.MIN_VALUE) {
			// Unlike the raw path, edited text that fails to parse stores 0 here instead of
			// keeping the old value.
			double fieldValue = 0;	//	guilty until proven innocent
	 		try {
 				fieldValue = decimalFormatter.parse(getText()).doubleValue();
				
				// Convert value from display units to data units
				if( _dataUnitsSystem != _displayUnitsSystem ) {
		 			double[] values = { fieldValue };
			 		String fromUnits = Parameter.getUnitsStringForSystem(_paramId, _displayUnitsSystem);
	 				String toUnits = Parameter.getUnitsStringForSystem(_paramId, _dataUnitsSystem);
	 				try {
						Units.convertUnits(values, fromUnits, toUnits);
						fieldValue = values[0];
		 			} catch (UnitsConversionException e) {
		 				System.out.println(
		 					"EXCEPTION <RMAIntegerField.getParamValueAsDouble()> : " +
		 					e.getMessage());
		 			}
				}
	 		} catch (java.text.ParseException e) {
				//  Leave it alone until they type something that can be parsed.
	 		}
			// Only _value is truncated; the returned double keeps its fraction.
			_value = (int)fieldValue;		//	save this value as the true object value
			_dataValue = fieldValue;		//	kept, in data units, for reads once the field is no longer modified
			return fieldValue;		//	this may or may not reflect what they see in the window
			
 		}
		if (_dataValue != Integer.MIN_VALUE)
			return _dataValue;		//	unedited: the kept data value, not the truncated text
		double storedValue = _value;
		// Convert stored value from display units to data units
		if( _dataUnitsSystem != _displayUnitsSystem ) {
 			double[] values = { storedValue };
	 		String fromUnits = Parameter.getUnitsStringForSystem(_paramId, _displayUnitsSystem);
			String toUnits = Parameter.getUnitsStringForSystem(_paramId, _dataUnitsSystem);
			try {
				Units.convertUnits(values, fromUnits, toUnits);
				storedValue = values[0];
 			} catch (UnitsConversionException e) {
 				System.out.println(
 					"EXCEPTION <RMAIntegerField.getParamValueAsDouble()> : " +
 					e.getMessage());
 			}
		}
	 	return storedValue;
	}
	//------------------------------------------------------------------------
	/**
	*	Get the current value of the contents of the RMAIntegerField.
	*/
	public int getValue( )	{
		return (int)getValueAsDbl();
	}
	//------------------------------------------------------------------------
	/** Get value as a double.
	 * <P>
	 */
	public double getValueAsDbl( ) {
		// Without a parameter id no units are known, so no conversion is attempted.
		if ( _paramId == Integer.MIN_VALUE) {
			return getRawValueAsDouble();		//	unclear: should this TextField act like a raw one?  or should it be smart to punch in param-id?
		} else {
			return getParamValueAsDouble();
		}
	}
	
	//------------------------------------------------------------------------
	/** Get text as a double.
	 * <P>
	 */
	public Double getTextAsDbl() {
		return new Double(getValueAsDbl());
	}
	
	//------------------------------------------------------------------------
	/** Get text as an int.
	 * <P>
	 */
	public Integer getTextAsInteger() {
		return new Integer (getValue());
	}
	
	//------------------------------------------------------------------------
	/**
	*	This method takes a parameter which has parameterId and value both
	*	initialized.  This method will set the value and take over
	*	the parameter id and unit system of the parameter as well.
	*/
	public void setValue(hec.data.ParameterValue parameter)	{
		// The value is set before the id and unit system are taken over, so it is stored as given
		// with no conversion. The parameter's system is both the data and the display system.
		setValue( parameter.getValue());
		_dataValue = parameter.getValue();
		_paramId = parameter.getParameterId();
		_displayUnitsSystem = parameter.getUnitSystem();
		_dataUnitsSystem = parameter.getUnitSystem();
	}
	//------------------------------------------------------------------------
	/**
	*	Initialize this field to this value.
	*/
	public void setValue(int value)
		{
		_value = value;		//	save this value as the true object value
 		if (value == Integer.MIN_VALUE)	{
	 		setText("");
	 		return;
 		}
 		setText(decimalFormatter.format(value));
		}
	//------------------------------------------------------------------------
	/**
	 * Used by internal conversions. <BR>
	 * Value taken as double is truncated to integer and saved
	 *
	 * @param value value to format and display in text field
	 */
	public void setValue( double value) {
		
		// The value is truncated and the text shows it: 2.9 displays "2" and stores 2, which the
		// integer document accepts. Negative infinity casts to Integer.MIN_VALUE, matching the
		// empty-field marker.
		_value = (int)value;		//	truncate and save
 		if (value == Double.NEGATIVE_INFINITY) {
	 		setText( "");
	 		return;
 		}
 		setText( decimalFormatter.format (_value));
	}
	//------------------------------------------------------------------------
	/**
	 * The stored value follows the new text, so getValue reads it even though the field is not
	 * marked modified. Text that does not parse, such as "", leaves it unset.
	 */
	public void setText(String text) {
		_dataValue = Integer.MIN_VALUE;
		super.setText(text);
		if (decimalFormatter == null)
			return;
		try {
			_value = (int)decimalFormatter.parse(getText()).doubleValue();
		} catch (ParseException e) {
			_value = Integer.MIN_VALUE;
		}
	}
	//------------------------------------------------------------------------
	protected Document createDefaultModel()
		{
		// JTextField calls this during construction, so every field's document is an
		// IntegerDocument.
		return new IntegerDocument();
		}
	//------------------------------------------------------------------------
	/**
	*	Sets the minimum allowable <CODE>int</CODE> value to be entered
	*/
	public void setMinValue( int minValue )
		{
		this._minValue = minValue;
		}
		
	//------------------------------------------------------------------------
	/**
	*	Retrieves the minimum allowable <CODE>int</CODE> value to be entered
	*/
	public int getMinValue()
		{
		return _minValue;
		}
		
	//------------------------------------------------------------------------
	/**
	*	Sets the maximum allowable <CODE>int</CODE> value to be entered
	*/
	public void setMaxValue( int maxValue )
		{
		this._maxValue = maxValue;
		}
		
	//------------------------------------------------------------------------
	/**
	*	Retrieves the maximum allowable <CODE>int</CODE> value to be entered
	*/
	public int getMaxValue()
		{
		return _maxValue;
		}
	//------------------------------------------------------------------
	// RETURNS true if it's OK to leave the field
	//	and false if it's not OK to leave the field (with an error message issued if reportInvalidData is set)
	protected boolean validateData( boolean reportInvalidData )		{
		
		// On Java 2 and later the shared verifier decides. The min and max checks below run only
		// on older runtimes.
		if (GeneralUtil.getJavaVersion() >= 2) {	//	Java2 add input verification upon user leaving this field
			return rma.awt.text.VerifierFactory.getVerifier().verify(this, reportInvalidData);				//	this is the Java2 way to validate	
			} 
		else {										//	the following validation is only executed by pre-Java2 applets
 			if ((getText().length() < 1) && isEmptyOk())		//	blank entry ok
 				return true;
 				
 			StringBuffer errorMsg = new StringBuffer();
 			// getValue may return a unit-converted value, so the bounds are compared against that.
 			if ((_minValue != Integer.MIN_VALUE) && (getValue() < _minValue))
 				errorMsg.append ("Value must be at least " + _minValue);
 			if ((_maxValue != Integer.MIN_VALUE) && (getValue() > _maxValue))
 				errorMsg.append ("Value must be less than " + _maxValue);
 
 			if (errorMsg.length() > 0) {
 				if (getName() != null)		//	prepend field name
 					errorMsg.insert (0, getName () + " ");
 				if (isEmptyOk ())  {
 					errorMsg.append(" or empty");
 					}
 			
 				if( reportInvalidData ) {
					// The focus listener is detached while the message is shown, so focus events
					// caused by the message do not reach this field's own handling.
					removeFocusListener( this );
	 				errorMsg(errorMsg.toString());
					addFocusListener( this );
	 				}
 				return false;
 		 	}
 		
 		 	return true;
		 	}
	}
	//------------------------------------------------------------------------
	public String getDisplayUnitsString(  int unitSystem ) {
		if ( _paramId == Integer.MIN_VALUE) {
			return "";
		}
		return Parameter.getUnitsStringForSystem(_paramId, unitSystem);
	}
	//-----------------------------------------------------------------------
	/** Set the scale factor for the specified unit system.
	 * <P>
	 * @param unitSystem unit system to set scale for
	 * @param scale scale factor
	 */
	public void setDisplayScaleFactor(int unitSystem, double scale) {
	}
	//-----------------------------------------------------------------------
	/** Set the display unit system.
	 * <P>
	 * Converts this field's data from the previous display unit system to the new one.
 	*/
	public void setDisplayUnitsSystem( int displayUnitsSystem ) {
	 		
		// The old system is kept so conversion runs from old to new. The new system is recorded
		// even when no parameter is set.
		int oldUnitId = _displayUnitsSystem;
		_displayUnitsSystem = displayUnitsSystem;
		if ( _paramId == Integer.MIN_VALUE)
			{
			return;		//	no conversion is possible if no parameter is recognized
			}
		double value = 0;
		if ( isModified() )
			{
			try
				{
				// If reading fails, value stays 0 and 0 is converted.
				value = decimalFormatter.parse(getText()).doubleValue();		//	the edited text, still in the old display units
				}
			catch (Exception e){}
			}
		else if ( _value == Integer.MIN_VALUE )
			{
			return;		//	no conversion necessary - nothing here yet
			}
		else if ( _dataValue != Integer.MIN_VALUE )
			{
			value = _dataValue;		//	unedited: convert the kept data value, not the truncated text
			oldUnitId = _dataUnitsSystem;
			}
		else
			{
			value = _value;
			}
 		
		String fromUnits = Parameter.getUnitsStringForSystem(_paramId, oldUnitId);
		String toUnits = Parameter.getUnitsStringForSystem(_paramId, _displayUnitsSystem);
 
		double[] values = { value };
		try
			{
			Units.convertUnits (values, fromUnits, toUnits);
			// setValue(double) truncates the converted result for display only; the kept data value
			// stays as it was.
			double dataValue = _dataValue;
			setValue (values[0]);
			_dataValue = dataValue;
			}
		catch (UnitsConversionException e)
			{
			System.out.println ("EXCEPTION <RMAIntegerField.setDisplayUnitsSystem()> : " + e.getMessage());
			}
		}
	//------------------------------------------------------------------------
	public void setMaxLength (int length) {
		// IntegerDocument carries its own length limit; other documents use the inherited one.
		Document doc = getDocument ();
		if (doc instanceof IntegerDocument)
			((IntegerDocument)doc).setLength (length);
		else 
			super.setMaxLength (length);
		}
 	//------------------------------------------------------------------------
 	}
