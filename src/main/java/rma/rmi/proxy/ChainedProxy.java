package rma.rmi.proxy;

/**
 * An invocation handler that forwards each call to a next object, so a chain of handlers
 * can be walked and re-wired.
 */
public interface ChainedProxy {
	public Object getNext();
	
	public void setNext(Object next);
}
