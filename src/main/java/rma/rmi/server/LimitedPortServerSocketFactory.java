package rma.rmi.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 *<p>
 * ServerSocketFactory is used to create ServerSocket. This Factory limits
 * the ports to the configured "Server" and "Client" port ranges.</p>
 *
 */

// Notes: a non-zero port bypasses the port range
public class LimitedPortServerSocketFactory implements RMIServerSocketFactory, RMIClientSocketFactory, Serializable
{

    static final long serialVersionUID =7218987574031087979L; 

    /**
     * Null means no range is configured; otherwise [0] is the lowest and [1] the highest usable
     * port, inclusive.
     */
    private static transient int[] portRange = PortRangeConfig.getPortRange("Server");
    /**
     * Shared by all instances and kept between calls, so each new socket starts after the last
     * port handed out.
     */
    private static int currentPort;
    /**
     * The "Client" range, its cursor and the local address of client sockets, kept apart from
     * the server range.
     */
    private static transient int[] clientRange;
    private static int clientPort;
    private static transient InetAddress clientAddress;

    static {
            if(portRange != null)
                    currentPort = portRange[0];
    }

    private transient InetAddress bindAddress;
    
    private static boolean debug = false;
    private static transient boolean rangeLoaded = false;
    

    /**
     * turn on debug output when the rma.rmi.server.logCalls system property is set
     */
    public LimitedPortServerSocketFactory()
    {
            // debug is static, so every construction resets it for all instances.
            debug = Boolean.getBoolean("rma.rmi.server.logCalls");
            if(debug) System.out.println("LimitedPortServerSocketFactory:debug is on");
    }

    /**
     * initialize with the specific InetAddress.
     */
    public LimitedPortServerSocketFactory(InetAddress bindAddress) {
            this();
            this.bindAddress = bindAddress;
    }

    public synchronized ServerSocket createServerSocket(int port) throws IOException
    {
            if(debug) System.out.println("createServerSocket: request for port "+port);
            // An explicit port is bound directly on all addresses, ignoring both the range and
            // bindAddress.
            if(port != 0)
                    return new ServerSocket(port);
            ServerSocket socket = null;
    	
            if(portRange == null) {
                    if(bindAddress != null) {
                            if(debug) System.out.println("createServerSocket: no range. returning "+bindAddress.getHostName()+":"+port);
                            return new ServerSocket(port, 50, bindAddress);
                    } 
                    else {
                            if(debug) System.out.println("createServerSocket: no range. returning "+port);
                            return new ServerSocket(port);
                    }
            }
            // reset the port if bigger than the range ceiling
            if(currentPort > portRange[1]) {
                    currentPort = portRange[0];
            }
            if(debug) System.out.println("createServerSocket: port range is "+portRange[0]+" to "+portRange[1]);
            int startPort = currentPort;
            while(true) {
                    try {
                            if(debug) System.out.println("createServerSocket: trying port "+currentPort);
                            if(bindAddress != null) {
                                    if(debug) System.out.println("createServerSocket: using address "+bindAddress);
                                    socket = new ServerSocket(currentPort++, 50, bindAddress);
                            }
                            else 
                                    socket = new ServerSocket(currentPort++);
                            if(debug) System.out.println("createServerSocket: request was for "+port+" returning "+socket.getInetAddress().toString()+":"+socket.getLocalPort());
                            break;
                    }
                    catch(IOException e) {
                            // currentPort was post-incremented, so currentPort-1 is the port that
                            // just failed.
                            if(debug) System.out.println("createServerSocket:Error trying port " + (currentPort-1) + " Error:"+ e);
                            if(e instanceof BindException) {
                                    if(debug) System.out.println("createServerSocket: port "+(currentPort-1)+" already in use");
                                    if(currentPort > portRange[1])
                                            currentPort = portRange[0];
                                    // Reaching startPort again means every port in the range
                                    // refused to bind, and null is returned. With range 5000-5002
                                    // and currentPort 5001: tries 5001, 5002, wraps to 5000, then
                                    // stops at 5001.
                                    if(socket != null || currentPort == startPort) {
                                            break;
                                    }
                                    continue;
                            }
                            // Any failure other than a port in use ends the scan and propagates.
                            throw e;
                    }
            }
            return socket;
    }

    public synchronized Socket createSocket(String host, int port) throws IOException {
            Socket socket = null;
            // The first client call loads the "Client" range.
            if(!rangeLoaded) {
                    clientRange = PortRangeConfig.getPortRange("Client");
                    if(clientRange != null)
                            clientPort = clientRange[0];
                    clientAddress = InetAddress.getLocalHost();
                    rangeLoaded = true;
            }
            if(debug) System.out.println("createSocket: *** start request for "+host+":"+port+" ***");
            if(clientRange == null) {
                    if(debug) System.out.println("createSocket: No range. returning "+host+":"+port);
                    return new Socket(host, port);
            }
            if(clientPort > clientRange[1])
                    clientPort = clientRange[0];
            int startPort = clientPort;
            do {
                    try {
                            if(debug) System.out.println("createSocket: trying local port "+clientPort);
                            socket = new Socket(host, port, clientAddress, clientPort++);
                            // With linger off, close returns at once instead of waiting for unsent
                            // data.
                            socket.setSoLinger(false,0);
                    }
                    catch(IOException e) {
                            if(debug) System.out.println("createSocket: IOException on "+host+":"+port+" Error:"+e);
                            // check for BindException
                            if(e instanceof BindException) {
                                    if(clientPort > clientRange[1]) {
                                            clientPort = clientRange[0];
                                            socket = null;
                                    }
                            } 
                            else {
                                    // Only a BindException moves on to the next local port;
                                    // refused connections and other IOExceptions propagate at
                                    // once.
                                    throw e;
                            }
                    }
            } while(socket == null && clientPort != startPort);
            if(debug && socket != null) System.out.println("createSocket: **** Endreturning remote= "+host+" port="+port+" local="+socket.getLocalAddress()+" port="+socket.getLocalPort()+ " ****");
            return socket;
    }

    /**
     * Equality ignores bindAddress: any two instances of the same class are equal, matching
     * hashCode, which uses only the class name.
     */
    public boolean equals(Object other) {
        if(other == this)
            return true;
        else if((other == null) || !(other.getClass().equals(this.getClass()))) {
            return false;
        } 
        else {
            return true;
        }
    }

    public int hashCode() {
            return (getClass().getName()).hashCode();
    }
}
