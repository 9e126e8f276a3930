/*
 * Installs a "..." button into an RMADescriptionField and takes it out again; a press of the
 * button always calls the field's displayChooserDialog, with no enabled check.
 */
package rma.awt.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.JTextComponent;

import rma.awt.RMADescriptionField;

/**
 * UI delegate of RMADescriptionField ("DescFieldUI"): a text area with a "..." button that opens
 * the description editor.
 */
public class DescFieldUI extends BasicTextAreaUI
{
	private EllipsisButton _button;

	public static ComponentUI createUI(JComponent c)
	{
		return new DescFieldUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		// The cast fails for any component that is not an RMADescriptionField.
		final RMADescriptionField field = (RMADescriptionField)c;
		_button = new EllipsisButton(field, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				field.displayChooserDialog();
			}
		});
	}

	public void uninstallUI(JComponent c)
	{
		// Relies on installUI having set _button first; without it this throws a
		// NullPointerException.
		_button.uninstall((JTextComponent)c);
		super.uninstallUI(c);
	}
}
