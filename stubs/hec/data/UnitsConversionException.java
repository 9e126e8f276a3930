// Stand-in for hec.data.UnitsConversionException of the outside HEC data library
// (also seen under its obfuscated name hec.data.a): units that cannot be converted.
package hec.data;

public class UnitsConversionException extends ConversionException
{
	public UnitsConversionException(String msg)
	{
		super(msg);
	}
}
