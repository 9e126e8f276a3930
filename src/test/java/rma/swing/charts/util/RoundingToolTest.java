/*
 * Checks RoundingTool.round for three rounding types. DECIMALS keeps fraction digits, DIGITS keeps
 * total digits counted from the leftmost, and SIG_FIGS keeps significant figures, including below
 * 1. It also checks that zero digits means no limit, that zero stays zero, and that a negative
 * precision throws.
 */
package rma.swing.charts.util;

import static org.junit.Assert.assertEquals;
import static rma.swing.charts.util.RoundingTool.RoundingType.DECIMALS;
import static rma.swing.charts.util.RoundingTool.RoundingType.DIGITS;
import static rma.swing.charts.util.RoundingTool.RoundingType.SIG_FIGS;

import org.junit.Test;

public class RoundingToolTest
{
  @Test
  public void roundsByDecimalsDigitsAndSignificantFigures()
  {
    assertEquals(1.23, RoundingTool.round(1.2345, DECIMALS, 2), 0);
    // 1234.5 keeps three leading digits and the rest become zeros, giving 1230.
    assertEquals(1230.0, RoundingTool.round(1234.5, DIGITS, 3), 0);
    assertEquals(1200.0, RoundingTool.round(1234.5, SIG_FIGS, 2), 0);
    // 0.0012 has no exact binary form, so the comparison allows a tiny tolerance.
    assertEquals(0.0012, RoundingTool.round(0.0012345, SIG_FIGS, 2), 1e-15);
  }

  @Test
  public void precisionRules()
  {
    // zero total digits means no limit
    assertEquals(1234.5, RoundingTool.round(1234.5, DIGITS, 0), 0);
    // zero has no magnitude to count figures from
    assertEquals(0.0, RoundingTool.round(0.0, SIG_FIGS, 3), 0);
  }

  @Test(expected = IllegalArgumentException.class)
  public void negativePrecisionIsRejected()
  {
    RoundingTool.round(1.5, DECIMALS, -1);
  }
}
