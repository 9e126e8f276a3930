package rma.awt.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

import rma.awt.RMACalendarField;

/**
 * UI delegate of RMACalendarField ("DateFieldUI"): a text field with a "..." button that opens the
 * date chooser while the calendar tool is enabled.
 */
public class DateFieldUI extends BasicTextFieldUI
{
	private EllipsisButton _button;

	public static ComponentUI createUI(JComponent c)
	{
		return new DateFieldUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		final RMACalendarField field = (RMACalendarField)c;
		_button = new EllipsisButton(field, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (field.isCalenderToolEnabled())
					field.displayChooserDialog();
			}
		});
	}

	public void uninstallUI(JComponent c)
	{
		_button.uninstall((JTextComponent)c);
		super.uninstallUI(c);
	}
}
