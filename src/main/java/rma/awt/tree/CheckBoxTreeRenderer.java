package rma.awt.tree;

import rma.awt.RmaJCheckBox;

/**
 * The check box tree renderer used by CheckBoxEditor, which edits through the renderer's own
 * check box.
 */
public class CheckBoxTreeRenderer extends CheckBoxRenderer
{
    public RmaJCheckBox getCheckBox()
    {
	return _checkBox;
    }
}
