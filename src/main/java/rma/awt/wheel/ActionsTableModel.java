/*
 * Swing table model that edits a list of ActionRow entries, each a Ctrl flag, a Shift flag and an
 * action index shown by its name from ActionNames.names. loadFromMap fills the rows from a map
 * whose keys use bit 8 for Ctrl and bit 4 for Shift, the table edits the rows in place, and toMap
 * folds them back into a map of the same form.
 */
package rma.awt.wheel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class ActionsTableModel extends AbstractTableModel {
	private String ctrlLabel = "Ctrl";
	private String shiftLabel = "Shift";
	private String actionLabel = "Action";

	private String[] columnNames = { ctrlLabel, shiftLabel, actionLabel };
	/**
	 * Holds ActionRow objects in display order; row indexes passed in by JTable index this vector
	 * directly.
	 */
	private Vector data = new Vector();
	private final WheelToolDialog dialog;
	
	ActionsTableModel(WheelToolDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	void loadFromMap(HashMap map) {
		for (Iterator it = map.keySet().iterator();
				it.hasNext();) {
			ActionRow row = new ActionRow();
			Integer key = (Integer)it.next();
			Integer value = (Integer)WheelToolDialog.getConfig(dialog).scrollModes.get(key);
			int k = key.intValue();
			// key bits: 8 = Ctrl, 4 = Shift
			row.ctrl = (k & 8) != 0;
			row.shift = (k & 4) != 0;
			row.action = value.intValue();
			data.add(row);
		}
	}
	
	HashMap toMap() {
		HashMap map = new HashMap();
		for (int i = 0; i < data.size(); i++) {
			ActionRow row = (ActionRow)data.get(i);
			// Rebuilds the key: Ctrl and Shift both set give 8 + 4 = 12, and neither gives 0. Rows
			// sharing a key overwrite each other in the map, so the last such row wins.
			int k = 0;
			if (row.ctrl) k += 8;
			if (row.shift) k += 4;
			map.put(new Integer(k), new Integer(row.action));
		}
		return map;
	}
	
	void addRow() {
		data.add(new ActionRow());
		this.fireTableRowsInserted(data.size() - 1, data.size() - 1); 
	}
	
	void removeRows(int[] indexes) {
		// Removes from the last index down so that earlier removals don't shift the positions
		// still to be removed; this relies on the indexes being ascending, as
		// JTable.getSelectedRows returns them.
		for (int i = indexes.length - 1; i >= 0 ; i--) {
			data.remove(indexes[i]);
		}
		this.fireTableRowsDeleted(0, data.size());
	}
	
	public String getColumnName(int col) {
		return columnNames[col];
	}

	public int getRowCount() { return data.size(); }
	public int getColumnCount() { return columnNames.length; }

	public Class getColumnClass(int i) {
		return getValueAt(0, i).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		//Note that the data/cell address is constant,
		//no matter where the cell appears onscreen.
		return true;
	}
   
	public Object getValueAt(int row, int col) {
		ActionRow ar = (ActionRow)data.get(row);
		switch(col) {
			case 0: return new Boolean(ar.ctrl);
			case 1: return new Boolean(ar.shift);
			case 2: return ActionNames.names[ar.action];
		}

		return null;
	}

	public void setValueAt(Object value, int row, int col) {
		ActionRow ar = (ActionRow)data.get(row);
		switch(col) {
			case 0:
				ar.ctrl = ((Boolean)value).booleanValue(); 
				break;
			case 1:
				ar.shift = ((Boolean)value).booleanValue();
				break;
			case 2:
				// Maps the chosen name back to its index; a value matching no name leaves the
				// action unchanged.
				for (int i = 0; i < ActionNames.names.length; i++) {
					if (ActionNames.names[i].equals(value)) {
						ar.action = i;
					}
				}
		}
	}
}
