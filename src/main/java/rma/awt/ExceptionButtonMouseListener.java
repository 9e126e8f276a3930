package rma.awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an RMAExceptionFrame's Ok button closes the frame.
 */
class ExceptionButtonMouseListener extends MouseAdapter
{
	private RMAExceptionFrame _frame;

	ExceptionButtonMouseListener(RMAExceptionFrame frame)
	{
		_frame = frame;
	}

	public void mouseClicked(MouseEvent event)
	{
		_frame.handleMouseClick(event);
	}
}
