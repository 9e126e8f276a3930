/*
 * A right-aligned text field for a four-digit 24-hour time. Values are written with a US number
 * format that has no grouping and pads to at least four digits. getValue parses the text back and
 * gives 0 when parsing fails. Typing goes into the MilitaryTimeDocument made by
 * createDefaultModel. Validation uses MilitaryTimeVerifier when GeneralUtil.getJavaVersion() is at
 * least 2, and otherwise checks length, range and characters itself.
 */
package rma.awt;

import java.awt.Font;
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.UIManager;
import javax.swing.text.Document;

import rma.awt.text.MilitaryTimeVerifier;
import rma.awt.text.MilitaryTimeDocument;
import rma.util.GeneralUtil;

public class RMAMiltaryTimeField extends RmaJTextField {

	private MilitaryTimeDocument mtd;
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private NumberFormat numberFormatter;

  public RMAMiltaryTimeField() {
    // US format with grouping off, so 1230 prints as "1230", not "1,230".
    numberFormatter = NumberFormat.getNumberInstance(Locale.US);
    numberFormatter.setGroupingUsed(false);
    setHorizontalAlignment(RIGHT);
    if ( GeneralUtil.getJavaVersion() >= 2) 
      setInputVerifier(MilitaryTimeVerifier.getVerifier());
    // Uses the "NumericField.font" UI default only when one is defined.
    Font numFont = UIManager.getFont("NumericField.font");
	  if (numFont != null) 
	  	setFont(numFont);
  }

  public RMAMiltaryTimeField(int value, int columns) {
    super(columns);
    numberFormatter = NumberFormat.getNumberInstance(Locale.US);
    numberFormatter.setGroupingUsed(false);
    setHorizontalAlignment(RIGHT);
    // Called after the formatter exists, because setValue uses it.
    setValue(value);
    if (GeneralUtil.getJavaVersion() >= 2)
      setInputVerifier(MilitaryTimeVerifier.getVerifier());
    Font numFont = UIManager.getFont("NumericField.font");
	  if (numFont != null) 
	  	setFont(numFont);
  }

  public int getValue() {
      int retVal = 0;
      try {
          // Unparseable text, such as an empty field, leaves the result at 0. For example, "0930"
          // gives 930.
          retVal = numberFormatter.parse(getText()).intValue();
      } catch (ParseException e) {
      }
      return retVal;
  }
  
  public Integer getTextAsInt() {
  	return new Integer(getValue());
  }

  public void setValue(int value) {
      // Pads to four digits but never truncates: 930 gives "0930", 5 gives "0005" and 12345 stays
      // "12345".
      numberFormatter.setMinimumIntegerDigits(4);
      setText(numberFormatter.format(value));
  }

  protected Document createDefaultModel() {
    // Called from the superclass constructor. mtd has no initializer, so the document stored here
    // is kept.
    mtd = new MilitaryTimeDocument();
    return mtd;
  }
  
  public MilitaryTimeDocument getMilitaryTimeDocument() {
  	return mtd;
  }
  
  	
  protected boolean validateData(boolean showErr) {
    boolean error = false;
    String errMsg = "";
    if (GeneralUtil.getJavaVersion() >= 2)
      return MilitaryTimeVerifier.getVerifier().verify(this, showErr);
    int length = mtd.getLength();
    // Because && binds tighter than ||, this fails when the field is empty and empty is not
    // allowed, or when it has one to three characters. For example, "93" fails.
    if (length == 0 && !isEmptyOk() || (length > 0 && length < 4)) {
        errMsg = "Time Field must be 4 digits long";
        error = true;
    }
    else {
      double d;
      // 2400 itself is accepted. For example, "2401" is out of range.
      if((d = getValue()) > 2400 || d < 0) {
        errMsg = "Time Field must be between 0000 and 2400";
        error = true;
      }
      else {
        String text = getText();
        // Compares the text with the document's filtered copy, so any character the filter drops
        // marks the time invalid.
        String checked = mtd.checkValidChars(text, 0, false);
        if(!checked.equals(text)) {
        	errMsg = "Invalid time "+text;
          error = true;
        }
        if(error)
        	errMsg = "Invalid time "+text;
      }
    }
    if (error) {
    	if(showErr) {
    		// The field's own focus listener is removed while the error is shown, so the message
    		// does not trigger focus handling.
    		removeFocusListener(this);
        errorMsg(errMsg);
        addFocusListener(this);
    	}
      return false;
    }
    return true;
  }
	
	/**
	* Sets whether the time document allows minutes.
	*/
	public void setAllowMinutes(boolean allows)
	{
		mtd.setAllowsMinutes(allows);
	}
	
	/**
	* true if the time document allows minutes.
	*/
	public boolean getAllowsMinutes() {return mtd.getAllowsMinutes();}
}
