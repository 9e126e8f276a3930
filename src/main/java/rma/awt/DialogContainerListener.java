package rma.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Watches an RMAJDialog's content pane and hands a ButtonCmdPanel added to it, directly or inside
 * a panel, on to the dialog, so that the dialog's modified flag drives the Apply button.
 */
class DialogContainerListener implements ContainerListener
{
	private RMAJDialog _dialog;
	private RmaJFrame _frame;

	DialogContainerListener(RMAJDialog dialog)
	{
		_dialog = dialog;
	}

	/** The same for an RmaJFrame's content pane. */
	DialogContainerListener(RmaJFrame frame)
	{
		_frame = frame;
	}

	public void componentAdded(ContainerEvent e)
	{
		ButtonCmdPanel cmdPanel = findCmdPanel(e.getChild());
		if (cmdPanel != null && _frame != null)
			RmaJFrame.setCmdPanel(_frame, cmdPanel).setApplyEnabled(_frame.isModified());
		else if (cmdPanel != null)
			RMAJDialog.setCmdPanel(_dialog, cmdPanel).setApplyEnabled(_dialog.isModified());
	}

	public void componentRemoved(ContainerEvent e)
	{
	}

	private static ButtonCmdPanel findCmdPanel(Component c)
	{
		if (c instanceof ButtonCmdPanel)
			return (ButtonCmdPanel)c;
		if (c instanceof Container)
		{
			Component[] children = ((Container)c).getComponents();
			for (int i = 0; i < children.length; i++)
			{
				ButtonCmdPanel found = findCmdPanel(children[i]);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
