/*
 * Checks that CheckBoxRenderer draws tree nodes as check boxes carrying the node's selection state
 * and text. It also checks that CheckBoxEditor, installed on an editable JTree over an
 * RmaTreeModel, turns a click on the edited box into a change of the CheckBoxNode. The click must
 * set the node, end editing and make the model fire exactly one treeStructureChanged event, which
 * a listener counts.
 */
package rma.awt.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class CheckBoxTreeTest
{
	/**
	 * Searches only the direct children of c and returns the first JCheckBox, or null if none is
	 * there; c must be a Container or the cast fails.
	 */
	static JCheckBox checkBox(Component c)
	{
		for (Component child : ((Container) c).getComponents())
			if (child instanceof JCheckBox)
				return (JCheckBox) child;
		return null;
	}

	@Test
	public void clickingANodesCheckBoxTogglesTheNode()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		CheckBoxNode a = new CheckBoxNode("a", false);
		CheckBoxNode b = new CheckBoxNode("b", true);
		root.add(a);
		root.add(b);
		RmaTreeModel model = new RmaTreeModel(root);
		// A one-element array lets the anonymous listener raise a count the test can read; only
		// structure changes are counted, the other three events are ignored.
		final int[] changes = {0};
		model.addTreeModelListener(new TreeModelListener() {
			public void treeStructureChanged(TreeModelEvent e) { changes[0]++; }
			public void treeNodesChanged(TreeModelEvent e) { }
			public void treeNodesInserted(TreeModelEvent e) { }
			public void treeNodesRemoved(TreeModelEvent e) { }
		});
		JTree tree = new JTree(model);
		CheckBoxRenderer renderer = new CheckBoxRenderer();
		CheckBoxEditor editor = new CheckBoxEditor();
		tree.setCellRenderer(renderer);
		tree.setCellEditor(editor);
		tree.setEditable(true);

		// nodes are drawn as check boxes with their text
		JCheckBox shown = checkBox(renderer.getTreeCellRendererComponent(tree, b, false, false, true, 2, false));
		assertTrue(shown.isSelected());
		assertEquals("b", shown.getText());
		// Row numbers follow display order with the root visible: root is row 0, a row 1, b row 2.
		assertFalse(checkBox(renderer.getTreeCellRendererComponent(tree, a, false, false, true, 1, false)).isSelected());

		// a click on the edited node's box is kept in the node and reported to the model
		TreePath path = new TreePath(new Object[] {root, a});
		tree.startEditingAtPath(path);
		assertTrue(tree.isEditing());
		// The box is taken from the editor component for the node being edited, so doClick below
		// acts within the editing session started at the path.
		JCheckBox box = checkBox(tree.getCellEditor().getTreeCellEditorComponent(tree, a, true, false, true, 1));
		box.doClick();
		assertTrue(a.isSelected());
		assertFalse(tree.isEditing());
		assertEquals(1, changes[0]);
		// After the click the editor reports the node's text, not a Boolean, as its value.
		assertEquals("a", editor.getCellEditorValue());
	}
}
