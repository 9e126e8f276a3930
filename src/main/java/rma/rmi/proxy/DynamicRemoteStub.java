package rma.rmi.proxy;

import java.io.ObjectStreamException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import rma.rmi.server.StubClassContext;

/**
 * Modified stub implemented to deal with proxies.  The RemoteStub class has
 * support for replacing a stub with something else.   This version works with
 * Dynamic Proxies.  It uses the StubClassContext to remember which classes should be
 * used as reference to create Proxies in readResolve.
 * 
 */
public class DynamicRemoteStub extends RemoteStub {
	private static final long serialVersionUID = -8814927969331378861L;
	/**
	 * These are the interfaces for the replacing proxy. They are captured at construction and
	 * serialized with the stub, so the receiving side can build the proxy.
	 */
	Class[] _cl;
	
	public DynamicRemoteStub(RemoteRef ref) {
		super(ref);
		_cl = StubClassContext.getCurrentClasses();
	}
	
	protected Object readResolve() throws ObjectStreamException {
		// No interfaces recorded, keep the stub itself
		if (_cl == null) return this;
		
		Object retval = DynamicStubHandler.resolve(this, _cl);
		// Clearing the interfaces means resolving this same instance again returns the stub
		// itself.
		_cl = null;
		
		return retval;
  }
	
	/**
	 * This function resets the reference.
	 */
	public void setRef(RemoteRef ref) {
		this.ref = ref;
	}
	
	public String toString() {
		return super.toString();
	}
}
