package rma.awt;

import javax.swing.JList;

/**
 * A label of several lines: each line is one row of the list, drawn by a
 * MlLabel$DefaultTextCellRenderer.
 */
public class MlLabel extends JList
{
    public MlLabel()
    {
	setCellRenderer(new MlLabel$DefaultTextCellRenderer(this));
    }
}
