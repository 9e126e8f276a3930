// Stand-in for hec.gfx2d.G2dGlyphDrawProp of the HEC plotting library: a glyph's drawing
// properties, one G2dLineProperties per curve.
package hec.gfx2d;

import java.util.ArrayList;
import java.util.List;

public class G2dGlyphDrawProp
{
  public List lineProperties = new ArrayList();
}
