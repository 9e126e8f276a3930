package rma.awt.text;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.StringContent;

public class DssPathnamePartDocument extends RMADocument {

  /**
   * Character codes rejected in addition to anything outside 32 to 126.
   */
  public static final int[] INVALID_CHARS = {34, 39, 47};
  /**
   * Maximum number of characters in one pathname part.
   */
  public static final int DSS_PATHNAME_PART_LENGTH = 64;

  /**
   * Constructs an empty document.
   */
  public DssPathnamePartDocument() {
    this(new StringContent());
  }

  /**
   * Constructs a document with the given storage system.
   * 
   * @param c the storage system to use
   */
  public DssPathnamePartDocument(AbstractDocument.Content c) {
    super(c);
    _content = c;
    _toolkit = Toolkit.getDefaultToolkit();
    setLength(DSS_PATHNAME_PART_LENGTH);
  }

  protected boolean isValidChar(char c, int offset) {
    // Only codes 32 through 126 are considered, less the three listed above.
    if (c >= 32 && c <= 126) {
      int len = INVALID_CHARS.length;
      for (int i = 0; i < len; i++) {
        if (c == INVALID_CHARS[i])
          return false;
      }
      return true;
    }
    return false;
  }
}
