package rma.swing.charts.bar;

import hec.gfx2d.AxisTics;
import hec.gfx2d.AxisTicsDrawProp;
import hec.gfx2d.G2dComponent;
import hec.gfx2d.G2dFont;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dResolutionConst;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JMenuItem;

/**
 * The category axis tics for the bar chart.
 */
public class CategoryAxisTics extends AxisTics
{
  /**
   * Labels are turned 60 degrees so that they rise toward the upper right (Java2D's y axis points
   * down). sin(60°) ≈ 0.866 gives a label's vertical extent and cos(60°) = 0.5 its horizontal run.
   */
  private static final double ROTATE_LABEL_ANGLE = Math.toRadians(-60);

  public CategoryAxisTics( G2dPanel p, CategoryAxis ax, Viewport vp,
                           int align )
  {
    super(p, ax, vp, align);
  }

  /**
   * creates the menu and attach it to the container.
   * @param c add the menu to this container
   */
  protected void buildMenu(Container c)
  {
    JMenuItem jm;
    jm = new JMenuItem("Edit Properties");
    jm.addActionListener(new G2dComponent.EditPropertyListener(this));
    c.add(jm);
  }

  /**
   * Compute the preferred size for this component.
   */
  @Override
  public Dimension getPreferredSize()
  {
    // Only the height is recomputed, and only for top and bottom alignments with tics and labels
    // both shown. In every other case a copy of the base size is returned unchanged.
    Dimension base;
    base = super.getPreferredSize();
    Dimension preferredSize;

    preferredSize = new Dimension(base);

    AxisTicsDrawProp drawProp = this.getProperties();

    // only top (2) and bottom (3) alignments are sized for rotated labels
    if(!(getAlignment() == 2 || getAlignment() == 3))
    {
      return preferredSize;
    }

    if(!(drawProp.drawMajorTics && drawProp.drawMajorTicLabels))
    {
      return preferredSize;
    }

    int g2dResolution = _parent.getDeviceResoultion();
    // Ratio of device resolution to the printer scale. All tic lengths and gaps in this class are
    // multiplied by it.
    double scl =  g2dResolution / G2dResolutionConst.PRINTER_SCALE;

    CategoryAxis axis = (CategoryAxis)getAxis();

    // adjust the size of the font.
    int sz = (int)(drawProp.getMajorTicFontSize() *
                   _parent.getFontScl() + 0.5);
    if(sz < drawProp.getMajorTicMinFontSize() * scl)
      sz = (int)(drawProp.getMajorTicMinFontSize() * scl);
    if(sz > drawProp.getMajorTicMaxFontSize() * scl)
      sz = (int)(drawProp.getMajorTicMaxFontSize() * scl);

    String name = drawProp.getMajorTicFontFamily();
    // Widths are measured with the plain style, whatever style paintGfx draws with.
    Font font = G2dFont.newFont(name, Font.PLAIN, sz);
    FontMetrics metrics = this.getFontMetrics(font);

    int space = 2;

    // base space plus text
    preferredSize.height  = 0;
    // Start from zero: tic length plus a 2-pixel gap on each side, scaled, with the result rounded
    // up.
    preferredSize.height += (int)Math.ceil(( drawProp.majorTicLength +
                                             space * 2) * scl);

    double maxOff = 0;
    // With no categories, maxOff stays 0 and the height is just the tic band plus the scaled gaps.
    for(Integer streamOrder : axis.getCategoryStreams())
    {
      String categoryLabelText = axis.getCategoryName(streamOrder);
      double textWidth = metrics.stringWidth(categoryLabelText);
      // Vertical rise of a label turned by 60 degrees. For example, a 100-pixel-wide label rises
      // about 86.6 pixels.
      double yOff = Math.sin(-ROTATE_LABEL_ANGLE) * textWidth;
      maxOff = Math.max(maxOff, yOff);
    }

    // ceil runs before the scale and the int cast. For example, maxOff 86.6 plus 4 gives 91, which
    // is then multiplied by scl.
    preferredSize.height += (int)(Math.ceil(maxOff + space * 2) * scl);

    return preferredSize;
  }

  /**
   * paints the tics and their labels according to the alignment.
   * The font size is scaled by the device resolution.
   * @param g the graphics context that we should paint on.
   */
  public void paintGfx(Graphics g)
  {
    // Nothing can be placed without an axis.
    if(getAxis() == null)
      return;

    // Setting the DEBUG_PLOT_BOUNDS system property to true outlines this component in blue. The
    // previous color is put back afterwards.
    if(Boolean.getBoolean("DEBUG_PLOT_BOUNDS"))
    {
      Color c = g.getColor();
      g.setColor(Color.blue);
      Dimension d = this.getSize();
      g.drawRect(0, 0, d.width-1, d.height-1);
      g.setColor(c);
    }

    // adjust the size of the font.
    AxisTicsDrawProp drawProp = this.getProperties();
    // Same rounding and clamping as getPreferredSize, so the measured and drawn sizes agree on the
    // point size.
    int fontSize = (int)(this.getProperties().getMajorTicFontSize() *
                         _parent.getFontScl() + 0.5);
    int g2dResolution = _parent.getDeviceResoultion();
    double scl =  g2dResolution / G2dResolutionConst.PRINTER_SCALE;
    if(fontSize < drawProp.getMajorTicMinFontSize() * scl)
      fontSize = (int)(drawProp.getMajorTicMinFontSize() * scl);

    if(fontSize > drawProp.getMajorTicMaxFontSize() * scl)
      fontSize = (int)(drawProp.getMajorTicMaxFontSize() * scl);

    // create the font to be used for drawing the labels
    String name = drawProp.getMajorTicFontFamily();
    int style = drawProp.getMajorTicFontStyle();
    Font labelFont = G2dFont.newFont(name, style, fontSize);
    // If no font is produced, the graphics keeps its current font.
    if(labelFont != null)
      g.setFont(labelFont);

    // draw the tics and labels at the appropriate location
    // (0 = left, 1 = right, 2 = top, 3 = bottom).
    if(getAlignment() == 0)
      drawTicsLeft(g);
    else if(getAlignment() == 1)
      drawTicsRight(g);
    else if(getAlignment() == 2)
      drawTicsTop(g);
    else if(getAlignment() == 3)
      drawTicsBottom(g);
  }

  /**
   * draws the tics to the right of this component.
   * @param g the graphics context that we should paint on.
   */
  protected void drawTicsRight(Graphics g)
  {
    int ix;
    int iy;

    Rectangle boundRect = this.getBounds();
    Viewport viewport = this.getViewport();
    Rectangle viewportRect = viewport.getBounds();
    FontMetrics metrics = g.getFontMetrics();
    AxisTicsDrawProp drawProp = this.getProperties();
    CategoryAxis axis = (CategoryAxis)getAxis();

    int space = 2;
    // Offset of the viewport origin from this component's origin. Axis-local positions are
    // relative to the viewport and are shifted by it.
    int insetOff = viewportRect.y-boundRect.y;

    int g2dResolution = _parent.getDeviceResoultion();

    // tic length
    int TIC_LENGTH;
    // The multiplier is whole-number arithmetic, because its product is stored in an int.
    TIC_LENGTH = drawProp.majorTicLength *
                  (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // space between the tic and the string
    int TIC_SPACE_LENGTH;
    TIC_SPACE_LENGTH = (drawProp.majorTicLength + space * 2) *
                       (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // draw the tics
    if(drawProp.drawMajorTics)
    {
      g.setColor(drawProp.axisTicColor);
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        // A category's tic sits at the middle of its slot: stream order n maps to world value n +
        // 0.5.
        int localValue = axis.w2l(streamOrder + 0.5);
        iy = insetOff + localValue;
        g.drawLine(boundRect.width, iy,
                   boundRect.width - TIC_LENGTH, iy);
      }
    }

    // draw labels
    if(drawProp.drawMajorTics && drawProp.drawMajorTicLabels)
    {
      g.setColor(drawProp.axisTicColor);
      Rectangle2D rc2d;
      String categoryLabelText;
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        iy = insetOff + localValue;
        ix = boundRect.width;

        categoryLabelText = axis.getCategoryName(streamOrder);
        rc2d = metrics.getStringBounds(categoryLabelText, g);

        // Compound assignment narrows back to int, dropping the fraction. This raises the baseline
        // by half the text height.
        iy -= rc2d.getHeight() / 2.0;
        // Right-aligns the label so that it ends TIC_SPACE_LENGTH from the right edge.
        ix = (int)(ix - (TIC_SPACE_LENGTH + rc2d.getWidth()));
        g.drawString(categoryLabelText, ix, iy);
      }
    }
  }

  /**
   * draws the tics to the left of this component.
   * @param g the graphics context that we should paint on.
   */
  protected void drawTicsLeft(Graphics g)
  {
    int iy;
    int ix;

    Rectangle boundRect = this.getBounds();
    Viewport viewport = this.getViewport();
    Rectangle viewportRect = viewport.getBounds();
    FontMetrics metrics = g.getFontMetrics();
    AxisTicsDrawProp drawProp = this.getProperties();
    CategoryAxis axis = (CategoryAxis)getAxis();

    int space = 2;
    int insetOff = viewportRect.y-boundRect.y;

    int g2dResolution = _parent.getDeviceResoultion();

    // tic length
    int TIC_LENGTH;
    TIC_LENGTH = drawProp.majorTicLength * (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // space between the tic and the string
    int TIC_SPACE_LENGTH;
    TIC_SPACE_LENGTH = (drawProp.majorTicLength + space * 2) *
                        (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // draw the tics
    if(drawProp.drawMajorTics)
    {
      g.setColor(drawProp.axisTicColor);
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        iy = insetOff + localValue;
        // Tics grow inward from the left edge.
        g.drawLine(0, iy, TIC_LENGTH, iy);
      }
    }

    // draw labels
    if(drawProp.drawMajorTics && drawProp.drawMajorTicLabels)
    {
      g.setColor(drawProp.axisTicColor);
      String categoryLabelText;
      Rectangle2D rc2d;
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        iy = insetOff + localValue;
        ix = 0;

        categoryLabelText = axis.getCategoryName(streamOrder);
        rc2d = metrics.getStringBounds(categoryLabelText, g);

        iy -= rc2d.getHeight() / 2.0;
        ix = ix + TIC_SPACE_LENGTH;
        g.drawString(categoryLabelText, ix, iy);
      }
    }
  }

  /**
   * draws the tics on top of this component.
   * @param g the graphics context that we should paint on.
   */
  protected void drawTicsTop(Graphics g)
  {
    // Works on a copy of the graphics so that antialiasing and the rotations do not carry over to
    // the caller's context.
    Graphics2D g2d = (Graphics2D)g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);
    int ix;
    int iy;

    Rectangle boundRect = this.getBounds();
    Viewport viewport = this.getViewport();
    Rectangle viewportRect = viewport.getBounds();
    FontMetrics metrics = g2d.getFontMetrics();
    AxisTicsDrawProp drawProp = this.getProperties();
    CategoryAxis axis = (CategoryAxis)getAxis();

    int space = 2;
    int insetOff = viewportRect.x - boundRect.x;

    int g2dResolution = _parent.getDeviceResoultion();

    // tic length
    int TIC_LENGTH;
    TIC_LENGTH = drawProp.majorTicLength *
                  (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // space between the tic and the string
    int TIC_SPACE_LENGTH;
    TIC_SPACE_LENGTH = (drawProp.majorTicLength + space * 2) *
                        (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // draw the tics from left to right
    if(drawProp.drawMajorTics)
    {
      g2d.setColor(drawProp.axisTicColor);
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        ix = insetOff + localValue;
        // Tics are drawn only strictly inside the viewport's horizontal span. Ones on or past
        // either edge are dropped.
        if(ix > insetOff && ix < insetOff + viewportRect.width)
          g2d.drawLine(ix, 0, ix, TIC_LENGTH);
      }
    }

    // draw labels
    if(drawProp.drawMajorTics && drawProp.drawMajorTicLabels)
    {
      g2d.setColor(drawProp.axisTicColor);
      String categoryLabelText;
      Rectangle2D rc2d;
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        ix = insetOff + localValue;
        iy = TIC_SPACE_LENGTH;

        categoryLabelText = axis.getCategoryName(streamOrder);
        rc2d = metrics.getStringBounds(categoryLabelText, g2d);

        // TODO this is not centering the string correctly under the tic.

        double yOff = Math.sin(-ROTATE_LABEL_ANGLE) * rc2d.getWidth();
        double xOff = Math.cos(-ROTATE_LABEL_ANGLE) * rc2d.getWidth()/2;
        // Moves the label start left by half its rotated run and down by its rise. The rotated
        // text then climbs back up toward the tic.
        ix -= xOff + space * 2;
        iy += yOff + space * 2;

        // Rotation is about the translated point, which becomes the start of the label's baseline.
        g2d.translate(ix, iy);
        g2d.rotate(ROTATE_LABEL_ANGLE);
        g2d.drawString(categoryLabelText, 0, 0);
        // Undo in reverse order so that the next label starts from the same transform.
        g2d.rotate(-ROTATE_LABEL_ANGLE);
        g2d.translate(-ix, -iy);
      }
    }
  }

  /**
   * draws the tics at the bottom of this component.
   * @param g the graphics context that we should paint on.
   */
  protected void drawTicsBottom(Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);

    int ix;
    int iy;
    Rectangle boundRect = this.getBounds();
    Viewport viewport = this.getViewport();
    Rectangle viewportRect = viewport.getBounds();
    FontMetrics metrics = g2d.getFontMetrics();
    AxisTicsDrawProp drawProp = this.getProperties();
    CategoryAxis axis = (CategoryAxis)getAxis();

    int space = 2;
    int insetOff = viewportRect.x - boundRect.x;

    int g2dResolution = _parent.getDeviceResoultion();

    // tic length
    int TIC_LENGTH;
    TIC_LENGTH = drawProp.majorTicLength *
                  (g2dResolution / G2dResolutionConst.PRINTER_SCALE);

    // space between the tic and the string
    int TIC_SPACE_LENGTH;
    TIC_SPACE_LENGTH = (drawProp.majorTicLength + space * 2) *
                        (g2dResolution / G2dResolutionConst.PRINTER_SCALE);


    // draw the tics from left to right
    if(drawProp.drawMajorTics)
    {
      g2d.setColor(drawProp.axisTicColor);
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        ix = insetOff + localValue;
        g2d.drawLine(ix, boundRect.height, ix, boundRect.height - TIC_LENGTH);
      }
    }

    // draw labels
    if(drawProp.drawMajorTics && drawProp.drawMajorTicLabels)
    {
      g2d.setColor(drawProp.axisTicColor);
      for(Integer streamOrder : axis.getCategoryStreams())
      {
        int localValue = axis.w2l(streamOrder + 0.5);
        ix = insetOff + localValue;
        iy = boundRect.height - TIC_SPACE_LENGTH;

        String categoryLabelText = axis.getCategoryName(streamOrder);
        Rectangle2D rc2d = metrics.getStringBounds(categoryLabelText, g2d);

        iy -= rc2d.getHeight() / 2.0;

        // The rotation pivots at the tic's x position. The text rises up and to the right from
        // there.
        g2d.translate(ix, iy);
        g2d.rotate(ROTATE_LABEL_ANGLE);
        g2d.drawString(categoryLabelText, 0, 0);
        g2d.rotate(-ROTATE_LABEL_ANGLE);
        g2d.translate(-ix, -iy);
      }
    }
  }
}
