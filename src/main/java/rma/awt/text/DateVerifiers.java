package rma.awt.text;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import rma.awt.RMADateField;

/**
 * Checks a date field when the focus leaves it: the text must be as long as the field's format
 * and pass its date document's rules, or be empty when the field allows it.
 */
public class DateVerifiers extends InputVerifier {
  private static final DateVerifiers _verifier = new DateVerifiers();

  public static DateVerifiers getVerifier() {
    return _verifier;
  }

  public boolean verify(JComponent c) {
    return verify(c, true);
  }

  public boolean verify(JComponent c, boolean showMsg) {
    RMADateField field = (RMADateField)c;
    String format = field.getFormat();
    int dataLength = field.getDateDocument().getLength();
    String text = field.getText();
    String errMsg = null;
    if ((dataLength == 0 && !field.isEmptyOk()) || (dataLength > 0 && dataLength < format.length()))
      errMsg = "Date Field must be of the format " + format;
    else if (!field.getDateDocument().checkValidChars(text, 0, false).equals(text))
      errMsg = "Invalid date. Must of the format " + format;
    if (errMsg == null)
      return true;
    if (showMsg)
      field.errorMsg(errMsg);
    return false;
  }
}
