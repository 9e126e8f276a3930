package rma.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls a no-argument method of a target, named by a string, on each action.
 */
public class CommandActionListener implements ActionListener
{
	private Object _target;
	private String _methodName;

	public CommandActionListener(Object target, String methodName)
	{
		_target = target;
		_methodName = methodName;
	}

	public void actionPerformed(ActionEvent e)
	{
		ActionBinder.invoke(_target, _methodName);
	}
}
