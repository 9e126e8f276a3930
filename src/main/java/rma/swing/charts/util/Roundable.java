/*
 * Contract that maps one double to its rounded value.
 */
package rma.swing.charts.util;

public interface Roundable {
    public double round(double toRound);
}
