package rma.awt;

/**
 * Finds and selects the records of a list or table that match a text, for a FindDialog.
 */
public interface FindListener
{
	/**
	 * Selects the next matching record: from the first record when fromFirst is true, otherwise
	 * from the one after the current record.
	 * @return false if no record matches
	 */
	boolean selectFirstRecord(String text, boolean fromFirst, boolean wholeWords, boolean caseSensitive);

	/**
	 * Selects the nearest matching record before the current one.
	 * @return false if no record matches
	 */
	boolean selectLastRecord(String text, boolean wholeWords, boolean caseSensitive);
}
