// Stand-in for hec.data.ParamValue of the outside HEC data library (also seen under its
// obfuscated name hec.data.i): an editable ParameterValue, as text fields read and write it.
package hec.data;

public class ParamValue extends ParameterValue implements Cloneable
{
	public ParamValue()
	{
	}

	/** Takes the number in the text, and its count of fraction digits as the precision. */
	public void setValue(String text)
	{
		String s = text == null ? "" : text.trim();
		try {
			_value = Double.parseDouble(s);
		} catch (NumberFormatException e) {
			_value = -Float.MAX_VALUE; // undefined
			return;
		}
		int dot = s.indexOf('.'), exp = Math.max(s.indexOf('e'), s.indexOf('E'));
		_precision = dot < 0 ? 0 : (exp < 0 ? s.length() : exp) - dot - 1;
	}

	public void setValue(double value)
	{
		_value = value;
	}

	public void setPrecision(int precision)
	{
		_precision = precision;
	}

	public void setParameterId(int parameterId)
	{
		_parameterId = parameterId;
	}

	public void scaleValue(double factor)
	{
		_value *= factor;
	}

	ParameterValue newInstance()
	{
		return new ParamValue();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
