/*
 * Contract for announcing updates, either of one named property with its old and new values or in
 * general.
 */
package rma.swing.charts.util;

public interface PropertyFireable {

    public void fireUpdate(String propertyName, Object oldValue, Object newValue);

    public void fireUpdate();
}
