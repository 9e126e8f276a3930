// Stand-in for hec.app.Application, the outside HEC map application that hosts the map toolbar:
// here just its main frame, holding the map panel.
package hec.app;

import hec.map.MapPanel;

import javax.swing.JFrame;

public class Application extends JFrame
{
	private static Application _frame;
	private final MapPanel _mapPanel = new MapPanel();

	public Application()
	{
		super("Map");
		getContentPane().add(_mapPanel);
		_frame = this;
	}

	/** @return the application's main frame, made on first use */
	public static synchronized Application getFrame()
	{
		if (_frame == null) new Application();
		return _frame;
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}
}
