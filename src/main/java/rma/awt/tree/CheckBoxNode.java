package rma.awt.tree;

/**
 * A tree node shown as a check box with the node's text; it keeps whether it is checked.
 */
public class CheckBoxNode extends RmaMutableTreeNode
{
    protected boolean _selected;

    public CheckBoxNode(Object userObject, boolean selected)
    {
	super();
	setUserObject(userObject);
	_selected = selected;
	_editable = true;
    }

    public boolean isSelected()
    {
	return _selected;
    }

    public void setSelected(boolean selected)
    {
	_selected = selected;
    }
}
