/*
 * Tests placement and sizing of RMAJDialog, the link between its modified state and the Apply
 * button of a nested ButtonCmdPanel, Enter-key handling, and the static registry of shown dialogs
 * by title. Each test keeps its dialog and frame in fields so tearDown can hide and dispose them
 * even after a failed assertion.
 */
package rma.awt;

import static org.junit.Assert.*;

import hec.heclib.util.HecTime;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class RMAJDialogTest
{
	private JFrame _frame;
	private RMAJDialog _dialog;

	@After
	public void tearDown()
	{
		// The dialog is hidden before it is disposed, so it also leaves the registry that
		// getWindow reads.
		if (_dialog != null) { _dialog.setVisible(false); _dialog.dispose(); }
		if (_frame != null) _frame.dispose();
	}

	@Test
	public void centresOnParentAndKeepsDefaultSize()
	{
		_frame = new JFrame();
		_frame.setBounds(100, 100, 600, 400);
		_dialog = new RMAJDialog(_frame, "t", false);
		_dialog.setSize(200, 100);
		// The no-argument setLocation centres the dialog on its parent: x = 100 + (600 - 200) / 2
		// = 300, y = 100 + (400 - 100) / 2 = 250.
		_dialog.setLocation();
		Rectangle b = _dialog.getBounds();
		assertEquals(100 + (600 - 200) / 2, b.x);
		assertEquals(100 + (400 - 100) / 2, b.y);

		_dialog.setDefaultSize(300, 200);
		_dialog.setSize(250, 500);
		// The resize event is fired by hand. A width below the default of 300 is raised to 300,
		// while a height of 500, above the default, is kept.
		_dialog.componentResized(new ComponentEvent(_dialog, ComponentEvent.COMPONENT_RESIZED));
		assertEquals(300, _dialog.getWidth());
		assertEquals(500, _dialog.getHeight());
	}

	@Test
	public void typingInAFieldEnablesApplyOfNestedCmdPanel()
	{
		_dialog = new RMAJDialog();
		JPanel south = new JPanel();
		// The panel sits inside another panel, so the dialog must search nested containers to find
		// the Apply button.
		ButtonCmdPanel cmd = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.APPLY_BUTTON);
		south.add(cmd);
		_dialog.getContentPane().add(south, BorderLayout.SOUTH);
		RmaJTextField field = new RmaJTextField();
		_dialog.getContentPane().add(field, BorderLayout.CENTER);
		_dialog.pack();
		assertFalse("unmodified at first", cmd.getButton(ButtonCmdPanel.APPLY_BUTTON).isEnabled());

		// one Enter is one OK press
		int[] oks = {0};
		cmd.getButton(ButtonCmdPanel.OK_BUTTON).addActionListener(e -> oks[0]++);
		_dialog.registerEnterKey(true);
		// A non-focusable window cannot steal the focus while the test runs, and the key is sent
		// straight to the content pane.
		_dialog.setFocusableWindowState(false);
		WindowTestUtil.edt(() -> _dialog.setVisible(true));
		WindowTestUtil.key(_dialog.getContentPane(), KeyEvent.VK_ENTER);
		assertEquals(1, oks[0]);

		FieldTestUtil.type(field, "a");
		assertTrue(_dialog.isModified());
		assertTrue(cmd.getButton(ButtonCmdPanel.APPLY_BUTTON).isEnabled());
		// Clearing the modified flag disables Apply again, so the button follows the flag in both
		// directions.
		_dialog.setModified(false);
		assertFalse(cmd.getButton(ButtonCmdPanel.APPLY_BUTTON).isEnabled());

		// a read-only dialog leaves Apply alone
		_dialog.setEditable(false);
		_dialog.setModified(true);
		assertFalse(cmd.getButton(ButtonCmdPanel.APPLY_BUTTON).isEnabled());
	}

	@Test
	public void shownDialogsAreListedUntilHidden()
	{
		_dialog = new RMAJDialog((JFrame)null, "Listed Dialog", false);
		_dialog.setSize(100, 100);
		// a label showing a time takes the dialog's unset (null) zone
		_dialog.getContentPane().add(new RmaJLabel("At ", new HecTime("10Jan2000", "1230"), TimeZone.getTimeZone("UTC"), "DDMMMYYYY HHmm"));
		// Showing the dialog twice must still list it only once.
		_dialog.setVisible(true);
		_dialog.setVisible(true);
		// The lookup ignores case: the title is "Listed Dialog" and the query is "listed dialog".
		assertSame(_dialog, RMAJDialog.getWindow("listed dialog"));
		_dialog.setVisible(false);
		assertNull(RMAJDialog.getWindow("listed dialog"));
	}
}
