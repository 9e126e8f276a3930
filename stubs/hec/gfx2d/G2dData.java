// Stand-in for hec.gfx2d.G2dData of the HEC plotting library: a data set a G2dPanel plots. Axis
// type 0 is numeric, 5 is category (named slots).
package hec.gfx2d;

import hec.geometry.WorldRect;

public abstract class G2dData
{
  protected WorldRect bounds;

  public abstract String getName();

  public abstract int getCurveCount();

  public abstract double[] getYValues(int curveNum);

  public abstract String getXAxisName();

  public abstract String getYAxisName();

  public abstract int getXAxisType();

  public abstract int getYAxisType();

  public abstract void load();

  public abstract void unload();

  public WorldRect getBounds()
  {
    return bounds;
  }
}
