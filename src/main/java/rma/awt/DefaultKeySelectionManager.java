/*
 * Picks the list row to select for a typed key: the first row whose text starts with that
 * character, ignoring case. The search starts just after the row matching the current selection's
 * text and wraps around, so repeated presses cycle through the matching rows.
 */
package rma.awt;

import java.io.Serializable;

import javax.swing.AbstractListModel;

class DefaultKeySelectionManager implements KeySelectionManager, Serializable {

	 private final RMAJList list;

	 DefaultKeySelectionManager(RMAJList list)
	 {
		 this.list = list;
	 }

	 /**
	 * Given <code>key</code> and a list, returns the row that should be
	 * selected.
	 */
	public int selectionForKey(char key, AbstractListModel model)
	{
		 int startIndex = -1;
		 
		 Object selectedValue = list.getSelectedValue(); 
		 if (selectedValue != null)
		 {
			 String s = selectedValue.toString();
			 for (int i = 0, count = model.getSize(); i < count; i++)
			 {
				 if (s.equals(model.getElementAt(i).toString()))
				 {
					 startIndex = i;
					 break;
				 }
			 }
		 }
		 
		 
		 String s = "" + key;
		 String c = s.toLowerCase().charAt(0) + "";
		 // With no selection, -1 becomes 0, so the first loop scans every row and the second does
		 // nothing. With row 2 selected in five rows, rows 3 and 4 are checked, then 0 to 2, the
		 // selected row last.
		 startIndex++;
		 String v;
		 for (int i = startIndex, count = model.getSize(); i < count; i++)
		 {
			 v = model.getElementAt(i).toString().toLowerCase();
			 // Empty texts are skipped. If nothing matches, -1 is returned.
			 if (v.length() > 0 && v.charAt(0) == c.charAt(0))
			 {
				 return i;
			 }
		 }
		 for (int i = 0; i < startIndex; i++)
		 {
			 v = model.getElementAt(i).toString().toLowerCase();
			 if (v.length() > 0 && v.charAt(0) == c.charAt(0))
			 {
				 return i;
			 }
		 }
		 return -1;
	}
}
