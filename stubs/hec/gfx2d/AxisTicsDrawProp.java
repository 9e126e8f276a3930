// Stand-in for hec.gfx2d.AxisTicsDrawProp of the HEC plotting library: how an axis strip draws its
// tics and labels.
package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;

public class AxisTicsDrawProp
{
  public boolean drawMajorTics = true;
  public boolean drawMajorTicLabels = true;
  public Color axisTicColor = Color.black;
  public int majorTicLength = 5;

  public int getMajorTicFontSize()
  {
    return 11;
  }

  public int getMajorTicMinFontSize()
  {
    return 6;
  }

  public int getMajorTicMaxFontSize()
  {
    return 24;
  }

  public String getMajorTicFontFamily()
  {
    return Font.DIALOG;
  }

  public int getMajorTicFontStyle()
  {
    return Font.PLAIN;
  }
}
