package rma.awt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Escape in a FindDialog's text field closes the dialog.
 */
class FindKeyListener extends KeyAdapter
{
	private FindDialog _dialog;

	FindKeyListener(FindDialog dialog)
	{
		_dialog = dialog;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			_dialog.close();
	}
}
