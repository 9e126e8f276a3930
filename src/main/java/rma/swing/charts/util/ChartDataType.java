/*
 * Three chart data kinds (total, used and remainder), each holding a display label.
 */
package rma.swing.charts.util;

public enum ChartDataType {
    TOTAL("Total"),
    USED("Used"),
    REMAINDER("Remainder");

    private String _displayName;

    private ChartDataType(String displayName)
    {
        _displayName = displayName;
    }

    /**
     * Shows the label instead of the constant name.
     */
    @Override
    public String toString() {
        return _displayName;
    }
}
