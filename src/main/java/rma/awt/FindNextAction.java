package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * F3 in a SerializerEditDlg repeats the last search of its find dialog.
 */
class FindNextAction implements ActionListener
{
	private SerializerEditDlg _dialog;

	FindNextAction(SerializerEditDlg dialog)
	{
		_dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (_dialog._findDialog != null)
			_dialog.search(_dialog._findDialog.isMatchCase(), _dialog._findDialog.getSearchDirection(),
				_dialog._findDialog.getSearchText());
	}
}
