package rma.awt;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * The <code>RMAObjectJMenuItem</code> class allows you to associate and object to a
 * JMenuItem.
 */
public class RMAObjectJMenuItem extends JMenuItem {
	/**
	 * The object is only held for callers. It never changes the item's text, icon or mnemonic.
	 */
	private Object _object;
	
	/**
	 * Creates a JMenuItem with with the text, icon and object specified.
	 * @param text
	 * @param icon
	 * @param object
	 */
	public RMAObjectJMenuItem(java.lang.String text,
	                          Icon icon,
	                          Object object) {
		super(text, icon);
		_object = object;
	}

	/**
	 * Creates a JMenuItem with with the text, key mnemonic and object specified.
	 * @param text
	 * @param mnemonic
	 * @param object
	 */
	public RMAObjectJMenuItem(java.lang.String text,
	                          int mnemonic,
	                          Object object) {
		super(text, mnemonic);
		_object = object;
	}

	/**
	 * Creates a JMenuItem with with the text and object.
	 * @param text
	 * @param object
	 */
	public RMAObjectJMenuItem(java.lang.String text,
	                          Object object) {
		super(text);
		_object = object;
	}

	/**
	 * Creates a JMenuItem with with the object.
	 * @param object
	 */
	public RMAObjectJMenuItem(Object object) {
		super();
		_object = object;
	}

	/**
	 * Creates a JMenuItem with with the icon and object.
	 * @param icon
	 * @param object
	 */
	public RMAObjectJMenuItem(Icon icon, Object object) {
		super(icon);
		_object = object;
	}
	
	/**
	 * Get the object for this JMenuItem.
	 */
	public Object getObject() {
		// Returns the object given at construction. There is no setter, so it stays fixed for the
		// item's life.
		return _object;
	}
}
