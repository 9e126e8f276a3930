package rma.awt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Opens the colour dialog when the Custom line of an RMAColorComboBox is selected.
 */
class ColorItemListener implements ItemListener
{
	private final RMAColorComboBox box;

	ColorItemListener(RMAColorComboBox box)
	{
		this.box = box;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED
			&& box.getSelectedItem() == RMAColorComboBox.getLineCustomColor(box))
		{
			RMAColorComboBox.openColorDialog(box);
		}
	}
}
