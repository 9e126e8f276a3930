package rma.swing.charts.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import hec.gfx2d.AxisTicsDrawProp;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class CategoryAxisTicsTest
{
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
    int off = tics.getViewport().getX() - tics.getX();
    assertNotEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(0.5), 1));
    assertNotEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(1.5), 1));
    assertEquals(Color.white, BarCharts.colorAt(img, off + axis.w2l(1.0), 1));

    AxisTicsDrawProp p = tics.getProperties();
    Font font = new Font(p.getMajorTicFontFamily(), Font.PLAIN, p.getMajorTicFontSize());
    double rise = Math.sin(Math.toRadians(60)) * tics.getFontMetrics(font).stringWidth(LONG);
    assertTrue(tics.getHeight() > rise);
    // the long label is drawn all the way down the strip
    boolean inked = false;
    for(int x = 0; x < img.getWidth(); x++)
      inked |= !Color.white.equals(BarCharts.colorAt(img, x, rise));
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
        tics.getParent().invalidate();
        tics.getParent().validate();
        return null;
      });
    }
    assertEquals(height, tics.getHeight());
    assertTrue(tics.getMinimumSize().height <= height);
  }
}
