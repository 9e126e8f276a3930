/*
 * Builds a titled divider row: a left-hand label and a horizontal separator that takes all spare
 * width (weightx 1.0), with a 15-pixel top inset on the separator against the label's 5.
 */
package rma.awt.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class LabelDivider extends JPanel
{
	private final PagePrintSetupPanel owner;

	public LabelDivider(PagePrintSetupPanel owner, String label)
	{
		this.owner = owner;
		setLayout(new GridBagLayout());

		add(new JLabel(label), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(new JSeparator(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 5), 0, 0));
	}
}
