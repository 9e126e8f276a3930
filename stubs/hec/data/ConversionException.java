// Stand-in for hec.data.ConversionException of the outside HEC data library:
// a value could not be converted.
package hec.data;

public class ConversionException extends Exception
{
	public ConversionException(String msg)
	{
		super(msg);
	}
}
