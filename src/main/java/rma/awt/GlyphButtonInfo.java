package rma.awt;

/**
 * Describes a map toolbar button: the attribute set and map glyph class it shows or hides, the
 * attribute it follows, its off and on icons (image paths), its tooltip and its first state.
 */
public class GlyphButtonInfo
{
	private final String _attributeSetName;
	private final String _glyphElement;
	private final Class _mapGlyphClass;
	private final String _offIcon;
	private final String _onIcon;
	private final String _toolTip;
	private final boolean _selected;
	private final boolean _needsBorder;

	public GlyphButtonInfo(String attributeSetName, String glyphElement, Class mapGlyphClass,
			String offIcon, String onIcon, String toolTip, boolean selected, boolean needsBorder)
	{
		_attributeSetName = attributeSetName;
		_glyphElement = glyphElement;
		_mapGlyphClass = mapGlyphClass;
		_offIcon = offIcon;
		_onIcon = onIcon;
		_toolTip = toolTip;
		_selected = selected;
		_needsBorder = needsBorder;
	}

	public String getAttributeSetName()
	{
		return _attributeSetName;
	}

	/** @return the attribute whose shown state the button mirrors */
	public String getGlyphElement()
	{
		return _glyphElement;
	}

	public Class getMapGlyphClass()
	{
		return _mapGlyphClass;
	}

	public String getOffIcon()
	{
		return _offIcon;
	}

	public String getOnIcon()
	{
		return _onIcon;
	}

	public String getToolTip()
	{
		return _toolTip;
	}

	public boolean isSelected()
	{
		return _selected;
	}

	public boolean needsBorder()
	{
		return _needsBorder;
	}

	public String paramString()
	{
		return "attributeSet=" + _attributeSetName + ",element=" + _glyphElement
			+ ",glyphClass=" + (_mapGlyphClass == null ? null : _mapGlyphClass.getName())
			+ ",offIcon=" + _offIcon + ",onIcon=" + _onIcon + ",selected=" + _selected;
	}
}
