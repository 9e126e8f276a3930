package rma.awt.text;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.StringContent;

public class FilenameDocument extends PathnameDocument {
  public static final int[] INVALID_CHARS = {32, 33, 34, 35, 36, 37, 38, 39,
      40, 41, 42, 44, 47, 58, 59, 60, 61, 62, 63, 64, 91, 92, 93, 94, 96, 123,
      124, 125};

  public static final int[] ALLOWABLE_CHARS = {45, 95, 46, 43, 126};

  /**
   * Constructs an empty document.
   */
  public FilenameDocument() {
    this(new StringContent());
  }

  /**
   * Constructs a document with the given storage system.
   * 
   * @param c the storage system to use
   */
  public FilenameDocument(AbstractDocument.Content c) {
    super(c);
    _content = c;
    _toolkit = Toolkit.getDefaultToolkit();
  }

  /**
   * Constructs an empty document with the given length.
   *
   * @param length the document length
   */
  public FilenameDocument(int length) {
    this();
    // Set after this(), so it overrides any length the inherited constructor chose.
    _length = length;
  }

  /**
   * Applies the pathname rules, then also rejects ':' and '/', so a filename cannot carry drive or
   * directory separators.
   */
  protected boolean isValidChar(char c, int offset) {
    if (!super.isValidChar(c, offset))
      return false;

    if (c == ':' || c == '/')
      return false;

    return true;
  }
}
