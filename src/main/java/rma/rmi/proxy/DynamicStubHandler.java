/*
 * Invocation handler behind the dynamic proxies that resolve builds around a RemoteStub: methods
 * declared by Object are answered by the stub, and every other call goes through the stub's
 * RemoteRef with a 64-bit method hash. Hashes come from SHA digests of the UTF-encoded method name
 * and descriptor. They are computed once per interface and kept in a static map shared by all
 * handlers, while each handler keeps a transient reference to the map for its proxy's first
 * interface, rebuilt lazily after deserialization.
 */
package rma.rmi.proxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.server.RemoteStub;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * InvocationHandler to support replacing the stub on the client with an arbitrary object.
 * 
 */
public class DynamicStubHandler implements InvocationHandler, Serializable {
	private static final long serialVersionUID = -7221148082438442586L;
	
	RemoteStub _stub;
	transient HashMap methodHashes;
	/**
	 * Maps each interface to its Method-to-Long hash map; read and filled only inside the
	 * class-level lock in getInterfaceHashes.
	 */
	static HashMap _interfaceMethodHashes = new HashMap();
	/**
	 * Zero marks the toString hash as not computed yet.
	 */
	private long _toStringHash = 0;
	
	/**
	 * Registers the rma package as a source of URL protocol handlers.
	 */
	public static void init() {
		// Replaces any earlier value of this system property.
		System.setProperty("java.protocol.handler.pkgs", "rma");
	}
	
	public static Object resolve(RemoteStub stub, Class[] interfaces) {
		DynamicStubHandler handler = new DynamicStubHandler();
		// The proxy uses the stub class's loader; the handler receives its stub only after the
		// proxy exists, so no call may go through the proxy before setProxy.
		Object proxy = Proxy.newProxyInstance(stub.getClass().getClassLoader(), interfaces, handler);
		// Finish setting up the handler
		handler.setProxy(stub);
		
		return proxy;
	}
	
  static HashMap getInterfaceHashes(Class iface) {
    synchronized (DynamicStubHandler.class) {
      
      HashMap hashes = (HashMap)_interfaceMethodHashes.get(iface);
      if (hashes == null) {
        Method[] mthds = iface.getDeclaredMethods();
        
        hashes = new HashMap();
        // Create a hash code  for each method
        for (int i = 0; i < mthds.length; i++) {
          Method m = mthds[i];
          
          Class paramTypes[] = m.getParameterTypes();
          
          // Builds a JVM-style descriptor; for example, int f(String, long[]) gives
          // f(Ljava/lang/String;[J)I.
          String sig = m.getName() + "(";
          for (int k = 0; k < paramTypes.length; k++) {
            sig += getTypeSignature(paramTypes[k]);
          }
          sig += ")" + getTypeSignature(m.getReturnType());
          
          computeHash(sig, m, hashes);
          
        }
        _interfaceMethodHashes.put(iface, hashes);
      }
      return hashes;
    }
	}

	
	private static long computeHash(String sig, Method m, Map map) {
		long hash = 0;
		
		try {
			ByteArrayOutputStream sink = new ByteArrayOutputStream(512);
			MessageDigest md = MessageDigest.getInstance("SHA");
			DataOutputStream out = new DataOutputStream(new DigestOutputStream(sink, md));
			out.writeUTF(sig);
			out.flush();
			byte digest[] = md.digest();
			for (int j = 0; j < Math.min(8, digest.length); j++) {
				// Packs the first eight digest bytes little-endian, so byte 0 becomes the lowest 8
				// bits; the & 255 stops negative bytes from sign-extending.
				hash += (long) (digest[j] & 255) << (j * 8);
			}
			if (map != null)
				map.put(m, new Long(hash));
		} catch (Exception ex) {
			// On any failure the hash stays 0 and nothing is stored in the map.
			System.out.println("getInterfaceHashes:ERROR " + ex);
			ex.printStackTrace();
		}
		
		return hash;
	}
	
	static String getTypeSignature(Class paramType) {
		// Uses JVM descriptor letters; arrays recurse on the component type, so int[][] gives [[I,
		// and a class becomes L, its name with slashes, then a semicolon.
		if (paramType == byte.class)
			return "B";
		else if (paramType == char.class)
			return "C";
		else if (paramType == double.class)
			return "D";
		else if (paramType == float.class)
			return "F";
		else if (paramType == int.class)
			return "I";
		else if (paramType == long.class)
			return "J";
		else if (paramType == short.class)
			return "S";
		else if (paramType == boolean.class)
			return "Z";
		else if (paramType == void.class)
			return "V";
		else if (paramType.isArray())
			return "[" + getTypeSignature(paramType.getComponentType());
		else {
			String type = paramType.getName();
			return "L" + type.replace('.', '/') + ';';
		}
	}
	
	public void setProxy(RemoteStub stub) {
		_stub = stub;
	}
	
	public void setHash(HashMap map) {
		this.methodHashes = map;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// toString, hashCode and equals are answered by the stub here, the server knows only the
		// remote interfaces. Every other call goes to the remote object through the stub's
		// reference, and the method hash identifies it.
		if (method.getDeclaringClass() == Object.class)
			return method.invoke(_stub, args);
		return _stub.getRef().invoke(_stub, method, args, getHash( method, proxy));
	}
	
	private long getToStringHash() {
		if (_toStringHash != 0)
			return _toStringHash;
		// Uses the fixed toString signature, whichever interface declared the method.
		_toStringHash = computeHash("toString()Ljava/lang/String;", null, null);
		return _toStringHash;
	}
	
	protected long getHash(Method method, Object proxy) {
    
		if(methodHashes == null) {
			// Only the proxy's first interface is cached here; methods of other interfaces fall
			// through to the lookup by declaring class below.
			methodHashes = getInterfaceHashes(proxy.getClass().getInterfaces()[0]);
    }
    if ("toString".equals(method.getName())) 
			return getToStringHash();
    
    Long hash = (Long)methodHashes.get(method);
    
    if(hash != null)
      return hash.longValue();
    
    HashMap methodHash = getInterfaceHashes(method.getDeclaringClass());
    
    return ((Long)methodHash.get(method)).longValue();
	}
}
