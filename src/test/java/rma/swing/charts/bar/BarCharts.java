/*
 * Test helpers that build bar group data and show it in a G2dBarPlot inside a 400x300 frame. They
 * also paint a component into an image with a white background, read pixel colours, find showing
 * components in any window and dispose every window. Every call that touches Swing goes through
 * onEdt. onEdt runs the work on the event dispatch thread, waits for it, and rethrows the work's
 * exception on the calling thread. Disposed windows stop showing, so find skips them once
 * disposeWindows has run.
 */
package rma.swing.charts.bar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Builds and shows bar charts for the tests, on the event thread. */
final class BarCharts
{
  private BarCharts()
  {
  }

  /** a group of bars at stream orders 0.. with locations LOC0.. */
  static BarGroupData group(int numGroups, int index, double... values)
  {
    List<BarData> bars = new ArrayList<>();
    // Bar i gets stream order i and location LOC followed by i. For example, group(2, 1, 5, 15)
    // gives LOC0 = 5 and LOC1 = 15 in a group named g1, the second of two groups.
    for(int i = 0; i < values.length; i++)
    {
      BarData bar = new BarData(i, "LOC" + i);
      bar.setValue(values[i]);
      bars.add(bar);
    }
    return new BarGroupData(bars, numGroups, index, "g" + index);
  }

  /**
   * invokeAndWait throws if it is called on the event dispatch thread, so callers must be off that
   * thread. The job may return null.
   */
  static <T> T onEdt(Callable<T> job) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        result.set(job.call());
      }
      catch(Exception e)
      {
        // Both checked and runtime exceptions are caught here. They are rethrown below without the
        // InvocationTargetException wrapper that invokeAndWait would add.
        failure.set(e);
      }
    });
    if(failure.get() != null)
      throw failure.get();
    return result.get();
  }

  /** a 400x300 frame showing a plot built from the groups */
  static G2dBarPlot show(List<BarGroupData> groups) throws Exception
  {
    return onEdt(() ->
    {
      G2dBarPlot plot = new G2dBarPlot();
      // The components are built before the frame is shown and validated, so the plot and its
      // viewports have their laid-out sizes when this returns.
      plot.buildComponents(groups);
      JFrame frame = new JFrame();
      frame.add(plot);
      frame.setSize(400, 300);
      frame.setVisible(true);
      frame.validate();
      return plot;
    });
  }

  static BufferedImage paint(JComponent c) throws Exception
  {
    return onEdt(() ->
    {
      // The parent is validated first so that c has its laid-out size. A component with no parent
      // fails here, and a zero width or height makes the BufferedImage constructor throw.
      c.getParent().validate();
      BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
      Graphics g = img.getGraphics();
      // The white fill lets tests treat Color.white as unpainted.
      g.setColor(Color.white);
      g.fillRect(0, 0, img.getWidth(), img.getHeight());
      c.paint(g);
      return img;
    });
  }

  static Color colorAt(BufferedImage img, double x, double y)
  {
    // Fractional coordinates are truncated toward zero. The colour built from an RGB int is
    // opaque, so it compares equal to a plain Color constant.
    return new Color(img.getRGB((int)x, (int)y));
  }

  /** the first showing component that passes the test, in any window */
  static Component find(Predicate<Component> test) throws Exception
  {
    return onEdt(() ->
    {
      for(Window w : Window.getWindows())
      {
        Component found = find(w, test);
        if(found != null)
          return found;
      }
      return null;
    });
  }

  private static Component find(Component c, Predicate<Component> test)
  {
    // The test runs before isShowing, so it also sees hidden components and must guard its own
    // casts. Children are searched depth first even when their parent fails the test, and the
    // first match wins.
    if(test.test(c) && c.isShowing())
      return c;
    if(c instanceof Container)
    {
      for(Component child : ((Container)c).getComponents())
      {
        Component found = find(child, test);
        if(found != null)
          return found;
      }
    }
    return null;
  }

  static void disposeWindows() throws Exception
  {
    onEdt(() ->
    {
      for(Window w : Window.getWindows())
        w.dispose();
      return null;
    });
  }
}
