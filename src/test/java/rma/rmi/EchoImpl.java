package rma.rmi;

import hec.lang.ServerSecurityException;

/**
 * Test server object. It refuses the user "bob" the text "deny".
 */
public class EchoImpl implements Echo {
	private final String _prefix;
	
	public EchoImpl(String prefix) {
		_prefix = prefix;
	}
	
	public String echo(String s) {
		if ("deny".equals(s))
			throw new ServerSecurityException("bob", "10.1.2.3");
		return _prefix + s;
	}
	
	public int sum(int[] values) {
		int sum = 0;
		for (int i = 0; i < values.length; i++)
			sum += values[i];
		return sum;
	}
}
