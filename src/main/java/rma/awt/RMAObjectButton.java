package rma.awt;

import javax.swing.JButton;

/**
 * Subclass of JButton that has an object reference associated with the button.
 */

public class RMAObjectButton extends JButton {
	private Object _object;
	private String _defaultText = "";
	
	public RMAObjectButton(Object object) {
		super();
		setObject(object);
	}
	
	/**
	 * The object is set before the default text, so with a null object the given default is what
	 * shows.
	 */
	public RMAObjectButton(Object object, String defaultText) {
		super();
		setObject(object);
		setDefaultText(defaultText);
	}
	
	/**
	 * Set the object of the button.  If the object is
	 * null then the default text of the button is set.
	 * The default text is an empty string unless set.
	 */
	public void setObject(Object object) {
		_object = object;
		// The text follows the object's toString; a null object shows the default text.
		if(_object != null)
			setText(_object.toString());
		else
			setText(_defaultText);
	}

	/**
	 * Sets the default text the button will display
	 * when the object is set to null;
	 */
	public void setDefaultText(String defaultText) {
		_defaultText = defaultText;
		// A new default replaces the text only while no object is set.
		if(_object == null)
			setText(_defaultText);
	}
	
	/** Returns the default text that will be displayed
	 * if the object for the button is set to null.
	 */
	public String getDefaultText() {
		return _defaultText;
	}
	
	/** returns true if the button text is the default text
	 * for the button.
	 */
	public boolean isUsingDefaultText() {
		// True only when there is no object and the text still equals the default; any other
		// setText makes it false.
		if(_object == null && getText().equals(_defaultText))
			return true;
		else
			return false;
	}
	
	/** 
	 * @return The object associated to the Button
	 */
	public Object getObject() {
		return _object;
	}
}
