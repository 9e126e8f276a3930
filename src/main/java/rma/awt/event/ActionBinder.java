package rma.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds a button or menu item to a no-argument method of a target, named by a string.
 */
public class ActionBinder
{
	/**
	 * @return a listener that calls target.methodName() when source acts
	 */
	public ActionListener add(final Object target, Object source, final String methodName)
	{
		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				invoke(target, methodName);
			}
		};
	}

	static void invoke(Object target, String methodName)
	{
		for (Class c = target.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(methodName, new Class[0]);
				m.setAccessible(true);
				m.invoke(target, new Object[0]);
				return;
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (InvocationTargetException e)
			{
				Throwable t = e.getTargetException();
				if (t instanceof RuntimeException) throw (RuntimeException)t;
				if (t instanceof Error) throw (Error)t;
				throw new RuntimeException(t);
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException("No method " + methodName + "() in " + target.getClass().getName());
	}
}
