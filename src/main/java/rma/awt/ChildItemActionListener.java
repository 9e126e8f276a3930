package rma.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/**
 * Choosing a frame in a WindowMenu restores it from an icon, selects it and brings it to the front.
 */
class ChildItemActionListener implements ActionListener
{
	private WindowMenu _menu;

	ChildItemActionListener(WindowMenu menu)
	{
		_menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		JInternalFrame frame = ((WindowMenu.ChildMenuItem)e.getSource()).getFrame();
		try
		{
			frame.setIcon(false);
			frame.setSelected(true);
		}
		catch (PropertyVetoException ex)
		{
			System.out.println("Cannot select " + frame.getTitle() + " " + ex);
		}
		frame.moveToFront();
	}
}
