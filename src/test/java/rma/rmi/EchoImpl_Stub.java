package rma.rmi;

import java.rmi.server.RemoteRef;

import rma.rmi.proxy.DynamicRemoteStub;

/**
 * RMI exports EchoImpl with this stub, which sits in the impl's package as RMI requires, outside
 * rma.rmi.proxy.
 */
public class EchoImpl_Stub extends DynamicRemoteStub {
	public EchoImpl_Stub(RemoteRef ref) {
		super(ref);
	}
}
