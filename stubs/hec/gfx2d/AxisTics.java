// Stand-in for hec.gfx2d.AxisTics of the HEC plotting library: the strip beside a viewport with an
// axis's tics and labels. The alignment is the strip's edge that touches the viewport (0 left,
// 1 right, 2 top, 3 bottom); this stand-in draws numeric tics on right and top edges.
package hec.gfx2d;

import hec.geometry.Axis;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class AxisTics extends G2dComponent
{
  private final Axis _axis;
  private final Viewport _viewport;
  private final int _align;
  private final AxisTicsDrawProp _drawProp = new AxisTicsDrawProp();

  public AxisTics(G2dPanel p, Axis ax, Viewport vp, int align)
  {
    super(p);
    _axis = ax;
    _viewport = vp;
    _align = align;
  }

  public AxisTicsDrawProp getProperties()
  {
    return _drawProp;
  }

  public int getAlignment()
  {
    return _align;
  }

  public Axis getAxis()
  {
    return _axis;
  }

  public Viewport getViewport()
  {
    return _viewport;
  }

  private Font labelFont()
  {
    return G2dFont.newFont(_drawProp.getMajorTicFontFamily(), _drawProp.getMajorTicFontStyle(),
                           _drawProp.getMajorTicFontSize());
  }

  private static String label(double v)
  {
    return new DecimalFormat("0.###").format(v);
  }

  @Override
  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(labelFont());
    int w = _drawProp.majorTicLength + 4;
    if(_align >= 2)
      return new Dimension(10, w + fm.getHeight());
    int widest = 0;
    for(double t : _axis.getTics())
      widest = Math.max(widest, fm.stringWidth(label(t)));
    return new Dimension(w + widest, 10);
  }

  @Override
  protected void editProperties()
  {
    JDialog dlg = new JDialog(SwingUtilities.getWindowAncestor(this), "Axis Properties");
    JCheckBox tics = new JCheckBox("Major tics", _drawProp.drawMajorTics);
    JCheckBox labels = new JCheckBox("Tic labels", _drawProp.drawMajorTicLabels);
    ActionListener apply = e ->
    {
      _drawProp.drawMajorTics = tics.isSelected();
      _drawProp.drawMajorTicLabels = labels.isSelected();
      _parent.revalidate();
      _parent.repaint();
    };
    tics.addActionListener(apply);
    labels.addActionListener(apply);
    dlg.setLayout(new GridLayout(0, 1));
    dlg.add(tics);
    dlg.add(labels);
    dlg.pack();
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  @Override
  public void paintGfx(Graphics g)
  {
    g.setFont(labelFont());
    g.setColor(_drawProp.axisTicColor);
    if(_align == 0)
      drawTicsLeft(g);
    else if(_align == 1)
      drawTicsRight(g);
    else if(_align == 2)
      drawTicsTop(g);
    else
      drawTicsBottom(g);
  }

  protected void drawTicsLeft(Graphics g)
  {
  }

  protected void drawTicsRight(Graphics g)
  {
    FontMetrics fm = g.getFontMetrics();
    int len = _drawProp.majorTicLength;
    int off = _viewport.getY() - getY();
    for(double t : _axis.getTics())
    {
      int y = off + _axis.w2l(t);
      if(_drawProp.drawMajorTics)
        g.drawLine(getWidth() - len, y, getWidth(), y);
      String s = label(t);
      if(_drawProp.drawMajorTicLabels)
        g.drawString(s, getWidth() - len - 2 - fm.stringWidth(s), y + fm.getAscent() / 2);
    }
  }

  protected void drawTicsTop(Graphics g)
  {
    FontMetrics fm = g.getFontMetrics();
    int len = _drawProp.majorTicLength;
    int off = _viewport.getX() - getX();
    for(double t : _axis.getTics())
    {
      int x = off + _axis.w2l(t);
      if(_drawProp.drawMajorTics)
        g.drawLine(x, 0, x, len);
      String s = label(t);
      if(_drawProp.drawMajorTicLabels)
        g.drawString(s, x - fm.stringWidth(s) / 2, len + 2 + fm.getAscent());
    }
  }

  protected void drawTicsBottom(Graphics g)
  {
  }
}
