package rma.swing.charts.bar;

import java.util.Comparator;
import java.util.Objects;

/**
 * A data point for the bar glyph.  Each data point contains a value and a
 * quality associated with that value.
 */
public class BarData
{
    private final int _streamOrder;
    private final String _location;
    private ValueQualityPair _value;
    /**
     * Quality used whenever a value is stored without one.
     */
    private static final Integer MISSING_QUALITY = -1;

    public BarData(int streamOrder, String location)
    {
        _location = location;
        _streamOrder = streamOrder;
        // Until a setter is called, getValue returns 0.0 and getQuality returns -1.
        _value = new ValueQualityPair(0.0, MISSING_QUALITY);
    }

    public String getLocation()
    {
        return _location;
    }

    public int getStreamOrder()
    {
        return _streamOrder;
    }

    /**
     * Set the value with a quality of MISSING_QUALITY.
     * @param value The double value to set.
     */
    public void setValue(Double value)
    {
        // Replaces the whole pair, so any quality set earlier goes back to -1.
        _value = new ValueQualityPair(value, MISSING_QUALITY);
    }
    public void setValue(Double value, Integer quality)
    {
        _value = new ValueQualityPair(value, quality);
    }

    /**
     * Update the quality for the value of this bar.  The current value is
     * kept.
     * @param quality
     */
    public void updateQuality(Integer quality)
    {
        // Changes the pair in place and keeps the value. Because equals and hashCode include the
        // quality, do not call this while the bar is held in a hash-based collection.
        _value.setQuality(quality);
    }

    public Double getValue()
    {
        return _value.getValue();
    }

    /**
     * If this BarData has not been updated to have a quality with it, it will
     * return -1 as the quality.
     * @return The quality of the current value.
     */
    public Integer getQuality()
    {
        return _value.getQuality();
    }

    public void copy(BarData data)
    {
        // Only value and quality are copied. Stream order and location stay this bar's own, so the
        // two bars can still be unequal.
        setValue(data.getValue(), data.getQuality());
    }

    /**
     * Get a comparator which allows BarData to be sorted by stream order.
     * @param upstream Whether the ordering is reversed.
     * @return The comparator that can be used for sorting BarData.
     */
    public static Comparator<BarData> streamComparator(boolean upstream)
    {
        return (o1, o2) ->
        {
            // A factor of -1 flips the sign of the comparison. With upstream true, orders 1 and 3
            // compare as 1, so 3 sorts first.
            int upstreamOrdering = upstream ? -1 : 1;
            return upstreamOrdering * Integer.compare(o1.getStreamOrder(),
                o2.getStreamOrder());
        };
    }

    /**
     * Get a comparator which allows BarData to be sorted by numerical value.
     * @param reverse Whether the ordering is reversed.
     * @return The comparator that can be used for sorting BarData.
     */
    public static Comparator<BarData> valueComparator(boolean reverse)
    {
        return (o1, o2) ->
        {
            int ordering = reverse ? -1 : 1;
            // Unboxing a null value throws NullPointerException. Double.compare puts NaN after
            // every other value.
            return ordering * Double.compare(o1.getValue(), o2.getValue());
        };
    }

    private static class ValueQualityPair
    {
        private final Double _value;
        private Integer _quality;
        public ValueQualityPair(Double value, Integer quality)
        {
            _value = value;
            _quality = quality;
        }
        public Double getValue()
        {
            return _value;
        }
        public void setQuality(Integer quality)
        {
            _quality = quality;
        }
        public Integer getQuality()
        {
            return _quality;
        }

        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;
            if(!(o instanceof ValueQualityPair)) return false;
            ValueQualityPair that = (ValueQualityPair) o;
            return Objects.equals(_value, that._value) &&
                Objects.equals(_quality, that._quality);
        }
        @Override
        public int hashCode()
        {
            return Objects.hash(_value, _quality);
        }
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof BarData)) return false;
        BarData barData = (BarData) o;
        return _streamOrder == barData._streamOrder &&
            Objects.equals(_location, barData._location) &&
            Objects.equals(_value, barData._value);
    }
    @Override
    public int hashCode()
    {
        return Objects.hash(_streamOrder, _location, _value);
    }
}
