/*
 * Invocation handler that forwards each call to _next and, when the call fails, logs to standard
 * output and may show an error dialog over the first visible frame before rethrowing the
 * underlying exception. Security failures get a dialog each time, remote communication failures
 * only the first time per handler instance, and a static switch turns all dialogs off.
 */
package rma.rmi.proxy;

import hec.lang.ServerSecurityException;

import java.awt.Frame;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;

/**
 * Dynamic proxy handler which shows a popup window for security and
 * communication errors when calling a method through an RMI stub.
 * Communication errors show only one window.
 * 
 */
public class NotifyUserProxy implements InvocationHandler,
Serializable, ChainedProxy {
	private static final long serialVersionUID = 6353947459458478926L;
	/**
	 * Static, so setDisplayExceptions affects every instance in the JVM.
	 */
	private static boolean _displayExceptions = true;
	protected Object _next;
	private String _message;
	
	/**
	 * Transient, so a deserialized copy starts with false and may show the communication dialog
	 * again.
	 */
	private transient boolean communicationErrorShown = false;
	
	public NotifyUserProxy(Object next, String message) {
		_next = next;
		_message = message;
	}
	
	public static void setDisplayExceptions(boolean displayExceptions) {
		_displayExceptions = displayExceptions;
	}
	
	public static boolean getDisplayExceptions() {
		return _displayExceptions;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws
	Throwable {
		try {
			return method.invoke(_next, args);
		} catch (IllegalArgumentException e) {
			System.out.println("Error: " + e);
			System.out.println("next is " +_next.getClass());
			Class[] interfaces = _next.getClass().getInterfaces();
			System.out.println("Interfaces are:");
			for (int i = 0; i < interfaces.length; i++) {
				System.out.println(interfaces[i].getName());
			}
			throw e;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			
			// Get the current active frame or null
			Frame frame = getFrame();
			
			if (cause instanceof ServerSecurityException) {
				ServerSecurityException sse = (ServerSecurityException)cause;
				
				System.out.println("User ("+sse.getUserId()+"@"+sse.getHostIpAddress()+") not recognized as having permissions to execute method "
						+method.getName()+" on server");
				if (frame != null && _displayExceptions) {
					JOptionPane.showMessageDialog(frame,
							_message + "\n" + "User (" + sse.getUserId() + ") not authorized to execute method " + method.getName()
							+" on server",
							"Security Error",JOptionPane.ERROR_MESSAGE);
				}
			} else if (cause instanceof RemoteException) {
				System.out.println(_message + " RMI error invoking " + method.getName() + cause);
				if (frame != null && !communicationErrorShown && _displayExceptions) {
					JOptionPane.showMessageDialog(frame,
							_message
							+"\n"
							+"Error:"+cause,
							"Communications Error",JOptionPane.ERROR_MESSAGE);
					// Set only after a dialog is shown; with no visible frame or with dialogs
					// switched off, a later failure can still show one.
					communicationErrorShown = true;
				}
			} else if (cause instanceof IllegalArgumentException) {
				System.out.println("Error: " + cause);
				System.out.println("next is " +_next.getClass());
				Class[] interfaces = _next.getClass().getInterfaces();
				System.out.println("Interfaces are:");
				for (int i = 0; i < interfaces.length; i++) {
					System.out.println(interfaces[i].getName());
				}
				throw cause;
			}
			// ServerSecurityException, RemoteException and any other cause are all rethrown
			// unwrapped.
			throw cause;
		}
	}
	
	/**
	 * Find the first frame that is visible.
	 */
	protected Frame getFrame() {
		Frame frame = null;
		Frame[] frames = Frame.getFrames();
		if( frames != null && frames.length > 0 ) {
			// Stops at the first visible frame in Frame.getFrames order; the result is null when
			// none is visible.
			for( int i = 0; frame == null && i < frames.length ; ++i ) {
				if( frames[i].isVisible() )
					frame = frames[i];
			}
		}
		return frame;
	}
  
  public Object getNext() {
    return _next;
  }
  
  public void setNext(Object next) {
    _next = next;
  }
}
