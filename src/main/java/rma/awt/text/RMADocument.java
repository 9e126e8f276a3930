package rma.awt.text;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StringContent;

/**
 * RMADocument is a plain Document with optional maximum length checking
 * and optional conversion of the input to uppercase or lowercase.
 */
public class RMADocument extends PlainDocument {

  protected AbstractDocument.Content _content;
  protected int _length;
  protected Toolkit _toolkit;
  protected boolean _isUppercaseOnly;
  protected boolean _isLowercaseOnly;
  protected StringBuffer tempBuf;

  public RMADocument(
  ){
    this(new StringContent());
  }
  public RMADocument(
    AbstractDocument.Content pContent
  ){
    super(pContent);
    
    _length = 0;
    _isUppercaseOnly = false;
    _isLowercaseOnly = false;
    tempBuf = new StringBuffer();

    // The content is kept so its length can be read directly, trailing newline included.
    _content = pContent;
    _toolkit = Toolkit.getDefaultToolkit();
  }
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Initialize this RMADocument with pLength as fixed length for max. length checking
   */
  public RMADocument(
    int pLength
  ){
    this();
    _length = pLength;
  }
  public void setLength(int pLength) {
    _length = pLength;
  }
  public int getLength(int pLength) {
    return _length;
  }
  /**
   *  Set this Document to Uppercase only
   */
  public void setUppercase() {
    _isLowercaseOnly = false;
    _isUppercaseOnly = true;
  }
  public boolean getUppercase() {
    return _isUppercaseOnly;
  }
  /**
   *  Set this Document to Lowercase only
   */
  public void setLowercase() {
    _isLowercaseOnly = true;
    _isUppercaseOnly = false;
  }
  public boolean getLowercase() {
    return _isLowercaseOnly;
  }
  /////////////////////////////////////////////////////////////////////////////
  
  /**
   * Insert a String into this Document if it complies with _length (if >0)
   * Beeps if not (but also allows to write parts of the input string)
   */
  public void insertString(int offset, String pStr, AttributeSet a)
  throws BadLocationException {
		
    if (pStr == null) {
      return;
    }

    // in case that this Document should be uppercase or lowercase only
    if (_isUppercaseOnly) {
      // Case is converted before validation, so isValidChar sees the converted characters.
      pStr = pStr.toUpperCase();
    }
    else if(_isLowercaseOnly) {
      pStr = pStr.toLowerCase();
    }

    // Empty strings skip validation and go to the length check unchanged.
    if (pStr.length() > 0)
			pStr = checkValidChars(pStr, offset, true);
		
	  int len = _content.length();
	  // _content includes the trailing newline that StringContent always holds, so comparing with
	  // _length+1 limits the visible text to _length characters. Example: _length 10 and 7
	  // characters shown gives a content length of 8, so a 5-character insert (13 > 11) is cut to
	  // 11-8 = 3 characters.
	  if((_length > 0) && ((pStr.length()+len) > (_length+1))){
	    // len now holds the remaining room, not the content length.
	    len = (_length + 1) - len; // wanted max. len
	    if(len<=0){
	      // can't insert anything, so Beep
	      _toolkit.beep();
	    }
	    // ELSE: insert a part of pStr
      super.insertString(offset, new String(pStr.substring(0, Math.max(len, 0))), a);
    }
    else{
      super.insertString(offset, pStr, a);
    }
  }


	/**
	 * This method allows derived documents to control how the input is
	 * validated against the document rules.
	 * @param input Input string that is processed.
	 * @param offs the offset into the document to place content; used to
	 *    compute the position passed to isValidChar.
	 * @param beep true indicates a warning should be sounded; false
	 *    otherwise.
	 */
	public String checkValidChars(String input, int offs, boolean beep) {
		int length = input.length();
		// The buffer is shared by every call, so it must be emptied first.
		tempBuf.setLength(0);
		boolean didBeep = false;

		for (int i=0; i<length; i++) {
			char ch = input.charAt(i);
			if (isValidChar(ch, offs+i))
				tempBuf.append(ch);
			else if (!didBeep && beep) {
				_toolkit.beep();
				didBeep = true;
			}
		}
		return tempBuf.length()>0 ? tempBuf.toString() : "";
	}

	/**
	 * By default every character is accepted. Subclasses get the document position offs+i of each
	 * character.
	 */
	protected boolean isValidChar(char ch, int pos){
	  return true;
	}
}
