// Stand-in for hec.map.ModeDrawingAttributeSet of the outside HEC map application: the drawing
// attribute sets of the models shown in one mode of the map, found by mode name.
package hec.map;

import java.util.HashMap;
import java.util.Map;

public class ModeDrawingAttributeSet
{
	private static final Map<String, ModeDrawingAttributeSet> MODES = new HashMap<String, ModeDrawingAttributeSet>();
	private final Map<String, ModelDrawingAttributeSet> _sets = new HashMap<String, ModelDrawingAttributeSet>();

	/** Makes the set of the mode, found afterwards by getModeAttributeSet(modeName). */
	public ModeDrawingAttributeSet(String modeName)
	{
		synchronized (MODES)
		{
			MODES.put(modeName, this);
		}
	}

	public static ModeDrawingAttributeSet getModeAttributeSet(String modeName)
	{
		synchronized (MODES)
		{
			return MODES.get(modeName);
		}
	}

	public synchronized void addModelAttributeSet(ModelDrawingAttributeSet set)
	{
		_sets.put(set.getName(), set);
	}

	public synchronized boolean isExistingAttributeSet(String name)
	{
		return _sets.containsKey(name);
	}

	public synchronized ModelDrawingAttributeSet getModelAttributeSet(String name)
	{
		return _sets.get(name);
	}
}
