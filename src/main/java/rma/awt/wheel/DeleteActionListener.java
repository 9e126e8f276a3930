package rma.awt.wheel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Delete of the WheelToolDialog: removes the selected rows of the action table.
 */
class DeleteActionListener implements ActionListener
{
	private final WheelToolDialog dialog;

	DeleteActionListener(WheelToolDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		JTable table = WheelToolDialog.getTableActions(dialog);
		if (table.isEditing()) table.getCellEditor().cancelCellEditing();
		WheelToolDialog.getModel(dialog).removeRows(table.getSelectedRows());
	}
}
