package rma.awt;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StringContent;

/**
 * Accepts only insertions whose resulting text parses as an int within [_min, _max], the minimum
 * tested only once the text is as long as _min's digits. A lone "-" is also let through, unless
 * negatives are disallowed, which refuses any insert holding a "-".
 */
public class IntegerDocument extends PlainDocument {

    protected int _length=0;

    AbstractDocument.Content _content;
    private Toolkit _toolkit;
    StringBuffer _workBuff = new StringBuffer();
    int _min = Integer.MIN_VALUE;
    int _max = Integer.MAX_VALUE;

    private boolean _allowsNegativeNumbers = true;

    public IntegerDocument() {
        this(new StringContent());
    }

    public IntegerDocument(AbstractDocument.Content c) {
        super(c);
        _content = c;
	_toolkit=Toolkit.getDefaultToolkit();
    }

    public void setMin(int minValue) {
	_min = minValue;
    }

    public int getMin() {
	return _min;
    }

    public void setMax(int maxValue) {
	_max = maxValue;
    }

    public int getMax() {
	return _max;
    }

    public void setLength(int length) {
	_length=length;
    }

    public int getLength(int length) {
	return _length;
    }

    public void setAllowsNegativeNumbers(boolean newState) {
	_allowsNegativeNumbers = newState;
    }

    public boolean allowsNegativeNumber() {
	return _allowsNegativeNumbers;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

	int value = 0, insertLength = 0;

	String istr = str;

	// A null or empty insert is treated as "0", so the length test below never returns early.
	if (istr == null || istr.equals("")) {
	    istr = "0";
	}

	if (istr.length() < 1) {
	    return;
	}

	if (!_allowsNegativeNumbers && istr.indexOf('-') >= 0) {
	    return;
	}

	// Builds the would-be text: the current content with istr spliced in at offs.
	_workBuff.setLength(0);
        _workBuff.append(_content.getString(0, _content.length()));
        _workBuff.insert(offs, istr);

        // Document content ends with an implicit newline. It is dropped so parseInt sees only the
        // typed characters.
        if (_workBuff.length() > 0 && 
            _workBuff.charAt(_workBuff.length() - 1) == '\n') {
            _workBuff.setLength(_workBuff.length() - 1);
        }

	String workStr = _workBuff.substring(0);

	if (_content.length() > 0) {	    
	    try {
		value = Integer.parseInt(workStr);
	    } catch (NumberFormatException e) {
		int checkNeg = 0;
		
		// A lone "-" cannot parse but is kept so a negative number can be started. value then stays 0,
		// so a one-digit _min above 0 still rejects it.
		if (workStr.length()==1 && workStr.equals("-")) {
		    checkNeg = 1;
		}

		if (checkNeg == 0) {
		    return;
		}
	    }
	}

        if (value > _max || (value < _min && workStr.length() >= Integer.toString(_min).length())) {
	    return ;
	}
	
	int currLen = _content.length();
	
	// currLen includes the trailing newline, hence the +1. With _length 3 and content "12\n"
	// (currLen 3), inserting "45" keeps only 3+1-3 = 1 character.
	if (_length > 0 && istr.length() + currLen  > _length + 1) {
	    insertLength = _length + 1 - currLen;
	    
	    if (insertLength <= 0) {
		_toolkit.beep();
	    }
	    
	    String truncatedString = new String(istr.substring(0,Math.max(insertLength, 0)));
	    super.insertString( offs, truncatedString, a );
	} else {
	    super.insertString( offs, istr, a );
	}
	
    }
}
