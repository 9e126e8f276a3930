package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The title field of an ExportDialog is enabled while its title check box is selected.
 */
class TitleCheckListener implements ActionListener
{
	private ExportDialog _dialog;

	TitleCheckListener(ExportDialog dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		_dialog._titleField.setEnabled(_dialog._titleCB.isSelected());
	}
}
