package rma.awt;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A JPanel made with its layout manager.
 */
public class LayoutPanel extends JPanel
{
	public LayoutPanel(LayoutManager layout)
	{
		super(layout);
	}
}
