/*
 * Copies the dialog's controls into its WheelConfig and hands that config to WheelTool.setSettings
 * before closing the dialog.
 */
package rma.awt.wheel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * OK of the WheelToolDialog: the dialog's settings go into its WheelConfig, which the WheelTool
 * then uses.
 */
class OkListener implements ActionListener
{
	private final WheelToolDialog dialog;

	OkListener(WheelToolDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		JTable table = WheelToolDialog.getTableActions(dialog);
		// A cell still being edited is committed first, so its value reaches the model before
		// toMap reads it.
		if (table.isEditing()) table.getCellEditor().stopCellEditing();
		WheelConfig conf = WheelToolDialog.getConfig(dialog);
		conf.scaleFactor = WheelToolDialog.getSliderSensitivity(dialog).getValue();
		conf.invertWheel = WheelToolDialog.getCheckReverse(dialog).isSelected();
		conf.useOrientation = WheelToolDialog.getCheckFollowBar(dialog).isSelected();
		// Radio buttons map to target modes 1, 2 and 3; if none is selected, targetMode keeps its
		// earlier value.
		if (WheelToolDialog.getRadioScrollEditor(dialog).isSelected()) conf.targetMode = 1;
		if (WheelToolDialog.getRadioScrollFocused(dialog).isSelected()) conf.targetMode = 2;
		if (WheelToolDialog.getRadioScrollCursor(dialog).isSelected()) conf.targetMode = 3;
		conf.scrollModes = WheelToolDialog.getModel(dialog).toMap();
		WheelTool.setSettings(conf);
		dialog.dispose();
	}
}
