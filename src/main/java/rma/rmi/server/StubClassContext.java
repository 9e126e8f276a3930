package rma.rmi.server;

/**
 * Holds, per thread, the interfaces that a DynamicRemoteStub built on that thread records
 * for the client's proxy. RMI builds the stub of an exported object on the exporting thread,
 * so set them before the export and set null after it.
 */
public final class StubClassContext {
	private static final ThreadLocal _classes = new ThreadLocal();
	
	private StubClassContext() {
	}
	
	public static void setCurrentClasses(Class[] classes) {
		_classes.set(classes);
	}
	
	/**
	 * Null means the stub stays a plain stub.
	 */
	public static Class[] getCurrentClasses() {
		return (Class[])_classes.get();
	}
}
