package rma.awt;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JList;

/**
 * A label of several lines: each line of its text is one row, drawn by a
 * MlLabel$DefaultTextCellRenderer.
 */
public class MlLabel extends JList
{
    public MlLabel()
    {
	this("");
    }

    public MlLabel(String text)
    {
	setCellRenderer(new MlLabel$DefaultTextCellRenderer(this));
	setText(text);
    }

    /**
     * Splits the text at line breaks into the rows shown.
     */
    public void setText(String text)
    {
	Vector lines = new Vector();
	StringTokenizer st = new StringTokenizer(text == null ? "" : text, "\n");
	while (st.hasMoreTokens())
	    lines.addElement(st.nextToken());
	setListData(lines);
    }
}
