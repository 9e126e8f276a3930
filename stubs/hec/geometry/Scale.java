// Stand-in for hec.geometry.Scale of the HEC plotting library: maps world x ("easting") and y
// ("northing") to viewport pixels through the viewport's two axes.
package hec.geometry;

public class Scale
{
  private final Axis _x, _y;

  public Scale(Axis x, Axis y)
  {
    _x = x;
    _y = y;
  }

  public int e2x(double e)
  {
    return _x.w2l(e);
  }

  public int n2y(double n)
  {
    return _y.w2l(n);
  }
}
