package rma.awt;

import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

/**
 * Loads an activated link into a JDialogHelp's HTML pane, then gives the pane its cursor back.
 */
class LinkActivationTask implements Runnable
{
	private JDialogHelp.HtmlPanel _panel;
	private URL _url;
	private Cursor _cursor;

	LinkActivationTask(JDialogHelp.HtmlPanel panel, URL url, Cursor cursor)
	{
		_panel = panel;
		_url = url;
		_cursor = cursor;
	}

	public void run()
	{
		try
		{
			_panel.html.setPage(_url);
		}
		catch (IOException e)
		{
			System.out.println("IOException: " + e);
		}
		finally
		{
			_panel.html.setCursor(_cursor);
		}
	}
}
