package rma.rmi.proxy;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.ServerException;

import rma.rmi.RemoteRegistry;

/**
 * InvocationHandler which drops its target after a remote failure and looks it
 * up again by name on the next call.
 */
public class ReconnectProxy implements InvocationHandler,
Serializable , ChainedProxy {
    Object next;
    String name;
    
    public ReconnectProxy(Object next, String name) {
        this.next = next;
        this.name = name;
    }
    
    public Object invoke(Object proxy, Method method, Object[] args) throws
	Throwable {
		// A failed lookup here surfaces as a ServerException before the method is called.
		validate();
		
		try {

			return method.invoke(next, args);
	} catch (InvocationTargetException exe) {
			Throwable e = exe.getTargetException();
		
		// Only a RemoteException drops the target, and other exceptions keep it.
		if (e instanceof RemoteException) {
				// Set to null, will reconnect on next call
				next = null;
		}
		
		throw e;
	}
}
    
    public Object getNext() {
        return next;
    }
    
    public void setNext(Object next) {
        this.next = next;
    }
    
    /**
     * Will validate that the current reference exists. Create if it does not exist.
     */
    protected void validate() throws RemoteException {
    if(next == null) {
        try {
            next = RemoteRegistry.lookup(name);
            
        } catch (Exception e) {
            throw new ServerException(
				      "Could not reconnect to remote object", e);
        }
        
        // Unwraps the looked-up object's chained handlers down to its ReconnectProxy, so the
        // handlers above this one are not repeated inside the chain.
        while( Proxy.isProxyClass(next.getClass()) &&
			   Proxy.getInvocationHandler(next) instanceof ChainedProxy &&
			   !(Proxy.getInvocationHandler(next) instanceof ReconnectProxy)) {
            next = ((ChainedProxy)Proxy.getInvocationHandler(next)).getNext();
        }
        
        // skip the reconnecting handler of the looked-up chain as well, if it has one
        if( Proxy.isProxyClass(next.getClass()) && Proxy.getInvocationHandler(next) instanceof ReconnectProxy)
            next = ((ChainedProxy)Proxy.getInvocationHandler(next)).getNext();
    }
	}
}
