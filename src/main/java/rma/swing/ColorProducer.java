package rma.swing;

import java.awt.Color;

/**
 * Hands out a repeating sequence of distinct colors, e.g. one per plotted data set.
 */
public class ColorProducer
{
  private static final Color[] COLORS = {
    Color.blue, Color.red, new Color(0, 160, 0), Color.orange, Color.magenta,
    new Color(0, 170, 170), new Color(128, 64, 0), Color.gray, Color.pink, new Color(128, 0, 128)};
  private int _index;

  /** the next call to next() gives the color at this place in the sequence */
  public void restart(int index)
  {
    _index = index;
  }

  public Color next()
  {
    return COLORS[_index++ % COLORS.length];
  }
}
