// Stand-in for hec.gfx2d.Viewport of the HEC plotting library: the plot area. It keeps its axes'
// pixel lengths in step with its size, paints its glyphs and hands right-clicks to them.
package hec.gfx2d;

import hec.geometry.Axis;
import hec.geometry.LocalPt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class Viewport extends JComponent
{
  private final Map<String, Axis> _axes = new HashMap<>();
  private final List<G2dGlyph> _glyphs = new ArrayList<>();

  public Viewport()
  {
    setBackground(Color.white);
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      @Override
      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }
    });
  }

  private void popup(MouseEvent e)
  {
    if(!e.isPopupTrigger())
      return;
    for(G2dGlyph glyph : _glyphs)
    {
      if(glyph.objectPopupMenu(new LocalPt(e.getX(), e.getY()), e.getModifiersEx()))
        return;
    }
  }

  public void setAxis(String name, Axis axis)
  {
    _axes.put(name, axis);
  }

  public Axis getAxis(String name)
  {
    return _axes.get(name);
  }

  public void addGlyph(G2dGlyph glyph)
  {
    _glyphs.add(glyph);
  }

  @Override
  public void setBounds(int x, int y, int w, int h)
  {
    super.setBounds(x, y, w, h);
    for(Axis axis : _axes.values())
      axis.setLength(axis.getName().startsWith("y") ? h : w);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    for(G2dGlyph glyph : _glyphs)
      glyph.draw(g);
    g.setColor(Color.black);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }
}
