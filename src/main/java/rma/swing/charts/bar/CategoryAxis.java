/*
 * Extends Axis with a map from stream order to a display name for each category; setCategoryNames
 * replaces the whole map rather than merging. Reversal is turned off: setReversed ignores its
 * argument and isReversed always returns false.
 */
package rma.swing.charts.bar;

import hec.geometry.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Just like Axis except you can set custom names for the values on the axis.
 */
public class CategoryAxis extends Axis
{
    private final Map<Integer, String> _names = new HashMap<>();

    public CategoryAxis(String n)
    {
        super(n);
    }

    public void setCategoryNames(Map<Integer, String> names)
    {
        _names.clear();
        _names.putAll(names);
    }

    public int getNumCategories()
    {
        return _names.size();
    }

    public Set<Integer> getCategoryStreams()
    {
        // Returns the map's live key set in HashMap order, not sorted.
        return _names.keySet();
    }

    public String getCategoryName(int streamOrder)
    {
        // Returns null for a stream order with no name set.
        return _names.get(streamOrder);
    }

    @Override
    public void setReversed(boolean reversed)
    {
    }

    @Override
    public boolean isReversed()
    {
        return false;
    }
}
