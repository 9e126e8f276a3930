package rma.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * Makes the fill patterns chosen by number: 0 is a solid fill, 1 horizontal lines, 2 vertical
 * lines, 3 and 4 diagonals, 5 a grid, 6 a diagonal cross-hatch, 7 dots; higher numbers repeat
 * from 1.
 */
public class FillPatternFactory
{
  private static final int SIZE = 8;

  public static Paint createFillPattern(int pattern, Color color)
  {
    if(pattern == 0)
      return color;
    BufferedImage tile = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = tile.createGraphics();
    g.setColor(color);
    g.setStroke(new BasicStroke(1f));
    int kind = (pattern - 1) % 7 + 1;
    if(kind == 1 || kind == 5)
      g.drawLine(0, SIZE / 2, SIZE, SIZE / 2);
    if(kind == 2 || kind == 5)
      g.drawLine(SIZE / 2, 0, SIZE / 2, SIZE);
    if(kind == 3 || kind == 6)
      g.drawLine(0, SIZE - 1, SIZE - 1, 0);
    if(kind == 4 || kind == 6)
      g.drawLine(0, 0, SIZE - 1, SIZE - 1);
    if(kind == 7)
      g.fillRect(SIZE / 2 - 1, SIZE / 2 - 1, 2, 2);
    g.dispose();
    return new TexturePaint(tile, new Rectangle(0, 0, SIZE, SIZE));
  }
}
