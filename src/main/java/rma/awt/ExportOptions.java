package rma.awt;

/**
 * The options chosen in an ExportDialog.
 */
public class ExportOptions
{
	/** separates the fields of a record */
	public String delimiter = ExportConstants.DELIMITERS[0];
	/** true to enclose string values in quotes */
	public boolean quotedStrings;
	/** the title to export, or null for none */
	public String title;
}
