/*
 * Draws a BarGroupGlyph and checks its hit test and the fill of a bar below zero. It then opens
 * the group's properties through the right-click menu and checks that one edit produces one
 * property change event. The event carries the old and new line properties. Each test shows a real
 * frame, and every window is disposed afterwards.
 */
package rma.swing.charts.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.geometry.Axis;
import hec.geometry.LocalPt;
import hec.geometry.Scale;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPropertiesDlg;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Test;

import rma.swing.ColorProducer;

public class BarGroupGlyphTest
{
  @After
  public void tearDown() throws Exception
  {
    BarCharts.disposeWindows();
  }

  @Test
  public void dataAtPointFindsTheBarsAndANegativeBarHangsFromZero() throws Exception
  {
    BarGroupData data = BarCharts.group(1, 0, 10, -10);
    G2dBarPlot plot = BarCharts.show(Collections.singletonList(data));
    Viewport vp = plot.getViewports()[0];
    Axis x = vp.getAxis("x1");
    Axis y = vp.getAxis("y1");
    // The glyph is built on the event thread over the shown viewport, using its x1 and y1 axes.
    BarGroupGlyph glyph = BarCharts.onEdt(() -> new BarGroupGlyph(vp, data, new Scale(x, y)));
    BufferedImage img = new BufferedImage(vp.getWidth(), vp.getHeight(), BufferedImage.TYPE_INT_RGB);
    // The image is used only to read back the negative bar's colour below.
    BarCharts.onEdt(() -> { glyph.draw(img.getGraphics()); return null; });

    // With one group, the order-0 bar covers x = 0.5, and halfway up its 0-to-10 height is inside
    // it.
    assertTrue(glyph.dataAtPoint(new LocalPt(x.w2l(0.5), (y.w2l(0) + y.w2l(10)) / 2)));
    // x = 1.0 is the boundary between orders 0 and 1, which the test expects to miss.
    assertFalse(glyph.dataAtPoint(new LocalPt(x.w2l(1.0), (y.w2l(0) + y.w2l(10)) / 2)));
    // Local y grows downward, so 3 pixels less than the top of the value-10 bar is just above it.
    assertFalse(glyph.dataAtPoint(new LocalPt(x.w2l(0.5), y.w2l(10) - 3)));
    int negY = (y.w2l(0) + y.w2l(-10)) / 2;
    // The -10 bar at order 1 spans from 0 down to -10, so its midpoint must be a hit.
    assertTrue(glyph.dataAtPoint(new LocalPt(x.w2l(1.5), negY)));
    Color fill = ((G2dLineProperties)glyph.getProperties().lineProperties.get(0)).getFillColor();
    // The pixel there must have the glyph's own fill colour, so the negative bar is filled from
    // zero downward.
    assertEquals(fill, BarCharts.colorAt(img, x.w2l(1.5), negY));
  }

  @Test
  public void thePopupEditsTheGroupsPropertiesAndTheDataReportsIt() throws Exception
  {
    BarGroupData data = BarCharts.group(1, 0, 10);
    List<PropertyChangeEvent> events = new ArrayList<>();
    // Every property change from the data is collected, so the count below also catches extra
    // events.
    data.addPropertyChangeListener(events::add);
    G2dBarPlot plot = BarCharts.show(Collections.singletonList(data));
    Viewport vp = plot.getViewports()[0];
    // paint validates the viewport's parent before pixel positions are taken from its axes.
    BarCharts.paint(vp);
    int px = vp.getAxis("x1").w2l(0.5);
    int py = vp.getAxis("y1").w2l(5);
    BarCharts.onEdt(() ->
    {
      // A right-button press marked as a popup trigger, at the middle of the bar (x 0.5, y 5). It
      // is dispatched straight to the viewport while already on the event thread.
      vp.dispatchEvent(new MouseEvent(vp, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                      InputEvent.BUTTON3_DOWN_MASK, px, py, 1, true,
                                      MouseEvent.BUTTON3));
      return null;
    });
    JMenuItem edit = (JMenuItem)BarCharts.find(c -> c instanceof JMenuItem);
    assertEquals("Edit...", edit.getText());
    BarCharts.onEdt(() -> { edit.doClick(); return null; });
    assertTrue(BarCharts.find(c -> c instanceof G2dPropertiesDlg) != null);
    // The first showing spinner is taken to be the line width.
    JSpinner width = (JSpinner)BarCharts.find(c -> c instanceof JSpinner);
    JButton ok = (JButton)BarCharts.find(c -> c instanceof JButton && "OK".equals(((JButton)c).getText()));
    // The width is set to 3 and then confirmed with OK.
    BarCharts.onEdt(() -> { width.setValue(3.0); ok.doClick(); return null; });

    // The change arrives as one event: the old value has width 1 and the new value has width 3.
    assertEquals(1, events.size());
    assertEquals(BarGroupData.LINE_PROPERTIES_CHANGED, events.get(0).getPropertyName());
    assertEquals(1f, ((G2dLineProperties)events.get(0).getOldValue()).getLineWidth(), 0);
    G2dLineProperties edited = (G2dLineProperties)events.get(0).getNewValue();
    assertEquals(3f, edited.getLineWidth(), 0);
    // what was edited is what the bar is drawn with: it has the group's colour
    assertEquals(new ColorProducer().next(), edited.getFillColor());
  }
}
