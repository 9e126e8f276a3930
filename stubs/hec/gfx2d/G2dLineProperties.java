// Stand-in for hec.gfx2d.G2dLineProperties of the HEC plotting library: how a glyph's lines and
// fills are drawn.
package hec.gfx2d;

import java.awt.BasicStroke;
import java.awt.Color;

public class G2dLineProperties implements Cloneable
{
  public boolean _drawLine = true;
  public int _endStyle = BasicStroke.CAP_SQUARE;
  private float _lineWidth = 1f;
  private float[] _linePattern;
  private Color _lineColor = Color.black;
  private Color _fillColor = Color.gray;
  private int _fillPattern;

  public float getLineWidth()
  {
    return _lineWidth;
  }

  public void setLineWidth(float width)
  {
    _lineWidth = width;
  }

  /** dash array, or null for a solid line */
  public float[] getLinePattern()
  {
    return _linePattern;
  }

  public Color getLineColor()
  {
    return _lineColor;
  }

  public void setLineColor(Color c)
  {
    _lineColor = c;
  }

  public Color getFillColor()
  {
    return _fillColor;
  }

  public void setFillColor(Color c)
  {
    _fillColor = c;
  }

  /** 0 is a solid fill */
  public int getFillPattern()
  {
    return _fillPattern;
  }

  public void setFillPattern(int pattern)
  {
    _fillPattern = pattern;
  }

  @Override
  public G2dLineProperties clone()
  {
    try
    {
      return (G2dLineProperties)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new AssertionError(e);
    }
  }
}
