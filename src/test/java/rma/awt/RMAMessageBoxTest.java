/*
 * Tests RMAMessageBox with three button sets: Yes/No/Cancel, Yes/No and OK/Cancel. Clicking a
 * button sets the public flag of the same name and hides the box. Enter presses the default button
 * and Escape presses Cancel, but only when that button is showing. show builds and shows a box of
 * one kind, and the fields keep it for tearDown.
 */
package rma.awt;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class RMAMessageBoxTest
{
	/**
	 * JUnit creates a new test instance for each test, so each test gets a new owner frame.
	 */
	private JFrame _frame = new JFrame();
	private RMAMessageBox _box;

	@After
	public void tearDown()
	{
		_box.dispose();
		_frame.dispose();
	}

	private RMAMessageBox show(String mode) throws Exception
	{
		_frame.setBounds(100, 100, 400, 300);
		_box = new RMAMessageBox(_frame, "Question", false);
		// Any mode other than "YesNoCancel" or "YesNo" gives an OK/Cancel box.
		if (mode.equals("YesNoCancel")) _box.setYesNoCancel("Save the file?\nIt was changed");
		else if (mode.equals("YesNo")) _box.setYesNo("Go on?");
		else _box.setOKCancel("Delete it?");
		// no button takes the focus, so OK stays the default button
		_box.setFocusableWindowState(false);
		_box.setVisible(true);
		return _box;
	}

	private void key(int code)
	{
		WindowTestUtil.key(_box.getContentPane(), code);
	}

	@Test
	public void buttonPressedSetsItsFlag() throws Exception
	{
		show("YesNoCancel");
		assertTrue(_box.buttonYes.isVisible() && _box.buttonNo.isVisible() && _box.buttonCancel.isVisible());
		assertFalse(_box.buttonOK.isVisible());
		_box.buttonNo.doClick();
		assertTrue(_box.no);
		// Only the pressed button's flag is set; the other three stay false.
		assertFalse(_box.yes || _box.cancel || _box.ok);
		assertFalse(_box.isVisible());

		_box.dispose();
		show("YesNo");
		assertFalse(_box.buttonCancel.isVisible());
		_box.buttonYes.doClick();
		assertTrue(_box.yes);

		// with no owner the box is centred on the screen, not on Swing's hidden owner frame
		_box.dispose();
		// The box is built with a null owner.
		_box = new RMAMessageBox((JFrame)null, false);
		_box.setVisible(true);
		assertTrue(_box.getLocation().toString(), _box.getX() >= 0 && _box.getY() >= 0);
	}

	@Test
	public void enterPressesOkAndEscapePressesCancel() throws Exception
	{
		show("OKCancel");
		key(KeyEvent.VK_ESCAPE);
		assertTrue(_box.cancel);
		assertFalse(_box.ok);

		_box.dispose();
		show("OKCancel");
		key(KeyEvent.VK_ENTER);
		assertTrue(_box.ok);
		assertFalse(_box.cancel);

		// Enter and Escape press only a showing button
		_box.dispose();
		show("YesNo");
		// A Yes/No box has no OK or Cancel showing, so neither key sets either flag.
		key(KeyEvent.VK_ENTER);
		key(KeyEvent.VK_ESCAPE);
		assertFalse(_box.ok || _box.cancel);

		// a button that gains the focus becomes the one Enter presses
		_box.dispose();
		show("OKCancel");
		// The focus listeners are called directly on the event thread, as though Cancel had gained
		// the focus, since the box cannot take the focus itself.
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener l : _box.buttonCancel.getFocusListeners())
				l.focusGained(new FocusEvent(_box.buttonCancel, FocusEvent.FOCUS_GAINED));
		});
		key(KeyEvent.VK_ENTER);
		assertTrue(_box.cancel);
		assertFalse(_box.ok);
	}
}
