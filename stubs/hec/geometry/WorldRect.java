// Stand-in for hec.geometry.WorldRect of the HEC plotting library: a rectangle in world (data)
// coordinates, kept with normalised min/max limits.
package hec.geometry;

public class WorldRect
{
  public double xmin, ymin, xmax, ymax;

  public WorldRect(double x1, double y1, double x2, double y2)
  {
    xmin = Math.min(x1, x2);
    xmax = Math.max(x1, x2);
    ymin = Math.min(y1, y2);
    ymax = Math.max(y1, y2);
  }
}
