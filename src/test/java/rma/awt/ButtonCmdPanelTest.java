/*
 * Checks that a ButtonCmdPanel built from the OK and Cancel flags labels just those two buttons,
 * finding no Apply button by flag or by text. Each click reaches a registered ButtonCmdListener as
 * an event whose id is the button's flag and whose source is the panel.
 */
package rma.awt;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ButtonCmdPanelTest
{
	@Test
	public void clickReachesListenerWithButtonId()
	{
		ButtonCmdPanel panel = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.CANCEL_BUTTON);
		assertEquals("OK", panel.getButton(ButtonCmdPanel.OK_BUTTON).getText());
		assertEquals("Cancel", panel.getButton(ButtonCmdPanel.CANCEL_BUTTON).getText());
		assertNull(panel.getButton(ButtonCmdPanel.APPLY_BUTTON));
		assertNull(panel.getButton("Apply"));

		final List<ActionEvent> events = new ArrayList<ActionEvent>();
		ButtonCmdListener l = new ButtonCmdListener()
		{
			public void buttonCmdActionPerformed(ActionEvent e)
			{
				events.add(e);
			}
		};
		panel.addCmdPanelListener(l);
		panel.getButton(ButtonCmdPanel.CANCEL_BUTTON).doClick();
		panel.getButton(ButtonCmdPanel.OK_BUTTON).doClick();
		assertEquals(2, events.size());
		// Events arrive in click order, so Cancel comes first.
		assertEquals(ButtonCmdPanel.CANCEL_BUTTON, events.get(0).getID());
		assertEquals(ButtonCmdPanel.OK_BUTTON, events.get(1).getID());
		assertSame(panel, events.get(1).getSource());

		// Once the listener is removed, a click adds nothing, so the count stays at two.
		panel.removeCmdPanelListener(l);
		panel.getButton(ButtonCmdPanel.OK_BUTTON).doClick();
		assertEquals(2, events.size());
	}
}
