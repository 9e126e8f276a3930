/*
 * Provides a right-aligned text field for entering dates in one of five letter patterns, backed by
 * a DateDocument that createDefaultModel installs with the DDMMMYYYY pattern. When the reported
 * Java version is 2 or later, validation is delegated to the shared DateVerifiers verifier;
 * otherwise validateData checks length and characters itself. getDate and setDate convert between
 * text and Date through a SimpleDateFormat chosen from the document's format code.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

import rma.awt.text.DateDocument;
import rma.awt.text.DateVerifiers;
import rma.util.GeneralUtil;

/**
 * This class is a text field that allows you to enter dates in various forms.  The input
 * verifier provides automatic date validation.  The default model is of several
 * special forms and contains all the special filters and validations for dates
 * in various forms.
 */
public class RMADateField extends RmaJTextField
{
    /**
     * Pattern names passed to DateDocument; the default model uses DDMMMYYYY.
     */
    public static final String DDMMMYYYY = "DDMMMYYYY";
    public static final String DDMMM = "DDMMM";
    public static final String MMM = "MMM";
    public static final String YYYY = "YYYY";
    public static final String MMMYYYY = "MMMYYYY";
    
    protected DateDocument dateDocument;
    protected String _format;
    
    public RMADateField() {
        super();
        configure();
    }
    public RMADateField(String pattern, String text) {
        super();
        // dateDocument is already set here because the superclass constructor builds its model
        // through createDefaultModel, which sets the format to DDMMMYYYY. The pattern must be
        // applied after super() and before setText, so the text goes into a document that already
        // uses the new pattern.
        dateDocument.setFormat(pattern);
        _format = pattern;
        configure();
        this.setText(text);
    }

    protected void configure() {
        setHorizontalAlignment(SwingConstants.RIGHT);
        
        // The verifier is installed under the same version test that validateData uses to choose
        // its branch.
        if (GeneralUtil.getJavaVersion() >= 2)
            setInputVerifier(DateVerifiers.getVerifier());
    }
    
    protected Document createDefaultModel() {
        dateDocument = new DateDocument(DDMMMYYYY);
        _format = DDMMMYYYY;
        return dateDocument;
    }
    
    public DateDocument getDateDocument() { return dateDocument; }
    public String getFormat() { return _format; }
    
    protected boolean validateData(boolean errorMsg) {
        if (GeneralUtil.getJavaVersion() >= 2)
            return DateVerifiers.getVerifier().verify(this, errorMsg);
        
        // For old versions of Java, do old data validation
        boolean invalid = false;
        String valErrMsg = "";
        int dataLength = dateDocument.getLength();
        int formatLen = _format.length();
        // With the default pattern, empty text fails unless isEmptyOk allows it, and text of
        // length 1 to 8, such as 01JAN20 (7 characters), is rejected as shorter than the 9 letters
        // of DDMMMYYYY.
        if ( ((dataLength==0) && !isEmptyOk()) || (dataLength > 0 && dataLength < formatLen) )
        {
            valErrMsg = "Date Field must be of the format " + _format;
            invalid = true;
        }
        else
        {
            String dateValue = getText();
            // checkValidChars returns a checked version of the text; if that differs from the text
            // itself, the value is rejected.
            if ( !dateDocument.checkValidChars(dateValue, 0, false).
                   equals(dateValue))
            {
                valErrMsg = "Invalid date. Must of the format " + _format;
                invalid = true;
            }
        }
        if ( invalid )
        {
            if (errorMsg)
            {
                // The focus listener is detached while the message is shown, so the focus change
                // it causes does not reach this field's own focus handling.
                removeFocusListener(this);
                errorMsg(valErrMsg);
                addFocusListener(this);
            }
            return false;
        }
        return true;
    }

    protected DateFormat getDateFormat()
    {
        // Maps the document's integer format code to a SimpleDateFormat pattern. An unmatched code
        // gives null, which makes getDate return null and setDate leave the text unchanged.
        switch(getDateDocument().getFormat())
        {
        case 9:
            return new SimpleDateFormat("ddMMMyyyy");
        case 5:
            return new SimpleDateFormat("ddMMM");
        case 4:
            return new SimpleDateFormat("yyyy");
        case 3:
            return new SimpleDateFormat("MMM");
        case 7:
            return new SimpleDateFormat("MMMyyyy");
        }
        // Incorrect DateDocument value
        return null;
    }
    
    public Date getDate()
    {
        DateFormat df = getDateFormat();
        if (df == null) return null;
        
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // parse, and it ignores anything after the parsed prefix.
        Date outDate = df.parse(getText(), new ParsePosition(0));
        return outDate;
    }
    public void setDate(Date date)
    {
        DateFormat df = getDateFormat();
        if (df == null) return;
        
        setText(df.format(date));
    }
    
    
    /**
     * Main for testing purposes
     * @param args String[]
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new BorderLayout());
        RMADateField dateField = new RMADateField();
        frame.getContentPane().add(dateField, BorderLayout.CENTER);

        frame.setVisible(true);
    }
}
