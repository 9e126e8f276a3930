// Stand-in for hec.gfx2d.G2dPanel of the HEC plotting library: lays out a viewport with its y axis
// strip to the left, its x axis strip below and an optional legend, and builds a glyph per data
// set. Subclasses supply the axes, strips and glyphs through the create* hooks; this stand-in has
// no glyph of its own, so data a subclass does not draw is left out.
package hec.gfx2d;

import hec.geometry.Axis;
import hec.geometry.Scale;
import hec.geometry.WorldRect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class G2dPanel extends JPanel
{
  private Viewport[] _viewports = new Viewport[0];

  public G2dPanel()
  {
    super(new GridBagLayout());
  }

  public void buildDefaultComponents()
  {
    build(new ArrayList(), new ArrayList(), false);
  }

  /** addToolbar is ignored: this stand-in has no toolbar */
  public void buildComponents(List objects, List objectProperties,
                              boolean addToolbar, boolean addLegend)
  {
    build(objects, objectProperties, addLegend);
  }

  private void build(List objects, List objectProperties, boolean addLegend)
  {
    removeAll();
    WorldRect all = null;
    for(Object o : objects)
    {
      G2dData data = (G2dData)o;
      data.load();
      WorldRect r = data.getBounds();
      all = all == null ? r : new WorldRect(Math.min(all.xmin, r.xmin), Math.min(all.ymin, r.ymin),
                                            Math.max(all.xmax, r.xmax), Math.max(all.ymax, r.ymax));
    }
    Viewport vp = new Viewport();
    Axis x1 = createAxis("x1");
    Axis y1 = createAxis("y1");
    if(all != null)
    {
      x1.setLimits(all.xmin, all.xmax);
      y1.setLimits(all.ymin, all.ymax + (all.ymax - all.ymin) * 0.05);
    }
    vp.setAxis("x1", x1);
    vp.setAxis("y1", y1);
    Scale scale = new Scale(x1, y1);
    List<G2dGlyph> glyphs = new ArrayList<>();
    for(int i = 0; i < objects.size(); i++)
    {
      Object props = i < objectProperties.size() ? objectProperties.get(i) : null;
      G2dGlyph glyph = createGlyph(vp, (G2dData)objects.get(i), scale, props);
      if(glyph != null)
      {
        vp.addGlyph(glyph);
        glyphs.add(glyph);
      }
    }
    _viewports = new Viewport[] {vp};

    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(10, 5, 0, 0);
    add(createAxisTics(y1, vp, 1), c);
    c.gridx = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.insets = new Insets(10, 0, 0, 15);
    add(vp, c);
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 2;
    c.weighty = 0;
    c.insets = new Insets(0, 5, 5, 15);
    add(createAxisTics(x1, vp, 2), c);
    if(addLegend && !glyphs.isEmpty())
    {
      c.gridy = 2;
      add(new Legend(glyphs), c);
    }
    revalidate();
    repaint();
  }

  protected Axis createAxis(String name)
  {
    return new Axis(name);
  }

  protected AxisTics createAxisTics(Axis axis, Viewport vp, int align)
  {
    return new AxisTics(this, axis, vp, align);
  }

  /** the glyph that draws one data set, or null to leave it out */
  protected G2dGlyph createGlyph(Viewport vp, G2dData data, Scale scale, Object objectProperties)
  {
    return null;
  }

  public Viewport[] getViewports()
  {
    return _viewports;
  }

  /** dots per inch the panel draws at: the screen is drawn at the printer scale */
  public int getDeviceResoultion()
  {
    return G2dResolutionConst.PRINTER_SCALE;
  }

  public double getFontScl()
  {
    return 1.0;
  }

  /** one row of the glyphs' names, each after a swatch of its fill and line colours */
  private static class Legend extends JComponent
  {
    private final List<G2dGlyph> _glyphs;

    Legend(List<G2dGlyph> glyphs)
    {
      _glyphs = glyphs;
      setPreferredSize(new Dimension(10, 22));
    }

    @Override
    protected void paintComponent(Graphics g)
    {
      int x = 5;
      for(G2dGlyph glyph : _glyphs)
      {
        G2dLineProperties p = (G2dLineProperties)glyph.getProperties().lineProperties.get(0);
        g.setColor(p.getFillColor());
        g.fillRect(x, 6, 10, 10);
        g.setColor(p.getLineColor());
        g.drawRect(x, 6, 10, 10);
        g.setColor(Color.black);
        g.drawString(glyph.getName(), x + 14, 16);
        x += 24 + g.getFontMetrics().stringWidth(glyph.getName());
      }
    }
  }
}
