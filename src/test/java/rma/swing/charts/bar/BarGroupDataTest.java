/*
 * Checks the world bounds of a two-bar group whose bars sit at stream orders 2 and 5 and are
 * passed in reverse order. x runs from the lowest order to one past the highest, and y always
 * includes zero. All-zero values still give a height of one, and a NaN value gives empty bounds.
 */
package rma.swing.charts.bar;

import static org.junit.Assert.assertEquals;

import hec.geometry.WorldRect;

import java.util.Arrays;

import org.junit.Test;

public class BarGroupDataTest
{
  private static WorldRect bounds(double first, double last)
  {
    BarData a = new BarData(2, "A");
    BarData b = new BarData(5, "B");
    a.setValue(first);
    b.setValue(last);
    // The list is given as b then a, so the bounds must not depend on list order.
    return new BarGroupData(Arrays.asList(b, a), 1, 0, "g").getBounds();
  }

  @Test
  public void boundsSpanTheStreamOrdersAndRunFromZero()
  {
    WorldRect r = bounds(5, 10);
    assertEquals(2, r.xmin, 0);
    // The highest order is 5, plus one slot for the bar's width, gives 6.
    assertEquals(6, r.xmax, 0);
    assertEquals(0, r.ymin, 0);
    assertEquals(10, r.ymax, 0);
    r = bounds(-4, -2);
    // With only negative values, the top is pinned at zero.
    assertEquals(-4, r.ymin, 0);
    assertEquals(0, r.ymax, 0);
    // all zeros still give a span
    r = bounds(0, 0);
    assertEquals(0, r.ymin, 0);
    assertEquals(1, r.ymax, 0);
  }

  @Test
  public void aGroupWithAnInvalidValueHasEmptyBounds()
  {
    WorldRect r = bounds(3, Double.NaN);
    assertEquals(0, r.xmax - r.xmin, 0);
    assertEquals(0, r.ymax - r.ymin, 0);
  }
}
