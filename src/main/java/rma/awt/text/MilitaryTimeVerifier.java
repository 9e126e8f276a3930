package rma.awt.text;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import rma.awt.RMAMiltaryTimeField;

/**
 * Checks a military time field when the focus leaves it: four digits HHMM between 0000 and 2400
 * that its document accepts, or empty text when the field allows it.
 */
public class MilitaryTimeVerifier extends InputVerifier {
  private static final MilitaryTimeVerifier _verifier = new MilitaryTimeVerifier();

  public static MilitaryTimeVerifier getVerifier() {
    return _verifier;
  }

  public boolean verify(JComponent c) {
    return verify(c, true);
  }

  public boolean verify(JComponent c, boolean showMsg) {
    RMAMiltaryTimeField field = (RMAMiltaryTimeField)c;
    String text = field.getText();
    int length = field.getMilitaryTimeDocument().getLength();
    String errMsg = null;
    if (length == 0 && !field.isEmptyOk() || (length > 0 && length < 4))
      errMsg = "Time Field must be 4 digits long";
    else if ((field.getValue() > 2400 || field.getValue() < 0))
      errMsg = "Time Field must be between 0000 and 2400";
    else if (!field.getMilitaryTimeDocument().checkValidChars(text, 0, false).equals(text))
      errMsg = "Invalid time " + text;
    if (errMsg == null)
      return true;
    if (showMsg)
      field.errorMsg(errMsg);
    return false;
  }
}
