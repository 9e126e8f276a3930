// Stand-in for hec.gfx2d.G2dResolutionConst of the HEC plotting library: the resolution (dots per
// inch) that sizes are given in.
package hec.gfx2d;

public class G2dResolutionConst
{
  public static final int PRINTER_SCALE = 72;
}
