package rma.awt.event;

/**
 * Hears the record navigation of an RmaNavigationPanel.
 */
public interface RecordSelectorListener
{
	/** @return true if the record was selected, so the panel shows it as current */
	public boolean selectRecord(int index);

	/** @return true if a new record was made */
	public boolean newRecord();
}
