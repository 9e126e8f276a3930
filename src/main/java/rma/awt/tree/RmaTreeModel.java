package rma.awt.tree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree model that tells the RmaMutableTreeNodes it holds which model they belong to, so that
 * fireNodeChanged reaches it.
 */
public class RmaTreeModel extends DefaultTreeModel
{
    public RmaTreeModel(TreeNode root)
    {
	super(root);
	attach(root);
    }

    /**
     * Sets this model on the node and all its children.
     */
    private void attach(TreeNode node)
    {
	if (node instanceof RmaMutableTreeNode)
	    ((RmaMutableTreeNode) node).setTreeModel(this);
	if (node != null)
	    for (int i = 0; i < node.getChildCount(); i++)
		attach(node.getChildAt(i));
    }
}
