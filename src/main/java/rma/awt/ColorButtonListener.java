package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the colour dialog: the chosen colour becomes the colour of the Custom line.
 */
class ColorButtonListener implements ActionListener
{
	private final RMAColorComboBox box;

	ColorButtonListener(RMAColorComboBox box)
	{
		this.box = box;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object[] line = RMAColorComboBox.getLineCustomColor(box);
		line[0] = RMAColorComboBox.getSharedColorChooser().getColor();
		// the line is put back so the box repaints it, without reopening the dialog
		ColorItemListener l = RMAColorComboBox.getItemListener(box);
		box.removeItemListener(l);
		int index = RMAColorComboBox.getComboModel(box).getIndexOf(line);
		RMAColorComboBox.getComboModel(box).removeElementAt(index);
		RMAColorComboBox.getComboModel(box).insertElementAt(line, index);
		box.setSelectedItem(line);
		box.addItemListener(l);
	}
}
