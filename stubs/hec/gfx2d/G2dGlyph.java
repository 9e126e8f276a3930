// Stand-in for hec.gfx2d.G2dGlyph of the HEC plotting library: draws one data set in a viewport.
// Its line (_line) and its first line properties are one object.
package hec.gfx2d;

import hec.geometry.LocalPt;
import hec.geometry.Scale;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public abstract class G2dGlyph
{
  protected G2dData _g2dObject;
  protected G2dLine _line;
  protected Scale _scale;
  protected Viewport _viewport;
  private final G2dGlyphDrawProp _drawProp = new G2dGlyphDrawProp();

  public G2dGlyph(Viewport vp, G2dData data, Scale scale)
  {
    _viewport = vp;
    _g2dObject = data;
    _scale = scale;
    G2dLineProperties props = new G2dLineProperties();
    _drawProp.lineProperties.add(props);
    _line = createG2dLine();
    _line.setGlyph(this);
    _line.setScale(scale);
    _line.setName(getName());
    _line.setProperties(props);
  }

  protected G2dLine createG2dLine()
  {
    return new G2dLine();
  }

  /** listeners for a dialog that edits this glyph's properties */
  protected List getOKListeners()
  {
    return new ArrayList();
  }

  /** draws in the viewport's pixel coordinates */
  public abstract void draw(Graphics g);

  public G2dGlyphDrawProp getProperties()
  {
    return _drawProp;
  }

  public boolean dataAtPoint(LocalPt point)
  {
    return false;
  }

  /** shows a popup for the data at the point; false when there is none */
  public boolean objectPopupMenu(LocalPt point, int modifiers)
  {
    return false;
  }

  public String getName()
  {
    return _g2dObject.getName();
  }
}
