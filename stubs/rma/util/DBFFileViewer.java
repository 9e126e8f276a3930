// Stand-in for rma.util.DBFFileViewer, the DBF record viewer host application that hands a record
// to rma.awt.SerializerEditDlg to edit: here a plain frame that keeps the records saved back to it.
package rma.util;

import java.util.Hashtable;

import javax.swing.JFrame;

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
