// Stand-in for hec.geometry.LocalPt of the HEC plotting library: a point in pixel coordinates local
// to a viewport.
package hec.geometry;

public class LocalPt
{
  public int x, y;

  public LocalPt(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
