package rma.awt;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

/**
 * A click on a SplashWindow's URL opens that address in the system's browser.
 */
class UrlClickListener extends MouseAdapter
{
	private SplashWindow _window;

	UrlClickListener(SplashWindow window)
	{
		_window = window;
	}

	public void mouseClicked(MouseEvent e)
	{
		String url = _window._urlText;
		if (url.indexOf("://") < 0)
			url = "http://" + url;
		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (Exception ex)
		{
			System.out.println("Cannot open " + url + " " + ex);
		}
	}
}
