/*
 * Two angle units, each carrying a display label.
 */
package rma.swing.charts.util;

public enum AngleOption {
    DEGREES("Degrees"),
    RADIANS("Radians");

    private String _displayName;

    private AngleOption(String displayName)
    {
        _displayName = displayName;
    }

    /**
     * Gives the label, not the constant name, for display.
     */
    @Override
    public String toString() {
        return _displayName;
    }
}
