package rma.awt;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StringContent;

/**
 * Only allows a given input to toggle values between two characters.  For example 'y' or 'n'; prevents entry of all other characters
 */
public class ToggleDocument extends PlainDocument
{
    AbstractDocument.Content _content;
    private Toolkit _toolkit;
    StringBuffer _workBuff = new StringBuffer();
    private boolean _allowsOtherCase = false;
    char _val1 = 'a';
    char _val2 = 'b';
    int _toggleKey = ' ';

    public ToggleDocument()
    {
        this(new StringContent());
    }

    public ToggleDocument(AbstractDocument.Content c)
    {
        super(c);
        _content = c;
        _toolkit = Toolkit.getDefaultToolkit();
    }

    public void setAllowOtherCase(boolean allowOther)
    {
        _allowsOtherCase = allowOther;
    }

    public boolean getAllowOtherCase()
    {
        return _allowsOtherCase;
    }

    /**
     * Sets the two characters allowed
     */
    public void setToggleValues(char val1, char val2)
    {
        _val1 = val1;
        _val2 = val2;
    }

    /*
    * Default is the spacebar
    * */
    public void setToggleKey(char keyToAccept)
    {
        _toggleKey = keyToAccept;
    }

    /**
     * The field holds one character at most: each accepted insert clears the content and writes
     * the new value. offset is ignored.
     */
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        int offLimit = 0;
        if (str == null || str.equals(""))
            return;
        if (str.length() < 1)
            return;

        char ic = Character.MAX_VALUE;
        // Only the first character of str counts. With values 'y'/'n' and other case allowed,
        // typing 'Y' stores 'y'. Without it, only an exact match is accepted.
        if (_allowsOtherCase) // match the typed character in either case
        {
            char lower = str.toLowerCase().charAt(0);
            char upper = str.toUpperCase().charAt(0);
            if (lower == _val1 || upper == _val1)
                ic = _val1;
            else if (lower == _val2 || upper == _val2)
                ic = _val2;
            else if (lower == _toggleKey || upper == _toggleKey)
                ic = (char)_toggleKey;
        }
        else
            ic = str.charAt(0);
        //if ic is not one of the accepted characters, return; no other character is accepted in this doc
        if ((ic != _val1) && (ic != _val2) && (ic != _toggleKey))
            return;

        // Reads the current value before clearing. With the default StringContent, an empty field
        // returns its implied newline, so the first toggle key stores _val1.
        String state = _content.getString(offLimit, 1); //Get the character offset=0 length=1
        char curVal;
        if (state != null)
        {
            curVal = state.charAt(0); //assign the state based on first char at offset=0
        }
        else
            curVal = _val2;

        try
        { //remove all characters from buffer
            // Failures while clearing are swallowed; the insert below still runs.
            super.remove(0, super.getLength());
        }
        catch (Exception e)
        {
        }

        //readjust the state based on keypress
        if ((ic == _val1) || (ic == _val2))
        {
            super.insertString(0, String.valueOf(ic), a); //insert the character, last keyed
        }
        else if (ic == _toggleKey)
        {
            // Toggle rule: _val1 becomes _val2; any other current value, including empty, becomes
            // _val1.
            if (curVal == _val1)  // switch to the other value
            {
                super.insertString(0, _val2 + "", a);
            }
            else
                super.insertString(0, _val1 + "", a);
        }
    }
}
