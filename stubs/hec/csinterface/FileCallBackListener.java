// Stand-in for hec.csinterface.FileCallBackListener of the outside HEC file server: hears the
// server's messages about a file, such as "path|Locked by|user" or "path|Unlocked".
package hec.csinterface;

public interface FileCallBackListener
{
	public void notify(String message);
}
