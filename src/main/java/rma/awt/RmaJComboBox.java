package rma.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * A combo box is a component that displays a value and allows the user to
 * choose a different value from a list of possible values.  A more aptly
 * named class might be "option button":
 * <pre>
 *   RmaJComboBox rjcb = new RmaJComboBox();
 *   rjcb.addItem("item1");
 *   rjcb.addItem("item2");
 *   rjcb.addItemExclusive("item1");  // not added, already in the list
 *   rjcb.removeAllItems(); // removes both items
 *   rjcb.removeAllItems(); // empty list, does nothing
 * <pre>
 */
public class RmaJComboBox extends JComboBox implements Validatable, Clearable,
												   ItemListener, Modifiable,
												   ButtonPanelInterface
{
	boolean _fixedSize = true;
	Dimension _preferredSize = null;
	Dimension _maxSize = null;
	Dimension _minSize = null;

	private boolean _modified = false;
	private boolean _modifiable = false;
	private Color _changeColor = null;
	private boolean _listenToFormManager = false;
	private boolean _toolTipTextOverridden = false;

	/**
	 * Creates a new combo box with the specified items in its menu.
	 *
	 */
	public RmaJComboBox(Vector items)
	{
		super(items);
	}
	/**
	 * Creates a new empty combo box.
	 *
	 */
	public RmaJComboBox()
	{
		super();
	}
	/**
	 * Creates a new combo box that takes its items from an existing ComboBoxModel.
	 */
	public RmaJComboBox(ComboBoxModel aModel)
	{
		super(aModel);
	}
	/**
	 * Creates a new combo box with the items of the given array.
	 *
	 */
	public RmaJComboBox(Object items[])
	{
		super(items);
	}

	/**
	 * Marks this combo box as modified when one of its own items is selected.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		// Swing fires DESELECTED for the old item and SELECTED for the new one, so reacting only
		// to SELECTED counts each change once. The source check ignores events from other boxes
		// this object may be listening to.
		if(evt.getSource() == this && evt.getStateChange() == ItemEvent.SELECTED)
		{
			setModified(true);
		}
	}

	/**
	 * Removes all items by calling the ComboBox.removeAllItems() method.
	 * This call only executes ComboBox.removeAllItems() if there
	 * are items in the list.
	 *
	 * @see javax.swing.JComboBox
	 */
	public void removeAllItems()
	{
		// An empty list is a no-op, so calling this twice in a row is harmless.
		if(getItemCount() > 0)
			super.removeAllItems();
	}

	private void applyTextFieldBorder()
	{
		super.setBorder(UIManager.getBorder("TextField.border"));
	}

	/**
	 * Gets the preferred size of the combo box.  If the fixed size is in place
	 * the preferred size will be calculated initially and each successive call
	 * will return the results of the initial calculations.
	 *
	 */
	public Dimension getPreferredSize()
	{
		// Once cached, the size is never recalculated, so items added later will not widen the
		// box. Turning fixed size off returns live values but keeps the cache, which is reused if
		// fixed size is turned back on.
		if(_fixedSize)
		{
			if(_preferredSize == null)
				_preferredSize = super.getPreferredSize();
			return _preferredSize;
		}

		return super.getPreferredSize();
	}
	/**
	 * Gets the maximum size of the combo box.  If the fixed size is in place
	 * the maximum size will be calculated initially and each successive call
	 * will return the results of the initial calculations.
	 *
	 */
	public Dimension getMaximumSize()
	{
		if(_fixedSize)
		{
			if(_maxSize == null)
				_maxSize = super.getMaximumSize();
			return _maxSize;
		}

		return super.getMaximumSize();
	}
	/**
	 * Gets the minimum size of the combo box.  If the fixed size is in place
	 * the minimum size will be calculated initially and each successive call
	 * will return the results of the initial calculations.
	 *
	 */
	public Dimension getMinimumSize()
	{
		if(_fixedSize)
		{
			if(_minSize == null)
				_minSize = super.getMinimumSize();
			return _minSize;
		}

		return super.getMinimumSize();
	}

	/**
	 * Overridden to set the tool tip text to the selected item
	 */
	public void setSelectedIndex(int index)
	{
		// The tool tip follows the selection unless text was set explicitly through
		// setToolTipText(String).
		super.setSelectedIndex(index);
		setToolTipText();
	}
	/**
	 * Overridden to set the tool tip text to the selected item
	 */
	public void setSelectedItem(Object anObject)
	{
		super.setSelectedItem(anObject);
		setToolTipText();
	}

	public void setToolTipText(String text)
	{
		// Any non-null text pins the tool tip. Passing null hands it back to the selection on the
		// next selection change.
		_toolTipTextOverridden = (text != null);
		super.setToolTipText(text);
	}
	protected void setToolTipText()
	{
		if(_toolTipTextOverridden)
			return;
			
		Object item = getSelectedItem();
		if(item != null)
			super.setToolTipText(item.toString());
		else
			super.setToolTipText(null);
	}
	/**
	 * Sets the fixed size behavior.
	 *
	 */
	public void setFixedSize(boolean value)
	{
		_fixedSize = value;
	}
	/**
	 * Accesses the fixed size behavior of the combo box.  See setFixedSize.
	 *
	 * @see #setFixedSize
	 */
	public boolean getFixedSize()
	{
		return _fixedSize;
	}

	/**
	 * Adds the specified object to the combo box if it is not already in
	 * the list of items.
	 * <pre>
	 *   RmaJComboBox rjcb = new RmaJComboBox();
	 *   rjcb.addItem("item1");
	 *   rjcb.addItem("item2");
	 *   rjcb.addItemExclusive("item1");  // not added, already in the list
	 * <pre>
	 * @see rma.awt.RmaJComboBox#addItem
	 * @see javax.swing.JComboBox#addItem
	 */
	public void addItemExclusive(Object anObject)
	{
		boolean foundMatch = false;
		// Matching uses equals(), so a null argument throws NullPointerException. The whole list
		// is scanned even after a match.
		for(int i = 0; i < getItemCount(); i++)
		{
			if(anObject.equals(getItemAt(i)))
				foundMatch = true;
		}
		if(!foundMatch)
			addItem(anObject);
	}

	/**
	 * For the Validatable interface
	 * @see rma.awt.Validatable
	 */
	public boolean isValid(boolean displayMsgBox)
	{
		return true;
	}

	/**
	 * Implement the Clearable interface
	 * @see rma.awt.Clearable
	 */
	public void clearPerformed()
	{
		// Items are cleared only when _listenToFormManager is set.
		if(_listenToFormManager)
			removeAllItems();
	}

	public void setModifiable(boolean enable)
	{
		// The listener is added only on the false-to-true change, so repeated calls never register
		// it twice and each selection is counted once. Disabling always removes it.
		if(!_modifiable && enable)
		{
			_modifiable = true;
			addItemListener(this);
		}
		else if(!enable)
		{
			_modifiable = false;
			removeItemListener(this);
		}
	}
	public void setModified(boolean enable)
	{
		_modified = enable;
		if(_modified)
		{
			// The parent is notified on every call with true, even if this box is already
			// modified.
			RMAUtil.setParentModified(this);
			// notify parent and display modified characteristics
			if(_changeColor != null)
				setForeground(_changeColor);
		}
		else
		{
			// reset color
			if(_changeColor != null && getForeground().equals(_changeColor))
				setForeground(UIManager.getColor("ComboBox.foreground"));
		}
	}
	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * Set the color to change the foreground of the text to while this
	 * combo box is modified.  Also makes this combo box modifiable.
	 *
	 * @param c the color
	 */
	public void setChangeColor(Color c)
	{
		_changeColor = c;
		// A change color implies modification tracking. A null color still enables tracking but
		// never recolors.
		if(!_modifiable)
			setModifiable(true);
	}
	/**
	 * Enable/Disable editting of the component.
	 *
	 * @param b true enabled, false disabled.
	 */
	public void setIsEditable(boolean b)
	{
		// This is ignored unless the box is modifiable.
		if(_modifiable)
			setEnabled(b);
	}
}
