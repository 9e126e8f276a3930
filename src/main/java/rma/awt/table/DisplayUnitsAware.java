package rma.awt.table;

/**
 * A renderer or control that shows values in a display unit system (English or SI), scaled per parameter.
 */
public interface DisplayUnitsAware
{
	public void setDisplayUnitsSystem(int unitSystem);

	public void setDisplayScaleFactor(int parameterId, double scaleFactor);
}
