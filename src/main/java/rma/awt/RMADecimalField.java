/*
 * A right-aligned numeric text field that formats doubles with a US-locale DecimalFormat without
 * grouping. It can also hold a ParamValue, whose value is shown converted from its own unit system
 * into the field's display unit system and multiplied by a display scale factor. setValue stores
 * the value, or a clone of the ParamValue, and writes formatted text. getValue returns the stored
 * value while the text is unedited; otherwise it parses the text, divides out the scale and
 * converts back to the ParamValue's unit system. Double.NEGATIVE_INFINITY in _value, _minValue and
 * _maxValue means "not set".
 */
package rma.awt;

import hec.data.ParamValue;
import hec.data.Parameter;
import hec.data.Units;
import hec.data.UnitsConversionException;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.UIManager;
import javax.swing.text.Document;

import rma.awt.text.FieldVerifier;
import rma.util.GeneralUtil;
import rma.util.ValueChecker;

public class RMADecimalField extends RmaJTextField implements
		DisplayUnitsAware {

	/**
	 * Text last written through setText; isModified compares the document contents with it to tell
	 * typed edits from programmatic values.
	 */
	private String m_origText = null;

	/**
	 * Lower bound checked by validateData when no input verifier is used; NEGATIVE_INFINITY means
	 * no bound.
	 */
	private double _minValue = Double.NEGATIVE_INFINITY;

	/**
	 * Upper bound; NEGATIVE_INFINITY, not POSITIVE_INFINITY, is the "no bound" marker that
	 * validateData tests for.
	 */
	private double _maxValue = Double.NEGATIVE_INFINITY;

	/**
	 * Once true, setValue(ParamValue) no longer replaces the formatter's fraction digits with the
	 * value's own precision.
	 */
	protected boolean _precisionSet = false;
	
	/**
	 * Cached number; NEGATIVE_INFINITY empties the cache, as setModified(true) does, so
	 * getDisplayedValue parses the text.
	 */
	protected double _value = Double.NEGATIVE_INFINITY;
	/**
	 * Last ParamValue given to setValue; a parameter id of Integer.MIN_VALUE or -1 means no unit
	 * conversion applies.
	 */
	protected ParamValue _paramValue = null;
	/**
	 * Display multiplier: values are multiplied by it when shown, and text is scaled by its
	 * inverse when read back unless it is 0 or 1.
	 */
	protected double _scaleFactor = 1.0;
	protected int _paramScaleId = Integer.MIN_VALUE;
	/**
	 * Unit system the text is shown in now; the old system below records which system edited text
	 * was typed in.
	 */
	protected int _displayUnitsSystem = 1;
	protected int _oldDisplayUnitsSystem = 1;

	/**
	 * A toolkit.
	 * 
	 * @serial
	 */
	private Toolkit toolkit;

	/**
	 * The current decimalFormatter.
	 * 
	 */
	private DecimalFormat decimalFormatter;

	private DecimalNumberDocument dnd = new DecimalNumberDocument();


	public RMADecimalField() {
		toolkit = Toolkit.getDefaultToolkit();
		decimalFormatter = getDecimalFormatter();
		setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    	// The shared verifier is installed only for version 2 or later; otherwise validateData
    	// runs its own min/max checks.
    	if (GeneralUtil.getJavaVersion()>=2)
			setInputVerifier(FieldVerifier.getVerifier());
    	// An optional look-and-feel font under NumericField.font overrides the default.
    	Font font = UIManager.getFont("NumericField.font");
    	if (font != null)
    		setFont(font);
	}

	public RMADecimalField(int value) {
		this();
		setValue(value);
	}

	public RMADecimalField(int value, int cols) {
		// Repeats the no-arg setup because it must call super(cols); the value is formatted with
		// the default formatter.
		super(cols);
		toolkit = Toolkit.getDefaultToolkit();
		decimalFormatter = getDecimalFormatter();
		setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    	if (GeneralUtil.getJavaVersion()>=2)
			setInputVerifier(FieldVerifier.getVerifier());
		setValue(value);
    	Font font = UIManager.getFont("NumericField.font");
    	if (font != null)
    		setFont(font);
	}

	/**
	 * Returns a new formatter on each call; US locale keeps '.' as the decimal separator and
	 * grouping is off.
	 */
	public DecimalFormat getDecimalFormatter() {
		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getNumberInstance(Locale.US);
		df.setGroupingUsed(false);
		return df;
	}

	public void setDecimalFormat(DecimalFormat df) {
		// A null formatter is ignored and the current one kept.
		if (df == null)
			return;
		decimalFormatter = df;
	}

	/**
	 * Returns the cached value while the text is unedited and the cache is set; otherwise parses
	 * the leading number of the text, so empty or non-numeric text gives 0.
	 */
	private double getDisplayedValue(){
		double val = 0;
		if(!isModified() && (_value != Double.NEGATIVE_INFINITY) )
			return _value;
		
	    try {
	        val = decimalFormatter.parse(getText()).doubleValue();
	      } catch (ParseException e) {
	      }
		return val;
	}
	
	/**
	 * Returns null without a ParamValue, the stored one while unedited, and otherwise a new
	 * ParamValue built from the text, unscaled and converted from display to parameter units.
	 */
	public ParamValue getParamValue(){
		if(_paramValue == null)
			return null;

		if(!isModified())
			return _paramValue;
			
		ParamValue textValue = new ParamValue();
		textValue.setValue(getText());
		if(_scaleFactor != 1.0 && _scaleFactor != 0.0)
			textValue.scaleValue(1.0/_scaleFactor);
		
		// Without a real parameter id there are no units, so the text value only takes the stored
		// unit system and id.
		if(_paramValue.getParameterId() == Integer.MIN_VALUE ||
			_paramValue.getParameterId() == -1)
			{
				textValue.setUnitSystem(_paramValue.getUnitSystem());
				textValue.setParameterId(_paramValue.getParameterId());
				return textValue;
			}


		if(_paramValue.getUnitSystem() != _displayUnitsSystem)
		{
			String dispUnits = "";
			String parUnits = "";
			ParamValue convertedValue = null;
     		try {
      			dispUnits = Parameter.getUnitsStringForSystem(_paramValue.getParameterId(), _displayUnitsSystem);
      			parUnits = Parameter.getUnitsStringForSystem(_paramValue.getParameterId(), _paramValue.getUnitSystem());
			} catch (Exception e) {
				return textValue;
			}
     		try {
				convertedValue = Units.convertUnits(textValue, dispUnits, parUnits);

				// one extra fraction digit per power of ten between the two units
				double scalarFactor = Units.getScalarFactor(dispUnits, parUnits);
				int fractDigits = 0;
				// Counts powers of ten in the factor: 1000 is divided three times to reach 1,
				// giving 3 digits; 0.0254 is multiplied twice to 2.54, giving 2; exactly 1 or a
				// non-positive factor gives none.
				if(scalarFactor > 0 && scalarFactor < 1 )
					for(; scalarFactor < 1; fractDigits++)
						scalarFactor *= 10.0;
				else if (scalarFactor > 1)
					for(; scalarFactor > 1; fractDigits++)
						scalarFactor /= 10.0;
				int precision = convertedValue.getPrecision() + fractDigits;
				convertedValue.setValue(GeneralUtil.round(convertedValue.getValue(), precision));
				convertedValue.setPrecision(precision);
				convertedValue.setUnitSystem(_paramValue.getUnitSystem());
				convertedValue.setParameterId(_paramValue.getParameterId());
			} catch (UnitsConversionException e) {
				System.out.println("EXCEPTION <RMADecimalField.getValue()> : " + e.getMessage());
			}

			return convertedValue;
		}
		
		else //no conversion necessary
		{
			textValue.setUnitSystem(_paramValue.getUnitSystem());
			textValue.setParameterId(_paramValue.getParameterId());
			return textValue;
		}
	}
		
	/**
	 * Without a parameterized value, caches and returns the parsed text. Otherwise stores
	 * getParamValue's result as _paramValue, so later unedited reads return it, and returns its
	 * number in parameter units, not display units.
	 */
	public double getValue() {
		ParamValue paramValue;
		if(_paramValue==null || _paramValue.getParameterId()==Integer.MIN_VALUE){
			_value = getDisplayedValue();
			return _value;
		}
			paramValue = getParamValue();
		if(paramValue == null)
		{
			_value = getDisplayedValue();
			return _value;
		}
		
		_paramValue = paramValue;
		
		return paramValue.getValue();
	}
	
	public double getValueUndefined(double valueUndefined) {
		double value = valueUndefined;
		// This parse only tests the text: with no leading number the default is returned instead
		// of getDisplayedValue's 0.
		try {
			value = decimalFormatter.parse(getText()).doubleValue();
			value = getValue();
		} catch (ParseException e) {
		}
		return value;
	}

	public double getValueUndefined() {
		return getValueUndefined(Double.NEGATIVE_INFINITY);
	}

	public void setPrecisionSet(boolean b) {
		_precisionSet = b;
	}
	
	/**
	 * Sets both minimum and maximum fraction digits, so 2 shows 3 as "3.00" and 0 shows "3"
	 * without a separator; also blocks setValue(ParamValue) from overriding it.
	 */
	public void setPrecision(int precision) {
		decimalFormatter.setMaximumFractionDigits(precision);
		decimalFormatter.setMinimumFractionDigits(precision);
		if (precision < 1) {
			decimalFormatter.setDecimalSeparatorAlwaysShown(false);
		} else
			decimalFormatter.setDecimalSeparatorAlwaysShown(true);
		_precisionSet = true;
	}

	public Double getTextAsDbl() {
		return new Double(getValue());
	}

	public void setValue(int value) {
		// Caching the value and resetting the original text lets an unedited field return it
		// without parsing.
		_value = value;
		setText(decimalFormatter.format(value));
	}

	/**
	 * Sets the content of the text field.
	 * 
	 * @param v
	 *            The value that will be displayed in the text field.
	 */
	public void setValue(ParamValue v) {
		try {
			// If clone throws, the previous _paramValue stays and is used below.
			_paramValue = (ParamValue)v.clone();
		} catch(Exception e) {
		}
		
		if (!_precisionSet)
			setPrecision(_paramValue.getPrecision());

		// An undefined value clears the text and leaves _value as it was.
		if (ValueChecker.isUndefinedValue(_paramValue.getValue())) {
			setText("");
			return;
		}

		_value = _paramValue.getValue();

		convertAndDisplayParamValue(_paramValue, _paramValue.getUnitSystem(), _displayUnitsSystem);
		
	}

	public void setValue(double value) {
		_value = value;
		// _value is cached even when invalid, and the text is cleared.
		if (!ValueChecker.isValidValue(value)) {
			setText("");
			return;
		}
		if (value == 0) {
			// Zero is written as "0" plus as many zeros as the maximum fraction digits, so
			// precision 3 gives "0.000".
			StringBuffer sbval = new StringBuffer();
			sbval.append('0');
			int precision = decimalFormatter.getMaximumFractionDigits();
			if (precision > 0) {
				sbval.append('.');
				for (int i = 0; i < precision; ++i) {
					sbval.append('0');
				}
			}
			setText(sbval.toString());
		} else
			setText(decimalFormatter.format(value));
	}

	protected Document createDefaultModel() {
		// JTextField's constructor calls this, so the field's document is a DecimalNumberDocument.
		return new DecimalNumberDocument();
	}

	public void setMinValue(double min) {
		_minValue = min;
	}

	public double getMinValue() {
		return _minValue;
	}

	public void setMaxValue(double max) {
		_maxValue = max;
	}

	public double getMaxValue() {
		return _maxValue;
	}

	/**
	 * For version 2 or later, refreshes the bounds from the table and delegates to FieldVerifier.
	 * Otherwise empty text passes when allowed, and an out-of-range value builds a message such as
	 * "Depth Value must be at least 0.0 or empty" for a field named Depth.
	 */
	protected boolean validateData(boolean showDialog) {
		StringBuffer errMsg = new StringBuffer();

    	if (GeneralUtil.getJavaVersion()>=2) {
    		getTableMinMax();
    		return FieldVerifier.getVerifier().verify(this, showDialog);
    	}
		
    	if (getText().length()<1 && isEmptyOk())
    		return true;
    	
		if (_minValue != Double.NEGATIVE_INFINITY && getValue() < _minValue) {
			errMsg.append("Value must be at least " + _minValue);
		}
		if (_maxValue != Double.NEGATIVE_INFINITY && getValue() > _maxValue ) {
			errMsg.append("Value must be less than " + _maxValue);
		}
		if (errMsg.length() > 0) {
			if (getName() != null)
				errMsg.insert(0, getName()+" ");
			if (isEmptyOk())
				errMsg.append(" or empty");
			if (showDialog) {
				// The focus listener is detached while the error dialog shows and reattached
				// afterwards.
				removeFocusListener(this);
				errorMsg(errMsg.toString());
				addFocusListener(this);
			}
			return false;
		} else {
			return true;
		}
	}
	
	public void focusGained(FocusEvent e) {
		// Temporary focus changes are ignored; a real focus gain refreshes the bounds from the
		// table.
		if (e.isTemporary())
			return;
		getTableMinMax();
	}
	
	public void getTableMinMax() {
		// take the min and max values from the table column if one is set
		if (_minMaxTable != null && _minMaxTableCol >= 0) {
			Object values[] = _minMaxTable.getMinMax(_minMaxTableCol);
			// If the min string fails to parse, neither bound changes; if only the max fails, the
			// new min is kept.
			try {
				setMinValue(new Double(values[0].toString()).doubleValue());
				setMaxValue(new Double(values[1].toString()).doubleValue());
			} catch (NumberFormatException nfe) {
			}
		}
	}
	
	public void setModified(boolean flag) {
		// Dropping the cache makes the next read parse the text.
		if (flag)
			_value = Double.NEGATIVE_INFINITY;
		super.setModified(flag);
	}

	public String getToolTipText() {
		// When the text differs from the cached value, the tooltip shows it in full: text "3.14"
		// with _value 3.14159 shows "3.14159".
		if(_value!= Double.NEGATIVE_INFINITY && !this.getText().equals(_value+"")) {
			return _value+"";
		}
		return super.getToolTipText();
	}

	public String getDisplayUnitsString(int unitSystem){
		// Returns "" without a real parameter id; for the currency parameter with its own scale,
		// the rounded inverse scale is appended, so 0.001 adds "1000".
		if(_paramValue == null ||
			_paramValue.getParameterId() == Integer.MIN_VALUE ||
			_paramValue.getParameterId() == -1)
			return "";
		int paramId = _paramValue.getParameterId();
		String unitName = Parameter.getUnitsStringForSystem(paramId, unitSystem);
		if(paramId == Parameter.PARAMID_CURENCY &&
			 _paramScaleId == paramId &&
			  _scaleFactor != 1.0)
			unitName += Math.round(1.0/_scaleFactor);
		
		return unitName;
	}
	
	public void setDisplayScaleFactor(int paramId, double scaleFactor){
		// Ignored unless a ParamValue with this parameter id is already set, so call it after
		// setValue(ParamValue).
		if(_paramValue != null && _paramValue.getParameterId() == paramId)	{
			_paramScaleId = paramId;
			_scaleFactor = scaleFactor;
		}
	}
	
	public void setDisplayUnitsSystem(int displayUnitsSystem){
		// With a real parameter, the field's own document listener is removed during the rewrite
		// and re-added in finally. Unedited text is redrawn from _paramValue, edited text is
		// re-read in the old system and converted, and an unchanged system leaves edited text
		// alone.
		if (_paramValue != null && _paramValue.getParameterId() != Integer.MIN_VALUE &&
				_paramValue.getParameterId() != -1) {
			getDocument().removeDocumentListener(this);
    		try {
    			_displayUnitsSystem = displayUnitsSystem;
    			ParamValue dispValue = null;
    			if(!isModified()){
    				if(displayUnitsSystem == _paramValue.getUnitSystem())
    				{
    					// Same system as the stored value: no conversion, only the scale and
    					// stored precision.
    					setText(GeneralUtil.setPrecision2(_paramValue.getValue()*_scaleFactor, _paramValue.getPrecision()));
    					_oldDisplayUnitsSystem = _displayUnitsSystem;
    					return;
    				}
    				else
        				dispValue = _paramValue;
    			}
    			else if (_oldDisplayUnitsSystem != displayUnitsSystem) {
    				dispValue = new ParamValue();
    				dispValue.setValue(getText());
    				// The text shows the scaled value; the scale is applied again when it is redrawn.
    				if(_scaleFactor != 1.0 && _scaleFactor != 0.0)
    					dispValue.scaleValue(1.0/_scaleFactor);
    				dispValue.setUnitSystem(_oldDisplayUnitsSystem);
    				dispValue.setParameterId(_paramValue.getParameterId());
    			}
    			else {
    				_oldDisplayUnitsSystem = _displayUnitsSystem;
    				return;
    			}
    			
    			convertAndDisplayParamValue(dispValue, dispValue.getUnitSystem(), _displayUnitsSystem);
    			_oldDisplayUnitsSystem = _displayUnitsSystem;
    		}
    		finally {
    			getDocument().addDocumentListener(this);
    		}
		}
		else {
			// Without a parameter only the systems are recorded; the text stays.
			_oldDisplayUnitsSystem = _displayUnitsSystem;
			_displayUnitsSystem = displayUnitsSystem;
		}

	}

	/**
	 * Looks up both unit names and returns silently if one is missing, converts when there is a
	 * parameter and the units differ, then drops one display digit per power of ten in the factor.
	 * Precision 3 with factor 100 (100, 10, 1: two steps) shows 1 digit; a negative result keeps
	 * the original precision.
	 */
	protected void convertAndDisplayParamValue(ParamValue paramValue, int unitSystem, int displayUnitsSystem){

		String oldUnits = null;
		String newUnits = null;
		try {
			oldUnits = Parameter.getUnitsStringForSystem(paramValue.getParameterId(), unitSystem);
			newUnits = Parameter.getUnitsStringForSystem(paramValue.getParameterId(), displayUnitsSystem);
		} catch (Exception e) {
			return;
		}
		if(oldUnits == null || newUnits == null)
			return;
		
		double dUnitFactor = 0;
		ParamValue toThisUnit = null;
		try {
			dUnitFactor = Units.getScalarFactor(oldUnits, newUnits);
			// A non-positive factor is treated as 1, removing no digits.
			if(dUnitFactor <= 0)
				dUnitFactor = 1;
			
			if (paramValue.getParameterId() != -1 && !oldUnits.equals(newUnits)) {				
				toThisUnit = Units.convertUnits(paramValue, oldUnits, newUnits);
			}
			else {
				try {
					toThisUnit = (ParamValue) paramValue.clone();
				}catch(CloneNotSupportedException cnse){ return; }
				dUnitFactor = 1;
			}
			int origPrecision = toThisUnit.getPrecision();
			int addPrecision = 0;

			if(dUnitFactor > 1)
				for(int i=0; dUnitFactor > 1; i++){
					dUnitFactor /= 10.0;
					addPrecision++;
				}
			else if(dUnitFactor > 0 && dUnitFactor < 1)
				for(int i = 0; dUnitFactor < 1; i++){
					dUnitFactor *= 10.0;
					addPrecision++;
				}
			int displayPrecision = origPrecision - addPrecision;
			if( (displayPrecision) < 0)
				displayPrecision = origPrecision;

			setText(GeneralUtil.toTable(GeneralUtil.round(toThisUnit.getValue()*_scaleFactor, displayPrecision)));
			
		} catch (UnitsConversionException e) {
			System.out.println("EXCEPTION <RMADecimalField.setDisplayUnitsSystem()> : " + e.getMessage());
		}

	}
	
	public void setText(String str) {
		// Recording the text lets isModified tell a programmatic value from typing.
		m_origText = str;
		super.setText(str);
	}
	
	/**
	 * Modified if the superclass says so, or if the document differs from the last setText string;
	 * a null original matches empty text, and a failed document read counts as unmodified.
	 */
	public boolean isModified(){
		if (super.isModified()) {
			return true;	
		}
		String text = null;
		try {
			Document d = getDocument();
			text = d.getText(0, d.getLength());
		} catch (Exception e) {
			System.out.println("Exception when getting value from the document in the "
									+ getClass().getName());
			System.out.println(e.getMessage());
			return false;
		}
		if (m_origText == null && text != null && text.length() > 0)
			return true;
		else if (m_origText == null
				&& (text == null || text.length() == 0))
			return false;
		else if (m_origText != null
				&& m_origText.length() > 0
				&& (text == null || text.length() == 0))
			return true;
		else {
			return !m_origText.equals(text);
		}
	}

}
