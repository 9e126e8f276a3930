// Stand-in for hec.gfx2d.G2dFont of the HEC plotting library: makes the fonts plots draw with.
package hec.gfx2d;

import java.awt.Font;

public class G2dFont
{
  public static Font newFont(String family, int style, int size)
  {
    return new Font(family, style, size);
  }
}
