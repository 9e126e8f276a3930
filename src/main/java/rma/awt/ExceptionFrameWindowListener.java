package rma.awt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes an RMAExceptionFrame from the window's close button.
 */
class ExceptionFrameWindowListener extends WindowAdapter
{
	private RMAExceptionFrame _frame;

	ExceptionFrameWindowListener(RMAExceptionFrame frame)
	{
		_frame = frame;
	}

	public void windowClosing(WindowEvent event)
	{
		_frame.handleWindowClose(event);
	}
}
