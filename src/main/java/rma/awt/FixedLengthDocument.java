/*
 * Text-field document that changes the case of inserted text when an uppercase or lowercase mode
 * is set, and cuts each insert so the text never grows past a set number of characters, beeping
 * when nothing fits.
 */
package rma.awt;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StringContent;

/**
 *  Plain document that constrains the size of the data that will be inserted
 *  into a text field and can force upper or lower case.
 *
 *
 */
public class FixedLengthDocument extends PlainDocument {

    /**
     * Maximum number of characters; with the default of zero every non-empty insert is cut to
     * nothing.
     */
    private int _length = 0;
    /**
     * Kept so insertString can measure the current content, whose length includes the one implied
     * trailing newline of a Swing document.
     */
    AbstractDocument.Content _content;
    private Toolkit _toolkit;
    private boolean _isUppercaseOnly = false;
    private boolean _isLowercaseOnly = false;

    public FixedLengthDocument() {
        this(new StringContent());
    }

    public FixedLengthDocument(AbstractDocument.Content a) {
        super(a);
        _content = a;
        _toolkit = Toolkit.getDefaultToolkit();
    }

    public FixedLengthDocument(int len) {
        this();
        _length = len;
    }

    public void setLength(int len) {
        _length = len;
    }

    public int getLength(int len) {
        return _length;
    }

    /**
     * Uppercase and lowercase modes are exclusive; each setter clears the other.
     */
    public void setUppercase() {
        _isLowercaseOnly = false;
        _isUppercaseOnly = true;
    }

    public boolean getUppercase() {
        return _isUppercaseOnly;
    }

    public void setLowercase() {
        _isLowercaseOnly = true;
        _isUppercaseOnly = false;
    }

    public boolean getLowerCase() {
        return _isLowercaseOnly;
    }

    public void insertString(int offset, String str, AttributeSet attr)
            throws BadLocationException {
        if (str == null) {
            super.insertString(offset, str, attr);
            return;
        }

        if (_isUppercaseOnly) {
            str = str.toUpperCase();
        }
        else {
            if (_isLowercaseOnly) {
                str = str.toLowerCase();
            }
        }

        // The length of the data currently in the document.

        int dataLength = _content.length();

        // The limit is _length + 1 because the content length counts the implied newline; e.g.
        // with _length 5 and text "abc" (content length 4), inserting "xyz" gives 3 + 4 > 6, so
        // insertLength is 2 and only "xy" is inserted.
        if (str.length() + dataLength > _length + 1) {

            // Calculate how many characters can be inserted
            int insertLength = _length + 1 - dataLength;

            // When the document is already full the user hears a beep, and an empty string is
            // inserted because the substring length is clamped to zero.
            if (insertLength <= 0) {
                _toolkit.beep();
            }

            // Truncate inserted string
            String truncatedString = new String(str.substring(0, Math.max(insertLength, 0)));

            super.insertString(offset, truncatedString, attr);
        }
        else {
            super.insertString(offset, str, attr);
        }
    }
}
