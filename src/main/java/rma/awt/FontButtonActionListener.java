/*
 * Opens the font dialog of the RMAFontButton it was made for whenever that button fires an action.
 */
package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the font dialog of an RMAFontButton.
 */
class FontButtonActionListener implements ActionListener
{
	private final RMAFontButton button;

	FontButtonActionListener(RMAFontButton button)
	{
		this.button = button;
	}

	public void actionPerformed(ActionEvent e)
	{
		button.displayFontDialog();
	}
}
