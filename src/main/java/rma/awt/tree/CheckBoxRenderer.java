/*
 * Renders tree cells: for a CheckBoxNode it returns one shared panel with this label, its text
 * cleared, in the center and a check box in the east that shows the node's text and selected
 * state. Other values get the plain label. CheckBoxEditor reuses the same check box through
 * getCheckBox.
 */
package rma.awt.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

import rma.awt.RmaJCheckBox;

/**
 * Cell renderer for checkbox enabled tree nodes
 *
 */
public class CheckBoxRenderer
  extends DefaultTreeCellRenderer{

  protected JPanel _panel;
  protected RmaJCheckBox _checkBox;

  public CheckBoxRenderer(){
    super();

    _panel = new JPanel(new BorderLayout(0,0));
    _panel.setBackground(UIManager.getColor("Tree.textBackground"));

    // The label is transparent so the panel's tree background shows behind it.
    this.setOpaque(false);
    _panel.add(this, BorderLayout.CENTER);

    // label comes from TreeCellRenderer
    _checkBox = new RmaJCheckBox();
    _checkBox.setForeground(UIManager.getColor("Tree.textForeground"));
    _checkBox.setBackground(UIManager.getColor("Tree.selectionBackground"));
    _panel.add(_checkBox, BorderLayout.EAST);
  }

  /**
   *  Set cell renderer depending on the actual user selection
   */
  public Component getTreeCellRendererComponent(
    JTree   tree,
    Object  value,
    boolean isSelected,
    boolean isExpanded,
    boolean isLeaf,
    int     row,
    boolean hasFocus
  ){
    // get the new renderer
    Component component =
      super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, hasFocus);

    // set a checkbox for checkable nodes, otherwise return the super component
    if (value instanceof CheckBoxNode) {
      // Clearing the label leaves only its icon, so the text is not drawn twice.
      this.setText("");

      String text = tree.convertValueToText(value, isSelected, isExpanded, isLeaf, row, hasFocus);

      _checkBox.setSelected(((CheckBoxNode)value).isSelected());
      _checkBox.setText(text);
      // Only the focused cell paints the selection background set in the constructor.
      _checkBox.setOpaque(hasFocus);
      return _panel;
    }

    return component;
  }

  public RmaJCheckBox getCheckBox() {
    return _checkBox;
  }

  public Dimension getCheckBoxOffset() {
    // The label sits left of the check box, so its preferred width from the last render is the
    // check box's x offset.
    return new Dimension(getPreferredSize().width, 0);
  }
}
