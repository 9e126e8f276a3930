// Stand-in for hec.io.Identifier of the outside HEC library: names a data file by its path.
package hec.io;

import java.io.Serializable;

public class Identifier implements Serializable
{
	private String _path;
	private DataFile _file;

	public Identifier(String path)
	{
		this(path, new DataFile(path));
	}

	public Identifier(String path, DataFile file)
	{
		_path = path;
		_file = file;
	}

	public String getPath()
	{
		return _path;
	}

	public DataFile getFile()
	{
		return _file;
	}
}
