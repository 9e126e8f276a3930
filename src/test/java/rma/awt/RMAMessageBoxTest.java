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
		if (mode.equals("YesNoCancel")) _box.setYesNoCancel("Save the file?\nIt was changed");
		else if (mode.equals("YesNo")) _box.setYesNo("Go on?");
		else _box.setOKCancel("Delete it?");
		// no button takes the focus, so OK stays the default button
		_box.setFocusableWindowState(false);
		_box.setVisible(true);
		return _box;
	}

	private void key(final int code) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
					_box.buttonOK.dispatchEvent(new KeyEvent(_box.buttonOK, id,
							System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	@Test
	public void buttonPressedSetsItsFlag() throws Exception
	{
		show("YesNoCancel");
		assertTrue(_box.buttonYes.isVisible() && _box.buttonNo.isVisible() && _box.buttonCancel.isVisible());
		assertFalse(_box.buttonOK.isVisible());
		_box.buttonNo.doClick();
		assertTrue(_box.no);
		assertFalse(_box.yes || _box.cancel || _box.ok);
		assertFalse(_box.isVisible());

		_box.dispose();
		show("YesNo");
		assertFalse(_box.buttonCancel.isVisible());
		_box.buttonYes.doClick();
		assertTrue(_box.yes);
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

		// a button that gains the focus becomes the one Enter presses
		_box.dispose();
		show("OKCancel");
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener l : _box.buttonCancel.getFocusListeners())
				l.focusGained(new FocusEvent(_box.buttonCancel, FocusEvent.FOCUS_GAINED));
		});
		key(KeyEvent.VK_ENTER);
		assertTrue(_box.cancel);
		assertFalse(_box.ok);
	}
}
