package rma.awt;

import javax.swing.JLabel;

/**
 * RMAJObjectLabel is used to display object's in a JLabel.  The reason for this it to
 * allow for string dynamic strings to be used as labels.  This reduces the need for casting as well as
 * coding the label set in the object when it is all ready set.
 */
public class RMAJObjectLabel extends JLabel {
    private Object _object = null;
    /**
     * Constructor with no object.
     */
    public RMAJObjectLabel() {
        super();
    }
    /**
     * Constructor
     */
    public RMAJObjectLabel(Object val, int alignment) {
        super();
        setHorizontalAlignment(alignment);
        _object = val;
    }
    /**
     * Constructor
     */
    public RMAJObjectLabel(Object val) {
        _object = val;
    }
    /**
     * Overrides the javax.swing.JLabel to return getObject().toString();
     */
    public String getText() {
        if (_object != null)
            return _object.toString();

        return " ";
    }
    /**
     * Set the object value associated with this label.
     */
    public void setObject(Object val) {
        _object = val;
        // This only repaints. The preferred size is not recomputed for the new text.
        repaint();
    }
    /**
     * Returns the object associated with this label.
     */
    public Object getObject() {
        return _object;
    }
}
