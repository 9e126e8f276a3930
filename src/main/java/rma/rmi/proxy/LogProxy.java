/*
 * Invocation handler that forwards each call to next and prints the method's class-qualified name,
 * its arguments via String.valueOf and the elapsed milliseconds to standard output.
 */
package rma.rmi.proxy;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LogProxy implements InvocationHandler, Serializable, ChainedProxy {

	Object next;
	
	public LogProxy(Object next) {
		this.next = next;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws
			Throwable {
		String msg = method.getDeclaringClass().getName() + "." + method.getName() + "(";
		if (args != null) {
				for(int i=0; i < args.length; i++) {
					msg += (i > 0? ",": "") + String.valueOf(args[i]);
				}
		}
		msg += ")";
		long startTime = 0;
		long stopTime = 0;
		try {
			startTime = System.currentTimeMillis();
			return method.invoke(next, args);
		} catch (InvocationTargetException e) {
			// Rethrows the target's own exception, and the finally block still prints the timing
			// line for failed calls.
			throw e.getTargetException();
		} finally {
			stopTime = System.currentTimeMillis();
			System.out.println(msg + " took:" + (stopTime - startTime) +"ms.");
		}
	}
  
  public Object getNext() {
    return next;
  }
  
  public void setNext(Object next) {
    this.next = next;
  }
}
