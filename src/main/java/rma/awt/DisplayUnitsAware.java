package rma.awt;

/**
 * A control that shows values in a display unit system and can name the units it shows.
 */
public interface DisplayUnitsAware extends rma.awt.table.DisplayUnitsAware
{
	public String getDisplayUnitsString(int unitSystem);
}
