package rma.util;

import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * The viewer of a DBF file's records that rma.awt.SerializerEditDlg edits a record for and saves
 * the edited text back to.
 */
public class DBFFileViewer extends JFrame
{
	private Hashtable _records = new Hashtable();

	public DBFFileViewer(String title)
	{
		super(title);
	}

	/** Stores the text as the record's new contents. */
	public void saveRecord(double record, String text)
	{
		_records.put(new Double(record), text);
	}
}
