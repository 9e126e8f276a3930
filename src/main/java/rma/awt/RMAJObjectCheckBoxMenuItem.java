package rma.awt;

import javax.swing.JCheckBoxMenuItem;

/**
 * RMAJObjectCheckBoxMenuItem is used to display object's in a JMenuItem list.  The reason for this it to
 * allow for string dynamic strings to be used as labels.  This reduces the need for casting as well as
 * coding the label set in the object when it is all ready set.
 */
public class RMAJObjectCheckBoxMenuItem extends JCheckBoxMenuItem {
    private Object _object = null;
    /**
     * Constructor with null label and value.
     */
    public RMAJObjectCheckBoxMenuItem() {
    }
    /**
     * Constructor with value and checked.
     */
    public RMAJObjectCheckBoxMenuItem(Object val, boolean checked) {
        super();
		setSelected(checked);
        _object = val;
    }
    /**
     * Constructor
     */
    public RMAJObjectCheckBoxMenuItem(Object val) {
        super();
        _object = val;
    }
    /**
     * Overrides getText() to return getObject().toString();
     */
    public String getText() {
        if (_object != null)
            return _object.toString();

        return " ";
    }
    /**
     * Set the object value associated with this menu item.
     */
    public void setObject(Object val) {
        _object = val;
        // This only repaints. The preferred size is not recomputed for the new text.
        repaint();
    }
    /**
     * Returns the object associated with this menu item.
     */
    public Object getObject() {
        return _object;
    }
}
