/*
 * Tests CategoryAxisTics, the strip that labels the x axis with each bar's location. It checks
 * that labels sit over their category centres and that the strip is tall enough for the longest
 * label rotated 60 degrees. It checks that left- and bottom-aligned strips put labels beside their
 * tics, and that repeated paint and layout leave the strip's height unchanged. showTics shows a
 * one-group plot with bars "A" and a long name, then returns the first showing strip.
 */
package rma.swing.charts.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import hec.gfx2d.AxisTicsDrawProp;
import hec.gfx2d.G2dPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class CategoryAxisTicsTest
{
  /**
   * A label long enough that the strip's height depends on its rotated width.
   */
  private static final String LONG = "A VERY LONG LOCATION NAME";

  @After
  public void tearDown() throws Exception
  {
    BarCharts.disposeWindows();
  }

  private static CategoryAxisTics showTics() throws Exception
  {
    List<BarData> bars = new ArrayList<>();
    bars.add(new BarData(0, "A"));
    bars.add(new BarData(1, LONG));
    BarCharts.show(Collections.singletonList(new BarGroupData(bars, 1, 0, "g")));
    return (CategoryAxisTics)BarCharts.find(c -> c instanceof CategoryAxisTics);
  }

  @Test
  public void namesEachStreamOrderAndFitsTheRotatedLabels() throws Exception
  {
    CategoryAxisTics tics = showTics();
    CategoryAxis axis = (CategoryAxis)tics.getAxis();
    assertEquals("A", axis.getCategoryName(0));
    assertEquals(LONG, axis.getCategoryName(1));
    BufferedImage img = BarCharts.paint(tics);
    // Converts the viewport's local x pixels, which is what axis.w2l gives, into the strip's image
    // coordinates.
    int off = tics.getViewport().getX() - tics.getX();
    // Row 1 is at the strip's top edge. The test expects ink there at the centres 0.5 and 1.5 and
    // white at the boundary 1.0 between them.
    assertNotEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(0.5), 1));
    assertNotEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(1.5), 1));
    assertEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(1.0), 1));

    AxisTicsDrawProp p = tics.getProperties();
    Font font = new Font(p.getMajorTicFontFamily(), Font.PLAIN, p.getMajorTicFontSize());
    // The vertical extent of the long label drawn at 60 degrees. For example, a 150-pixel-wide
    // label rises about 0.866 × 150 = 130 pixels.
    double rise = Math.sin(Math.toRadians(60)) * tics.getFontMetrics(font).stringWidth(LONG);
    assertTrue(tics.getHeight() > rise);
    // the long label is drawn all the way down the strip
    boolean inked = false;
    for(int x = 0; x < img.getWidth(); x++)
      inked |= !Color.white.equals(BarCharts.colorAt(img, x, rise));
    assertTrue(inked);
  }

  /** the chart's axis painted by a strip of another alignment, placed at the viewport */
  private static BufferedImage paintAligned(CategoryAxisTics shown, int align, int width,
                                            int height) throws Exception
  {
    return BarCharts.onEdt(() ->
    {
      // A second strip over the same panel, axis and viewport but with the given alignment. It is
      // never added to a container, and paintGfx draws it straight into the image.
      CategoryAxisTics tics = new CategoryAxisTics((G2dPanel)shown.getParent(),
                                                   (CategoryAxis)shown.getAxis(), shown.getViewport(), align);
      // The strip gets the viewport's x and y, so the viewport-minus-strip offset used in the
      // first test is zero here.
      tics.setBounds(shown.getViewport().getBounds().x, shown.getViewport().getBounds().y, width, height);
      BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      Graphics g = img.getGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, width, height);
      tics.paintGfx(g);
      return img;
    });
  }

  @Test
  public void leftAndBottomStripsDrawTheLabelsBesideTheTics() throws Exception
  {
    CategoryAxisTics tics = showTics();
    // For example, with a tic length of 6, the scan below checks columns 10 to 13 for the first
    // label ink.
    int space = tics.getProperties().majorTicLength + 4;
    // left: the labels start just past the tics
    BufferedImage img = paintAligned(tics, 0, 300, 400);
    boolean inked = false;
    for(int y = 0; y < img.getHeight(); y++)
      for(int x = space; x < space + 4; x++)
        inked |= !Color.white.equals(BarCharts.colorAt(img, x, y));
    assertTrue(inked);
    // bottom: the labels rise from above the tics to the strip's top
    img = paintAligned(tics, 3, tics.getWidth(), tics.getHeight());
    inked = false;
    for(int x = 0; x < img.getWidth(); x++)
      inked |= !Color.white.equals(BarCharts.colorAt(img, x, 1));
    assertTrue(inked);
  }

  @Test
  public void paintingDoesNotGrowTheStrip() throws Exception
  {
    CategoryAxisTics tics = showTics();
    int height = tics.getHeight();
    for(int i = 0; i < 3; i++)
    {
      BarCharts.paint(tics);
      BarCharts.onEdt(() ->
      {
        // validate does nothing on a container that is still valid, so invalidating first forces a
        // real layout each round.
        tics.getParent().invalidate();
        tics.getParent().validate();
        return null;
      });
    }
    assertEquals(height, tics.getHeight());
    // The minimum size must also fit in the laid-out height, or a later layout could enlarge the
    // strip.
    assertTrue(tics.getMinimumSize().height <= height);
  }
}
