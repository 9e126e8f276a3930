package rma.awt.text;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import rma.awt.RMADecimalField;
import rma.awt.RMAIntegerField;
import rma.awt.RmaJTextField;

/**
 * Checks a decimal or integer field when the focus leaves it: empty text passes when the field
 * allows it, otherwise the value must lie within the field's bounds. An unset bound
 * (NEGATIVE_INFINITY for decimals, MIN_VALUE for integers) is not checked.
 */
public class FieldVerifier extends InputVerifier {
  private static final FieldVerifier _verifier = new FieldVerifier();

  public static FieldVerifier getVerifier() {
    return _verifier;
  }

  public boolean verify(JComponent c) {
    return verify(c, true);
  }

  public boolean verify(JComponent c, boolean showMsg) {
    RmaJTextField field = (RmaJTextField)c;
    if (field.getText().length() < 1 && field.isEmptyOk())
      return true;
    StringBuffer errMsg = new StringBuffer();
    if (field instanceof RMADecimalField) {
      RMADecimalField df = (RMADecimalField)field;
      double value = df.getValue();
      if (df.getMinValue() != Double.NEGATIVE_INFINITY && value < df.getMinValue())
        errMsg.append("Value must be at least " + df.getMinValue());
      if (df.getMaxValue() != Double.NEGATIVE_INFINITY && value > df.getMaxValue())
        errMsg.append("Value must be less than " + df.getMaxValue());
    }
    else if (field instanceof RMAIntegerField) {
      RMAIntegerField inf = (RMAIntegerField)field;
      int value = inf.getValue();
      if (inf.getMinValue() != Integer.MIN_VALUE && value < inf.getMinValue())
        errMsg.append("Value must be at least " + inf.getMinValue());
      if (inf.getMaxValue() != Integer.MIN_VALUE && value > inf.getMaxValue())
        errMsg.append("Value must be less than " + inf.getMaxValue());
    }
    if (errMsg.length() == 0)
      return true;
    if (field.getName() != null)
      errMsg.insert(0, field.getName() + " ");
    if (field.isEmptyOk())
      errMsg.append(" or empty");
    if (showMsg)
      field.errorMsg(errMsg.toString());
    return false;
  }
}
