package rma.awt.text;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.StringContent;

public class PathnameDocument extends RMADocument {

  public static final int[] INVALID_CHARS = {33, 34, 35, 36, 37, 38, 39, 40,
      41, 42, 44, 59, 60, 61, 62, 63, 64, 91, 92, 93, 94, 96, 123, 124, 125};
  public static final int[] ALLOWABLE_CHARS = {32, 45, 95, 46, 43, 126, 47, 58};

  private List _additionalChars;
  transient private AllowableChar allowableKey;

  /**
   * Constructs an empty document.
   */
  public PathnameDocument() {
    this(new StringContent());
  }

  /**
   * Constructs a document with the given storage system.
   * 
   * @param c the storage system to use
   */
  public PathnameDocument(AbstractDocument.Content c) {
    super(c);
    _content = c;
    _toolkit = Toolkit.getDefaultToolkit();
  }

  /**
   * Constructs an empty document with the given length.
   *
   * @param length the document length
   */
  public PathnameDocument(int length) {
    this();
    _length = length;
  }

  /**
   * Letters and digits are always accepted. Other characters must be in ALLOWABLE_CHARS or
   * registered for this offset through addAllowableChar.
   */
  protected boolean isValidChar(char c, int offset) {

    if (!Character.isLetterOrDigit(c)) {
      int len = ALLOWABLE_CHARS.length;
      for (int i = 0; i < len; i++) {
        if (c == ALLOWABLE_CHARS[i]) {
          // Code 58 is accepted only as the second character.
          if (c == 58 && offset != 1)
            return false;
          return true;
        } else if (_additionalChars != null) {
          // A single key object is reused for the lookup instead of being allocated on each call.
          allowableKey.character = c;
          allowableKey.offset = offset;
          if (_additionalChars.contains(allowableKey))
            return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * A duplicate character and offset pair is ignored. The list and the lookup key are created on
   * first use.
   */
  public void addAllowableChar(char c, int offset) {
    if (_additionalChars == null) {
      _additionalChars = new ArrayList();
      allowableKey = new AllowableChar(this);
    }
    AllowableChar chr = new AllowableChar(this, c, offset);
    if (_additionalChars.contains(chr))
      return;
    _additionalChars.add(chr);
  }
}

/**
 * A character allowed at one offset beyond the document's standing rules. Two are equal when
 * character and offset match, so a list lookup finds a registered pair.
 */
class AllowableChar {
  char character;
  int offset;

  AllowableChar(PathnameDocument doc) {
  }

  AllowableChar(PathnameDocument doc, char character, int offset) {
    this.character = character;
    this.offset = offset;
  }

  public boolean equals(Object o) {
    return o instanceof AllowableChar && ((AllowableChar)o).character == character
        && ((AllowableChar)o).offset == offset;
  }

  public int hashCode() {
    return character * 31 + offset;
  }
}
