package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close button of a TextEditFrame closes it.
 */
class TextEditFrameCloseListener extends WindowAdapter
{
	private TextEditFrame _frame;

	TextEditFrameCloseListener(TextEditFrame frame)
	{
		_frame = frame;
	}

	public void windowClosing(WindowEvent e)
	{
		_frame.onWindowClosing(e);
	}
}
