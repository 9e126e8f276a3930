/*
 * Checks that G2dBarPlot fills each group's bars in ColorProducer's colour sequence, in list
 * order. Bars are sampled at the positions barX predicts, and categories take the bars' locations.
 * A rebuild from the caller's changed list must add the new group's colour. A rebuild with null
 * must empty the chart and leave the caller's list alone. A second test runs main and checks the
 * demo chart.
 */
package rma.swing.charts.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hec.geometry.Axis;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import rma.swing.ColorProducer;

public class G2dBarPlotTest
{
  @After
  public void tearDown() throws Exception
  {
    BarCharts.disposeWindows();
  }

  /** x pixel of the middle of a group's bar at a stream order */
  private static int barX(Viewport vp, int order, int group, int numGroups)
  {
    // The test's model of the layout is that group g of n is centred at order + (g + 1.5) / (n +
    // 2). With two groups, group 0 sits at +0.375 and group 1 at +0.625. With three groups, group
    // 2 sits at +3.5 / 5 = +0.7.
    return vp.getAxis("x1").w2l(order + (group + 1.5) / (numGroups + 2));
  }

  private static Color fillAt(BufferedImage img, Viewport vp, int order, int group,
                              int numGroups, double value)
  {
    Axis y = vp.getAxis("y1");
    // Samples halfway between the zero line and the bar's top.
    return BarCharts.colorAt(img, barX(vp, order, group, numGroups), (y.w2l(0) + y.w2l(value)) / 2);
  }

  @Test
  public void buildComponentsDrawsEachGroupInItsColourAndRebuildsForAChangedList() throws Exception
  {
    BarGroupData g0 = BarCharts.group(2, 0, 10, 20);
    BarGroupData g1 = BarCharts.group(2, 1, 5, 15);
    List<BarGroupData> items = new ArrayList<>(Arrays.asList(g0, g1));
    G2dBarPlot plot = BarCharts.show(items);
    Viewport vp = plot.getViewports()[0];
    BufferedImage img = BarCharts.paint(vp);
    ColorProducer colors = new ColorProducer();
    // A fresh ColorProducer gives the colours the plot is expected to assign to groups 0, 1 and 2.
    Color first = colors.next(), second = colors.next(), third = colors.next();
    // Group 0's bar at order 1 has value 20, and group 1's bar at order 0 has value 5.
    assertEquals(first, fillAt(img, vp, 1, 0, 2, 20));
    assertEquals(second, fillAt(img, vp, 0, 1, 2, 5));
    // the bar runs from 0 up to its value and no further
    Axis y = vp.getAxis("y1");
    // The sample 2 pixels above the zero line must be inside group 0's bar at order 0, whose value
    // is 10. The sample 3 pixels above that bar's top must be background.
    assertEquals(first, BarCharts.colorAt(img, barX(vp, 0, 0, 2), y.w2l(0) - 2));
    assertEquals(Color.white, BarCharts.colorAt(img, barX(vp, 0, 0, 2), y.w2l(10) - 3));
    CategoryAxis x = (CategoryAxis)vp.getAxis("x1");
    assertEquals("LOC0", x.getCategoryName(0));
    assertEquals("LOC1", x.getCategoryName(1));

    // the caller changes its own list: a third group
    g0.setNumGroups(3);
    g1.setNumGroups(3);
    items.add(BarCharts.group(3, 2, 8, 12));
    BarCharts.onEdt(() -> { plot.buildComponents(items); return null; });
    // The viewport is read again after the rebuild, and its image is painted anew.
    vp = plot.getViewports()[0];
    img = BarCharts.paint(vp);
    assertEquals(third, fillAt(img, vp, 1, 2, 3, 12));
    // Group 0 keeps its first colour after the rebuild.
    assertEquals(first, fillAt(img, vp, 1, 0, 3, 20));

    // a reset empties the chart, not the caller's list
    BarCharts.onEdt(() -> { plot.buildComponents(null); return null; });
    assertEquals(3, items.size());
    // The x axis has no categories left after the null rebuild.
    assertEquals(0, ((CategoryAxis)plot.getViewports()[0].getAxis("x1")).getNumCategories());
  }

  @Test
  public void mainShowsTheDemoChart() throws Exception
  {
    // main is called on the test thread, and the plot it shows is then looked up among the showing
    // components.
    G2dBarPlot.main(new String[0]);
    G2dBarPlot plot = (G2dBarPlot)BarCharts.find(c -> c instanceof G2dBarPlot);
    CategoryAxis x = (CategoryAxis)plot.getViewports()[0].getAxis("x1");
    assertEquals(16, x.getNumCategories());
    assertEquals("LEWT2", x.getCategoryName(15));
    assertTrue(plot.getViewports()[0].isShowing());
  }
}
