// Stand-in for the outside hec.lang.ServerSecurityException: what a server throws when it
// refuses a user a method. It is unchecked, so RMI hands it to the client as it is instead of
// wrapping it in a ServerException.
package hec.lang;

public class ServerSecurityException extends SecurityException {
	private final String _userId;
	private final String _hostIpAddress;
	
	public ServerSecurityException(String userId, String hostIpAddress) {
		super("User (" + userId + "@" + hostIpAddress + ") not authorized");
		_userId = userId;
		_hostIpAddress = hostIpAddress;
	}
	
	public String getUserId() {
		return _userId;
	}
	
	public String getHostIpAddress() {
		return _hostIpAddress;
	}
}
