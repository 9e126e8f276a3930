// Stand-in for hec.io.DataFile of the outside HEC library: a data file, here a local one.
package hec.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

public class DataFile implements Serializable
{
	protected String _path;

	public DataFile(String path)
	{
		_path = path;
	}

	public BufferedReader getBufferedReader() throws IOException
	{
		return new BufferedReader(new FileReader(_path));
	}
}
