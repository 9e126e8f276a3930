// Stand-in for the map panel of the outside HEC map application: holds the model glyphs on the map
// and repaints itself when asked to paint the map.
package hec.map;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MapPanel extends JPanel
{
	private final List<ModelGlyph> _glyphs = new ArrayList<ModelGlyph>();

	public synchronized void addGlyph(ModelGlyph glyph)
	{
		_glyphs.add(glyph);
	}

	/** @return the first glyph on the map that is of the class, or null */
	public synchronized ModelGlyph findGlyphOfClass(Class cls)
	{
		for (ModelGlyph g : _glyphs)
		{
			if (cls != null && cls.isInstance(g)) return g;
		}
		return null;
	}

	public void paintMap()
	{
		repaint();
	}
}
