package rma.awt;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListModel;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 *  Objects of this class are similar to java.awt.List, with the exception that they are more flexible with reguard to the underlying data structure. Items in the RMAList can be of User defined types rather than the Strings required by java.awt.List. The User defined type must have valid implementation of the tostring method, since the items in the list will eventually be converted to java.lang.Strings when displayed.
 */

public class RMAJList extends JList implements Clearable, ButtonPanelInterface, Modifiable
{
	KeySelectionManager _keySelectionManager;
	KeyListener _keyListener;
	boolean _modified = false;

	/**
	 * Creates a list that contains the elements in `listData'.
	*/
	public RMAJList(Vector listData)
	{
		super(listData);
		initKeyListener();
	}
	/**
	 * Constructs an empty list.
	*/

	public RMAJList()
	{
		super();
		initKeyListener();
	}
	/**
	 * Constructs a list that displays the elements in the specified, non-null model.
	 */
	public RMAJList(ListModel data)
	{
		super (data);
		initKeyListener();
	}

	/**
	 * Constructs a list that displays the elements in `listData'.
	 */
	public RMAJList(Object[] listData)
	{
		super(listData);
		initKeyListener();
	}


	/**
	 *  Clears the list removing all the items from the underlying model. If the underlying model is a DefaultListModel the method simply calls clear.
	 */
	public void clearPerformed()
	{
		// An RMAListModel is emptied through removeAllElements, and a DefaultListModel through
		// clear. Any other model is replaced by a new empty one, so a custom model is dropped rather
		// than emptied.
		ListModel lm = getModel();
		if ( lm instanceof RMAListModel)
			((RMAListModel) lm).removeAllElements();
		else if (lm instanceof DefaultListModel)
			((DefaultListModel) lm).clear();
		else
			setListData(new Vector(1));
	}

	private void initKeyListener()
	{
		if ((_keyListener = createKeyListener()) != null)
			addKeyListener(_keyListener);
	}

	protected KeyListener createKeyListener()
	{
		return new ListKeyListener(this);
	}

	protected KeySelectionManager createDefaultKeySelectionManager()
	{
		return new DefaultKeySelectionManager(this);
	}

	/**
	 * Selects an item with the key character.
	 */
	public boolean selectWithKeyChar(char key)
	{
		// The selection manager is created on first use, so createDefaultKeySelectionManager
		// overrides take effect then.
		if (_keySelectionManager == null)
			_keySelectionManager = createDefaultKeySelectionManager();

		// Only AbstractListModel models are searched. For any other model, key selection returns
		// false.
		if (getModel() instanceof AbstractListModel)
		{
			int index = _keySelectionManager.selectionForKey(key, (AbstractListModel) getModel());
			if (index != -1)
			{
				setSelectedIndex(index);
				ensureIndexIsVisible(index);
				return true;
			}
		}

		return false;
	}

	/**
	 * Determines if the passed keyCode corresponds to a key that is used for
	 * navigation.
	 */
	protected boolean isNavigationKey(int keyCode)
	{
		// The keypad keys are looked up by name on each call. An unknown name gives -1, which
		// matches no key code.
		KeyStroke keyUp = KeyStroke.getKeyStroke("KP_UP");
		KeyStroke keyDown = KeyStroke.getKeyStroke("KP_DOWN");

		return (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN ||
			keyCode == (keyUp != null ? keyUp.getKeyCode() : -1) ||
			keyCode == (keyDown != null ? keyDown.getKeyCode() : -1));
	}



	public void setIsEditable(boolean editable)
	{
		setEnabled(editable);
	}

	public void setModified(boolean m)
	{
		_modified = m;

		// Only setting the flag propagates to the parents. Clearing it stays local.
		if (m)
			RMAUtil.setParentModified(this);
	}

	public boolean isModified()
	{
		return _modified;
	}

	public int getItemCount() {
        ListModel dataModel = getModel();
        return dataModel.getSize();
    }

	public Object getValueAt(int atIndex)
	{
		// An out-of-range index returns null instead of throwing.
		if (getItemCount() <= atIndex || atIndex < 0 )
			return null;
		return getModel().getElementAt(atIndex);
	}

}
