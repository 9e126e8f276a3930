package rma.awt.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that knows its tree model and whether it is editable
 */
public class RmaMutableTreeNode extends DefaultMutableTreeNode{
	// the tree model
	protected RmaTreeModel _treeModel;

  protected boolean _editable;

  public RmaMutableTreeNode(
    RmaTreeModel pTreeModel
  ){
    super();
    _treeModel = pTreeModel;
  }
  
  /**
   * This constructor leaves _treeModel null until setTreeModel is called.
   */
  RmaMutableTreeNode(
    
  ){
    super();
  }

  void setTreeModel(RmaTreeModel pTreeModel){
    _treeModel = pTreeModel;
  }

  /**
   * Notify changes of this node to the tree model
   */
  public void fireNodeChanged(){
    // This needs a tree model, or a NullPointerException is thrown.
    _treeModel.reload(this);
  }
  
  public boolean isEditable(){
    return _editable;
  }
  
  public void setIsEditable(boolean pEditable){
    _editable = pEditable;
  }

}
