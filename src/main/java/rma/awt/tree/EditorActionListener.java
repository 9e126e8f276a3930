package rma.awt.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores a click on the editor's check box in the edited node, tells the tree model, and ends
 * the edit.
 */
class EditorActionListener implements ActionListener
{
    private final CheckBoxEditor editor;

    EditorActionListener(CheckBoxEditor editor)
    {
	this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
	if (editor._node != null)
	{
	    editor._node.setSelected(editor._checkBox.isSelected());
	    if (editor._node._treeModel != null)
		editor._node.fireNodeChanged();
	}
	editor.stopCellEditing();
    }
}
