// Stand-in for hec.geometry.Axis of the HEC plotting library: a named axis with world limits and a
// pixel length that maps world values to pixels local to the viewport. Axes named "y..." run up
// the screen.
package hec.geometry;

public class Axis
{
  private final String _name;
  private double _min = 0, _max = 1;
  private int _length = 1;
  private boolean _reversed;

  public Axis(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public void setLimits(double min, double max)
  {
    _min = min;
    _max = max > min ? max : min + 1;
  }

  public void setLength(int pixels)
  {
    _length = pixels;
  }

  public void setReversed(boolean reversed)
  {
    _reversed = reversed;
  }

  public boolean isReversed()
  {
    return _reversed;
  }

  /** world value to pixels from the viewport's left or top edge */
  public int w2l(double world)
  {
    double f = (world - _min) / (_max - _min);
    if(_name.startsWith("y") != isReversed())
      f = 1 - f;
    return (int)Math.round(f * _length);
  }

  /** major tic values: steps of 1, 2 or 5 times a power of ten, about 5 to 10 of them */
  public double[] getTics()
  {
    double raw = (_max - _min) / 5;
    double mag = Math.pow(10, Math.floor(Math.log10(raw)));
    double step = raw / mag < 2 ? mag : raw / mag < 5 ? 2 * mag : 5 * mag;
    double first = Math.ceil(_min / step) * step;
    int n = (int)Math.floor((_max - first) / step + 1e-9) + 1;
    double[] tics = new double[n];
    for(int i = 0; i < n; i++)
      tics[i] = first + i * step;
    return tics;
  }
}
