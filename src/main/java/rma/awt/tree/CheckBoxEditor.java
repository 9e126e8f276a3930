package rma.awt.tree;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;

import rma.awt.RmaJCheckBox;

/**
 * Editor for checkbox selections in a tree
 *
 */
public class CheckBoxEditor
  extends AbstractCellEditor
  implements TreeCellEditor{

  protected CheckBoxRenderer _renderer;
  protected RmaJCheckBox _checkBox;
  protected CheckBoxNode _node;
  protected JTree _tree;

  public CheckBoxEditor(){
    super();
    _renderer = new CheckBoxRenderer();
    // The editor uses the renderer's own checkbox, so clicks on the shown checkbox reach
    // EditorActionListener.
    _checkBox = _renderer.getCheckBox();
    _checkBox.addActionListener(new EditorActionListener(this));
  }

  /**
   * Called when a tree Node is edited
   */
  public Component getTreeCellEditorComponent(
    JTree            tree,
    Object           value,
    boolean          isSelected,
    boolean          isExpanded,
    boolean          isLeaf,
    int              row
  ){
    // _node is not cleared for other values, so the last CheckBoxNode is kept.
    if(value instanceof CheckBoxNode)
      _node = (CheckBoxNode)value;
    
    _tree = tree;
    // Rendered with hasFocus true, so the checkbox is opaque while editing.
    return _renderer.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, true);    
  }

  /**
   * Returns the value of the editor
   * @return object The user object of the last edited tree node
   */
   public Object getCellEditorValue(){
     if(_node==null)
       return null;
     
     return _node.getUserObject();
   }
}
