package rma.awt.event;

import java.util.EventListener;

import javax.swing.text.Document;

/**
 * Hears a document switch between insert and overwrite mode.
 */
public interface InsertModeChangedListener extends EventListener
{
	/**
	 * @param insertMode true for insert mode, false for overwrite mode
	 */
	public void insertModeChanged(Document doc, boolean insertMode);
}
