// Stand-in for hec.map.ModelGlyph of the outside HEC map application: a model drawn on the map,
// with its drawing attribute set and the glyphs of its elements.
package hec.map;

import java.util.Vector;

public class ModelGlyph
{
	private final ModelDrawingAttributeSet _attributeSet;
	private final Vector<ModelGlyph> _glyphs = new Vector<ModelGlyph>();

	public ModelGlyph(ModelDrawingAttributeSet attributeSet)
	{
		_attributeSet = attributeSet;
	}

	public ModelDrawingAttributeSet getAttributeSet()
	{
		return _attributeSet;
	}

	public Vector<ModelGlyph> glyphVector()
	{
		return _glyphs;
	}
}
