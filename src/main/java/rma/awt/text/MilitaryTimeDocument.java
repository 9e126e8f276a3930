package rma.awt.text;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.StringContent;

/**
 * Accepts up to four digits, HHMM, from 0000 to 2400.
 */
public class MilitaryTimeDocument extends RMADocument {
  private boolean _allowsMinutes = true;
  private boolean _allows2400 = true;

  /**
   * Constructs an empty military time document.
   */
  public MilitaryTimeDocument() {
    this(new StringContent());
  }

  /**
   * Constructs a document with the given storage system.
   * 
   * @param c the storage system to use
   */
  public MilitaryTimeDocument(AbstractDocument.Content c) {
    super(c);
    _content = c;
    _toolkit = Toolkit.getDefaultToolkit();
    setLength(4);
  }

  public void setAllowsHour2400(boolean b) {
    _allows2400 = b;
  }

  public boolean getAllowsHour2400() {
    return _allows2400;
  }

  public void setAllowsMinutes(boolean allowsMinutes) {
    _allowsMinutes = allowsMinutes;
  }

  public boolean getAllowsMinutes() {
    return _allowsMinutes;
  }

  protected boolean isValidChar(char c, int offset) {
    boolean after2400;
    String preTime = "";
    if (!Character.isDigit(c))
      return false;
    switch (offset) {
      case 0:
        // For the left digit, we restrict the value to 0, 1, 2
        if (c > '2')
          return false;
        break;
      case 1:
        // Hour can only be 24 at 2400. If the first digit is 2, then
        // anything above 4 is invalid for the second digit
        try {
          // If the first digit cannot be read, preTime stays empty and no hour limit applies.
          preTime = textBefore(1);
        } catch (BadLocationException ble) {}
        if (preTime.equals("2") && c > '4')
          return false;
        // With 2400 disallowed, an hour starting with 2 stops at 23.
        if (!_allows2400 && preTime.equals("2") && c >= '4')
          return false;
        break;
      case 2:
        // If we do not allow minutes, then only allow zero
        if (!_allowsMinutes && c != '0')
          return false;

        // The only value after 24 is zero
        after2400 = isValidAfter2400(c, offset);
        // minutes only have a range of 0-59
        if (c > '5')
          return false;
        return after2400;

      case 3:
        // If we do not allow minutes, then only allow zero
        if (!_allowsMinutes && c != '0')
          return false;

        // The only value after 24 is zero
        after2400 = isValidAfter2400(c, offset);

        // reject digits above 9
        if (c > '9')
          return false;
        return after2400;
      default:
        return false;
    }
    return true;
  }

  private boolean isValidAfter2400(char ch, int offset) {
    String hours;
    try {
      hours = textBefore(offset);
    } catch (BadLocationException e) {
      // If the hour cannot be read yet, the digit is accepted.
      return true;
    }
    // If they are trying to enter digits that will create a time later
    // than 2400:00, then we need to filter them out.
    if (hours.startsWith("24") && ch != '0')
      return false;
    return true;
  }

  /**
   * The text before offset once the digits already accepted from the same insert are in, e.g. "2"
   * for the second digit of "2400" pasted into an empty field.
   */
  private String textBefore(int offset) throws BadLocationException {
    return getText(0, Math.min(offset - tempBuf.length(), getLength())) + tempBuf;
  }
}
