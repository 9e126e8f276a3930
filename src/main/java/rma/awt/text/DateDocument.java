package rma.awt.text;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.StringContent;

/**
 * Restricts text to one of the listed date layouts, checking each typed character against its
 * offset.
 */
public class DateDocument extends RMADocument {

  public static final String DDMMMYYYY = "DDMMMYYYY";
  public static final String DDMMM = "DDMMM";
  public static final String MMM = "MMM";
  public static final String YYYY = "YYYY";
  public static final String MMMYYYY = "MMMYYYY";
  /**
   * The distinct first letters of the month names, checked at the first month position.
   */
  public static char[] FIRST_LETTER = new char[] { 'J', 'F', 'M', 'A', 'S',
      'O', 'N', 'D'};
  public static String[] MONTHS = new String[] { "JAN", "FEB", "MAR", "APR",
      "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

  /**
   * Holds the length of the chosen format (MMM 3, YYYY 4, DDMMM 5, MMMYYYY 7, DDMMMYYYY 9), which
   * setFormat also uses as the maximum text length. It is -1 until a format is parsed.
   */
  int _format = -1;

  /**
   * Constructs an empty document.
   */
  public DateDocument(String format) {
    this(format, new StringContent());
  }

  /**
   * Constructs a document with the given storage system.
   *
   * @param c the storage system to use
   */
  public DateDocument(String format, AbstractDocument.Content c) {
    super(c);
    _content = c;
    _toolkit = Toolkit.getDefaultToolkit();
    setFormat(format);
  }

  public void setFormat(String format) {
    parseFormat(format);
    setLength(_format);
  }

  public int getFormat() {
    return _format;
  }

  protected boolean isValidChar(char c, int offset) {

    if (!Character.isLetterOrDigit(c))
      return false;

    switch (_format) {
      case 3:
        return isValidMonthLetter(c, offset, 0);
      case 4:
        return isValidYearChar(c, offset);
      case 5:
        return isValidDayMonthChar(c, offset);
      case 7:
        return isValidMonthYearChar(c, offset);
      case 9:
        return isValidDateChar(c, offset);
    }

    return false;
  }

  /**
   * Checks that an insertion will have valid characters
   * 
   * @param str the string to be inserted
   * @param offset where to insert the string
   * @param removed when true indicates that characters were removed
   * @return a string which is not blank if the insert will succeed in placing
   *         one or more characters into the document.
   */
  public String checkValidChars(String str, int offset, boolean removed) {
    int len = str.length();

    // Single characters go to the inherited check. Longer inserted strings are screened as a whole
    // only for the MMM and MMMYYYY formats.
    if (len > 1)
      switch (_format) {
        case 3: {
          // Valid only if the text is the start of a month name
          if (len == 2 || len == 3) {
            String upper = textWithInsert(offset, str).toUpperCase();

            for (int i = 0; i < MONTHS.length; i++)
              if (MONTHS[i].startsWith(upper))
                return str;
            return "";
          }
          break;
        }
        case 7: {
          // First three must be valid month characters followed by
          // digits, counting the text already before offset
          boolean valid = false;
          String text = textWithInsert(offset, str);

          // For example, "Feb2021" passes: "FEB" is a month and the rest are digits. So do "Fe",
          // and "2021" after "Feb".
          String monthPart = text.substring(0, Math.min(3, text.length())).toUpperCase();
          for (int i = 0; i < MONTHS.length; i++)
            if (MONTHS[i].startsWith(monthPart))
              valid = true;

          if (text.length() > 3) {
            String numeric = text.substring(3);
            for (int i = 0; i < numeric.length(); i++)
              if (!Character.isDigit(numeric.charAt(i)))
                valid = false;
          }

          // Month is okay
          if (valid)
            return str;
          else
            return "";
        }
      }

    return super.checkValidChars(str, offset, removed);
  }

  /**
   * The text before offset followed by str, as it will read up to the end of the insert.
   */
  private String textWithInsert(int offset, String str) {
    try {
      return getText(0, offset) + str;
    } catch (BadLocationException ble) {
      return str;
    }
  }

  /**
   * baseOffset is where the month starts, 0 in MMM and MMMYYYY and 2 in the day-first formats. The
   * typed letter is checked together with the letters already entered.
   */
  private boolean isValidMonthLetter(char c, int offset, int baseOffset) {

    if (!Character.isLetter(c))
      return false;

    switch (offset - baseOffset) {
      case 0: {
        c = Character.toUpperCase(c);
        for (int i = 0; i < FIRST_LETTER.length; i++)
          if (c == FIRST_LETTER[i])
            return true;
        return false;
      }
      case 1: {
        String monthStub = null;
        try {
          monthStub = _content.getString(baseOffset, 1);
          monthStub = monthStub + c;
        } catch (BadLocationException ble) {
          // If the earlier letters cannot be read, the character is accepted.
          return true;
        }
        monthStub = monthStub.toUpperCase();
        for (int i = 0; i < MONTHS.length; i++)
          if (MONTHS[i].startsWith(monthStub))
            return true;
        return false;
      }
      case 2: {
        String monthStub = null;
        try {
          monthStub = _content.getString(baseOffset, 2);
          monthStub = monthStub + c;
        } catch (BadLocationException ble) {
          return true;
        }
        monthStub = monthStub.toUpperCase();
        for (int i = 0; i < MONTHS.length; i++)
          if (monthStub.equals(MONTHS[i]))
            return true;
        return false;
      }
    }

    return false;
  }

  private boolean isValidYearChar(char c, int offset) {
    switch (offset) {
      case 0:
      case 1:
      case 2:
      case 3:
        if (!Character.isDigit(c))
          return false;
        break;
      default:
        return false;
    }
    return true;
  }

  private boolean isValidDayMonthChar(char c, int offset) {
    switch (offset) {
      case 0:
        if (!Character.isDigit(c))
          return false;

        // The first day digit is limited to 0 through 3.
        if (c != '0' && c != '1' && c != '2' && c != '3')
          return false;
        break;
      case 1:
        if (!Character.isDigit(c))
          return false;

        String firstDigit = null;
        try {
          firstDigit = _content.getString(0, 1);
        } catch (BadLocationException ble) {
          return true;
        }

        // After a 3 the second digit must be 0 or 1, so 31 passes and 32 does not.
        if (firstDigit.charAt(0) == '3' && c > '1')
          return false;

        break;

      case 2:
      case 3:
      case 4:
        return isValidMonthLetter(c, offset, 2);
      default:
        return true;
    }
    return true;
  }

  private boolean isValidMonthYearChar(char c, int offset) {
    switch (offset) {
      case 0:
      case 1:
      case 2:
        return isValidMonthLetter(c, offset, 0);
      case 3:
      case 4:
      case 5:
      case 6:
        if (!Character.isDigit(c))
          return false;
        break;
      default:
        return false;
    }
    return true;
  }

  /**
   * Layout DDMMMYYYY: offsets 0 to 1 hold the day, 2 to 4 the month, and 5 to 8 the year.
   */
  private boolean isValidDateChar(char c, int offset) {
    switch (offset) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        return isValidDayMonthChar(c, offset);
      case 5:
      case 6:
      case 7:
      case 8:
        if (!Character.isDigit(c))
          return false;
        break;
      default:
        return false;
    }
    return true;
  }

  private void parseFormat(String format) {
    // Matching ignores case. Null or one-character formats are rejected.
    if (format != null && format.length() > 1) {
      String upper = format.toUpperCase();
      if (upper.equals(DDMMMYYYY))
        _format = 9;
      else if (upper.equals(DDMMM))
        _format = 5;
      else if (upper.equals(MMM))
        _format = 3;
      else if (upper.equals(YYYY))
        _format = 4;
      else if (upper.equals(MMMYYYY))
        _format = 7;
      if (_format > -1)
        return;
    }
    throw new IllegalArgumentException("Invalid date format " + format);
  }
}
