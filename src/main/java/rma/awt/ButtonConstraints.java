/*
 * GridBagConstraints whose fields are all given at construction. The insets are cloned, so later
 * changes to the caller's Insets do not reach these constraints.
 */
package rma.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints for buttons laid out in a row.
 */
public class ButtonConstraints extends GridBagConstraints
{
	public ButtonConstraints(int gridx, int gridy, int gridwidth, int gridheight,
			double weightx, double weighty, int anchor, int fill, Insets insets,
			int ipadx, int ipady)
	{
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
				(Insets)insets.clone(), ipadx, ipady);
	}
}
