// Stand-in for hec.gfx2d.G2dLine of the HEC plotting library: the line style of a glyph, with a
// popup and a dialog to edit it.
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class G2dLine
{
  private G2dLineProperties _props;
  private G2dGlyph _glyph;
  private Scale _scale;
  private String _name;

  public G2dLineProperties getProperties()
  {
    return _props;
  }

  public void setProperties(G2dLineProperties props)
  {
    _props = props;
  }

  public void setGlyph(G2dGlyph glyph)
  {
    _glyph = glyph;
  }

  public void setScale(Scale scale)
  {
    _scale = scale;
  }

  public void setName(String name)
  {
    _name = name;
  }

  /** opens the non-modal dialog that edits this line's properties in place */
  public G2dPropertiesDlg editLineProperties(Window w)
  {
    G2dPropertiesDlg dlg = new G2dPropertiesDlg(w, _props);
    dlg.setTitle(_name);
    dlg.addOKListener(e ->
    {
      if(_glyph != null && _glyph._viewport.getParent() != null)
        _glyph._viewport.getParent().repaint();
    });
    dlg.setVisible(true);
    return dlg;
  }

  public void showPopup(Viewport vp, int x, int y)
  {
    JPopupMenu menu = new JPopupMenu(_name);
    JMenuItem item = new JMenuItem("Edit...");
    item.addActionListener(e -> editLineProperties(SwingUtilities.getWindowAncestor(vp)));
    menu.add(item);
    menu.show(vp, x, y);
  }
}
