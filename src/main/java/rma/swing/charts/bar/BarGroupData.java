/*
 * Holds one group's bars, kept sorted ascending by stream order, and hands them to the G2dData
 * charting framework as a single curve whose y values are the bar values in that order. The group
 * index and group count let a glyph place this group's bars beside other groups within each
 * stream-order slot. getBounds derives the world rectangle from the first and last stream orders
 * and the value range. setLineProperties stores nothing and only fires a change event to
 * registered listeners. Bars should be replaced through setBars so the sort and the category count
 * stay in step.
 */
package rma.swing.charts.bar;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dData;
import hec.gfx2d.G2dLineProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rma.util.RMAConst;

/**
 * A data wrapper for the BarGroupGlyph.
 */
public class BarGroupData extends G2dData
{
    /**
     * Property name fired by setLineProperties; listeners added through addPropertyChangeListener
     * can match events on it.
     */
    public static final String LINE_PROPERTIES_CHANGED = "linePropsChanged";
    private String _groupName;
    /**
     * Number of bars; getYValues sizes its array from this, so it has to equal _bars.size(), which
     * the list constructor and setBars keep true.
     */
    private int _numCategories;
    private int _numGroups;
    private int _groupIndex;
    /**
     * Kept sorted ascending by stream order so getBounds can read the first and last entries as
     * the horizontal extent.
     */
    private final List<BarData> _bars = new ArrayList<>();
    private static final String X_AXIS_NAME = "Location";
    private static final int X_AXIS_TYPE = 5;
    private static final String Y_AXIS_NAME = "Value";
    private static final int Y_AXIS_TYPE = 0;

    private final PropertyChangeSupport _pcs =
        new PropertyChangeSupport(this);

    public BarGroupData()
    {
    }

    /**
     * Copies the given list into _bars rather than keeping it, then sorts the copy by stream
     * order; the caller's list order is left alone.
     */
    public BarGroupData(List<BarData> bars, int numGroups, int groupIndex,
        String groupName)
    {
        _groupName = groupName;
        _numCategories = bars.size();
        _numGroups = numGroups;
        _groupIndex = groupIndex;
        _bars.addAll(bars);
        _bars.sort(BarData.streamComparator(false));
    }

    /**
     * Returns a new list so callers cannot reorder or resize the internal one, but the BarData
     * objects are shared, so setValue on them changes this group's values.
     */
    public List<BarData> getBars()
    {
        List<BarData> retBars = new ArrayList<>();
        retBars.addAll(_bars);
        return retBars;
    }

    public int getGroupIndex()
    {
        return _groupIndex;
    }

    /**
     * BarGroupGlyph reads the index and group count only in its constructor, so changing them
     * after a glyph exists does not move that glyph's bars.
     */
    public void setGroupIndex(int index)
    {
        _groupIndex = index;
    }

    public int getNumGroups()
    {
        return _numGroups;
    }

    public void setNumGroups(int numGroups)
    {
        _numGroups = numGroups;
    }

    @Override
    public String getName()
    {
        return _groupName;
    }

    public String getGroupName()
    {
        return _groupName;
    }

    public void setGroupName(String groupName)
    {
        _groupName = groupName;
    }

    /**
     * Replaces every bar, re-sorts by stream order and resets the category count to match.
     */
    public void setBars(List<BarData> bars)
    {
        _bars.clear();
        _bars.addAll(bars);
        _bars.sort(BarData.streamComparator(false));
        _numCategories = _bars.size();
    }

    @Override
    public int getCurveCount()
    {
        // All bars form one curve, so getYValues ignores its curveNum argument.
        return 1;
    }

    @Override
    public double[] getYValues(int curveNum)
    {
        // Values come out in stream order: bars with orders 3, 1, 2 and values 30, 10, 20 give
        // [10, 20, 30].
        double[] values = new double[_numCategories];
        for(int i = 0; i < _numCategories; i++)
        {
            values[i] = _bars.get(i).getValue();
        }
        return values;
    }

    @Override
    public String getXAxisName()
    {
        return X_AXIS_NAME;
    }

    @Override
    public String getYAxisName()
    {
        return Y_AXIS_NAME;
    }

    @Override
    public int getXAxisType()
    {
        return X_AXIS_TYPE;
    }

    @Override
    public int getYAxisType()
    {
        return Y_AXIS_TYPE;
    }

    @Override
    public void load()
    {
    }

    @Override
    public void unload()
    {
    }

    @Override
    public WorldRect getBounds()
    {
        // An empty group, or any bar whose stream order or value RMAConst.isValidValue rejects,
        // yields a zero-sized rectangle.
        if(!_bars.isEmpty() && hasValidValues(_bars))
        {
            // The glyph draws each bar between its stream order and the next integer, so the right
            // bound adds 1 to the last order; orders 2 through 5 give x from 2 to 6.
            double leftCategoryBound = _bars.get(0).getStreamOrder();
            double rightCategoryBound = _bars.get(_bars.size() - 1)
                .getStreamOrder() + 1;
            List<BarData> valueSorted = new ArrayList<>();
            valueSorted.addAll(_bars);
            // Sorting a copy by value puts the minimum first and the maximum last; _bars keeps its
            // stream-order sort.
            valueSorted.sort(BarData.valueComparator(false));
            // Bars run from 0, so the range takes in 0; all zeros get a unit span.
            double yBottomBound = Math.min(0.0, valueSorted.get(0).getValue());
            // Example: values -4 and 7 give a range of -4 to 7, while values 3 and 5 give 0 to 5.
            double yTopBound = Math.max(0.0, valueSorted.get(valueSorted.size() - 1)
                .getValue());
            if(yTopBound == yBottomBound)
            {
                yTopBound += 1.0;
            }
            bounds = new WorldRect(leftCategoryBound, yTopBound,
                rightCategoryBound, yBottomBound);
        }
        else
        {
            // The result is also kept in the inherited bounds field, which both branches
            // overwrite.
            bounds = new WorldRect(0.0, 0.0, 0.0, 0.0);
        }
        return bounds;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals so equal groups hash alike; the list hash includes each
        // bar's value and quality, so it changes whenever a bar is updated.
        int hash = 7;
        hash = 79 * hash + Objects.hashCode(this._groupName);
        hash = 79 * hash + this._numCategories;
        hash = 79 * hash + this._numGroups;
        hash = 79 * hash + this._groupIndex;
        hash = 79 * hash + Objects.hashCode(this._bars);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null)
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        final BarGroupData other = (BarGroupData) obj;
        if(this._numCategories != other._numCategories)
        {
            return false;
        }
        if(this._numGroups != other._numGroups)
        {
            return false;
        }
        if(this._groupIndex != other._groupIndex)
        {
            return false;
        }
        if(!Objects.equals(this._groupName, other._groupName))
        {
            return false;
        }
        if(!Objects.equals(this._bars, other._bars))
        {
            return false;
        }
        return true;
    }

    /**
     * Checks the bars for valid numbers for all stream orders and values.
     *
     * @param bars
     * @return true if every bar has valid numbers
     */
    private boolean hasValidValues(List<BarData> bars)
    {
        boolean retVal = true;

        // Stops at the first bar failing RMAConst.isValidValue on either its stream order or its
        // value.
        for(BarData bar : bars)
        {
            if(!RMAConst.isValidValue(bar.getStreamOrder()) || !RMAConst
                .isValidValue(bar.getValue()))
            {
                retVal = false;
                break;
            }
        }

        return retVal;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        _pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        _pcs.removePropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport does not fire when old and new are non-null and equal, which is why
     * the glyph passes a clone taken before editing as the old value.
     */
    public void setLineProperties(G2dLineProperties oldProps,
        G2dLineProperties newProps)
    {
        _pcs.firePropertyChange(LINE_PROPERTIES_CHANGED, oldProps, newProps);
    }
}
