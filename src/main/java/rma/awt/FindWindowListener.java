package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close button of a FindDialog hides it, as its Close button does.
 */
class FindWindowListener extends WindowAdapter
{
	private FindDialog _dialog;

	FindWindowListener(FindDialog dialog)
	{
		_dialog = dialog;
	}

	public void windowClosing(WindowEvent e)
	{
		_dialog.close();
	}
}
