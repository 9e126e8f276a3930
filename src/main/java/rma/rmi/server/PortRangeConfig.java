package rma.rmi.server;

/**
 * The port ranges of LimitedPortServerSocketFactory, read from the system properties
 * rma.rmi.server.ServerPorts and rma.rmi.server.ClientPorts, each "low-high" (inclusive),
 * for example -Drma.rmi.server.ServerPorts=42000-42009.
 */
public final class PortRangeConfig {
	private PortRangeConfig() {
	}
	
	/**
	 * Returns {low, high} of the "Server" or "Client" range, or null when none is set.
	 */
	public static int[] getPortRange(String kind) {
		String range = System.getProperty("rma.rmi.server." + kind + "Ports");
		if (range == null || range.trim().length() == 0)
			return null;
		int dash = range.indexOf('-');
		return new int[] {Integer.parseInt(range.substring(0, dash).trim()),
				Integer.parseInt(range.substring(dash + 1).trim())};
	}
}
