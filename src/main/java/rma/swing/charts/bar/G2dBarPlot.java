/*
 * Plots groups of bars in a chart panel whose x1 axis is a category axis labelled per bar stream
 * order. Callers pass a list of BarGroupData. buildComponents pads the per-object properties with
 * generated colors and hands both to the base panel. The overrides of createAxis, createAxisTics
 * and createGlyph supply category axes, their tics and color-filled bar glyphs, and
 * establishCategories then names each category on the first viewport's x1 axis. The last built
 * list is kept in _barGroupData, so an equal list skips the rebuild and an already empty plot is
 * not reset again.
 */
package rma.swing.charts.bar;

import hec.geometry.Axis;
import hec.geometry.Scale;
import hec.gfx2d.AxisTics;
import hec.gfx2d.G2dData;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import rma.swing.ColorProducer;

public class G2dBarPlot extends G2dPanel
{
  /**
   * Copy of the list last built: null before any build, empty after a default build.
   * buildDefaultComponents and buildComponents both test it to decide whether to rebuild.
   */
  private List<BarGroupData> _barGroupData;
  public G2dBarPlot()
  {
    this.setLayout(new GridBagLayout( ));
    // _barGroupData is still null at this point, so this first default build always runs.
    this.buildDefaultComponents();
  }

  public void buildComponents(List objects)
  {
    this.buildComponents(objects, true, true);
  }

  public void buildComponents(List objects,
                              boolean addToolbar, boolean addLegend)
  {
    if(objects == null || objects.size() < 1)
    {
      this.buildDefaultComponents();
    }
    else
    {
      // No properties were given, so every object gets a generated color; for 3 objects the list
      // becomes 3 colors taken from the producer starting at index 0.
      List objectProperties = new ArrayList();
      objectProperties = updateForMissingObjectProperties(objectProperties,
                                                          objects.size());
      this.buildComponents(objects, objectProperties,
                           addToolbar, addLegend);
    }
  }

  public void buildComponents(List objects, List objectProperties)
  {
    this.buildComponents(objects, objectProperties, true, true);
  }

  /**
   * build the chart with default data
   */
  @Override
  public void buildDefaultComponents()
  {
    // only clear and rebuild when there is no data yet or data to clear
    if(_barGroupData == null || !_barGroupData.isEmpty())
    {
      // The first call finds null and creates the list that later calls reuse.
      if(_barGroupData == null)
        _barGroupData = new ArrayList<BarGroupData>();
      _barGroupData.clear();
      super.buildDefaultComponents();
    }
  }

  /**
   * Builds the components for the given objects with the specified object
   * properties. Depending on the value of the addToolbar and addLegend
   * arguments, the toolbar and/or the legend will be added to the panel.
   * @param objects the data to build the components for.
   * @param objectProperties the properties of the data.
   * @param addToolbar whether to add the toolbar to the window.
   * @param addLegend whether to add the legend to the window.
   */
  @Override
  public void buildComponents(List objects, List objectProperties,
                              boolean addToolbar, boolean addLegend)
  {
    if(objects == null || objects.size() < 1)
    {
      this.buildDefaultComponents();
    }
    else
    {
      // An element-wise equal list skips the rebuild entirely. A copy is kept, so a changed
      // caller's list rebuilds and a reset does not empty it.
      if(_barGroupData == null || !_barGroupData.equals(objects))
      {
        _barGroupData = new ArrayList<>(objects);
        // Padded before the base build so that every object has a properties entry.
        objectProperties = updateForMissingObjectProperties(objectProperties,
                                                            objects.size());

        super.buildComponents(objects, objectProperties, addToolbar, addLegend);
        // Names the categories only after the base build, reading the x1 axis from the first
        // viewport.
        establishCategories(objects);
      }
    }
  }

  /**
   * Returns a new list, leaving the caller's untouched, with the given entries first and generated
   * colors appended until it has expectedSize entries; a longer input is kept whole. The producer
   * restarts at the current size, so with 2 given and 5 expected it appends the producer's colors
   * from index 2 on, three of them.
   */
  private List updateForMissingObjectProperties(List objectProperties,
                                                int expectedSize)
  {
    List retObjectProperties = new ArrayList();
    retObjectProperties.addAll(objectProperties);
    if(retObjectProperties.size() < expectedSize)
    {
      ColorProducer producer = new ColorProducer();
      producer.restart(retObjectProperties.size());
      int remaining = expectedSize - retObjectProperties.size();
      while(remaining > 0)
      {
        retObjectProperties.add(producer.next());
        remaining--;
      }
    }
    return retObjectProperties;
  }

  @Override
  protected Axis createAxis(String name)
  {
    // Only the axis named x1 becomes a CategoryAxis; establishCategories casts that axis, so the
    // name here must match.
    return "x1".equals(name) ? new CategoryAxis(name) : super.createAxis(name);
  }

  @Override
  protected AxisTics createAxisTics(Axis axis, Viewport vp, int align)
  {
    // Any CategoryAxis gets tics that label each stream order with its category name; all other
    // axes get the base tics.
    return axis instanceof CategoryAxis ? new CategoryAxisTics(this, (CategoryAxis)axis, vp, align)
                                        : super.createAxisTics(axis, vp, align);
  }

  /** A BarGroupGlyph filled with the group's color from objectProperties. */
  @Override
  protected G2dGlyph createGlyph(Viewport vp, G2dData data, Scale scale, Object objectProperties)
  {
    if(!(data instanceof BarGroupData))
      return super.createGlyph(vp, data, scale, objectProperties);
    BarGroupGlyph glyph = new BarGroupGlyph(vp, (BarGroupData)data, scale);
    // Only a Color entry sets the fill, on the first line property; any other entry keeps the
    // glyph's defaults.
    if(objectProperties instanceof Color)
      ((G2dLineProperties)glyph.getProperties().lineProperties.get(0))
        .setFillColor((Color)objectProperties);
    return glyph;
  }

  private void establishCategories(List objects)
  {
    // Keyed by stream order; when two bars share a stream order, the later one's location
    // overwrites the earlier one's. In the demo both groups hold the same 16 bars, so the map ends
    // with 16 entries, 0 to 15.
    Map<Integer, String> categoryNames = new HashMap<>();
    for(Object o : objects)
    {
      if(o instanceof BarGroupData)
      {
        BarGroupData barGroup = (BarGroupData)o;
        for(BarData bar : barGroup.getBars())
        {
          categoryNames.put(bar.getStreamOrder(), bar.getLocation());
        }
      }
    }
    
    // Only the first viewport's x1 axis is labelled; the cast relies on createAxis having made it
    // a CategoryAxis.
    Viewport primaryViewport = this.getViewports()[0];
    CategoryAxis axis = (CategoryAxis)primaryViewport.getAxis("x1");
    axis.setCategoryNames(categoryNames);
  }

  /**
   * test.
   * @param args ignored
   */
  public static void main(String[] args)
  {
    // Demo: two groups of the same sixteen bars, stream orders 0 to 15 with alternating location
    // names, shown in a 300 by 300 frame.
    List<BarGroupData> items = new ArrayList<BarGroupData>();
    List<BarData> barDataGroup0 = new ArrayList<BarData>();
    BarData barData1 = new BarData(0, "ACTT2");
    BarData barData2 = new BarData(1, "LEWT2");
    BarData barData3 = new BarData(2, "ACTT2");
    BarData barData4 = new BarData(3, "LEWT2");
    BarData barData5 = new BarData(4, "ACTT2");
    BarData barData6 = new BarData(5, "LEWT2");
    BarData barData7 = new BarData(6, "ACTT2");
    BarData barData8 = new BarData(7, "LEWT2");
    BarData barData9 = new BarData(8, "ACTT2");
    BarData barData10 = new BarData(9, "LEWT2");
    BarData barData11 = new BarData(10, "ACTT2");
    BarData barData12 = new BarData(11, "LEWT2");
    BarData barData13 = new BarData(12, "ACTT2");
    BarData barData14 = new BarData(13, "LEWT2");
    BarData barData15 = new BarData(14, "ACTT2");
    BarData barData16 = new BarData(15, "LEWT2");
    barData1.setValue(Double.valueOf(10.0));
    barData2.setValue(Double.valueOf(20.0));
    barData3.setValue(Double.valueOf(15.0));
    barData4.setValue(Double.valueOf(160.0));
    barData5.setValue(Double.valueOf(1.0));
    barData6.setValue(Double.valueOf(10.0));
    barData7.setValue(Double.valueOf(95.0));
    barData8.setValue(Double.valueOf(50.0));
    barData9.setValue(Double.valueOf(75.0));
    barData10.setValue(Double.valueOf(30.0));
    barData11.setValue(Double.valueOf(88.0));
    barData12.setValue(Double.valueOf(44.0));
    barData13.setValue(Double.valueOf(16.0));
    barData14.setValue(Double.valueOf(126.0));
    barData15.setValue(Double.valueOf(140.0));
    barData16.setValue(Double.valueOf(101.0));
    barDataGroup0.add(barData1);
    barDataGroup0.add(barData2);
    barDataGroup0.add(barData3);
    barDataGroup0.add(barData4);
    barDataGroup0.add(barData5);
    barDataGroup0.add(barData6);
    barDataGroup0.add(barData7);
    barDataGroup0.add(barData8);
    barDataGroup0.add(barData9);
    barDataGroup0.add(barData10);
    barDataGroup0.add(barData11);
    barDataGroup0.add(barData12);
    barDataGroup0.add(barData13);
    barDataGroup0.add(barData14);
    barDataGroup0.add(barData15);
    barDataGroup0.add(barData16);

    List<BarData> barDataGroup1 = new ArrayList<BarData>();
    barDataGroup1.add(barData1);
    barDataGroup1.add(barData2);
    barDataGroup1.add(barData3);
    barDataGroup1.add(barData4);
    barDataGroup1.add(barData5);
    barDataGroup1.add(barData6);
    barDataGroup1.add(barData7);
    barDataGroup1.add(barData8);
    barDataGroup1.add(barData9);
    barDataGroup1.add(barData10);
    barDataGroup1.add(barData11);
    barDataGroup1.add(barData12);
    barDataGroup1.add(barData13);
    barDataGroup1.add(barData14);
    barDataGroup1.add(barData15);
    barDataGroup1.add(barData16);

    // Both groups share the same BarData objects, so they plot identical values.
    BarGroupData group0 = new BarGroupData(barDataGroup0, 2, 0, "totals");
    BarGroupData group1 = new BarGroupData(barDataGroup1, 2, 1, "used");
    items.add(group0);
    items.add(group1);

    G2dBarPlot barPlot = new G2dBarPlot( );
    // No properties are passed, so both groups are colored by the producer.
    barPlot.buildComponents(items);

    JFrame frame = new JFrame( );
    frame.add(barPlot);
    frame.setSize(300, 300);
    frame.setVisible(true);
  }
}
