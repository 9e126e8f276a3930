package rma.awt.plaf;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * UI delegate of the check box of rma.awt.JCheckBoxEditPanel ("UnselectableJCheckBoxUI"): drawn as
 * a check box, but the user cannot toggle it by mouse or key; only setSelected changes it.
 */
public class UnselectableCheckBoxUI extends BasicCheckBoxUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new UnselectableCheckBoxUI();
	}

	protected BasicButtonListener createButtonListener(AbstractButton b)
	{
		return new BasicButtonListener(b)
		{
			public void mousePressed(MouseEvent e)
			{
			}
		};
	}

	protected void installKeyboardActions(AbstractButton b)
	{
	}
}
