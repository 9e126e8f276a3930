/*
 * Hands the window-closing event straight to the dialog's own PrintPropertiesDlg_WindowClosing
 * handler.
 */
package rma.awt.table;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the print setup dialog's window cancels it.
 */
class DialogCloseListener extends WindowAdapter
{
    private final PrintPropertiesDlg dialog;

    DialogCloseListener(PrintPropertiesDlg dialog)
    {
	this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e)
    {
	dialog.PrintPropertiesDlg_WindowClosing(e);
    }
}
