package rma.awt;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Records each edit of an AbstractTextEditorPanel's text for Undo.
 */
class EditorUndoListener implements UndoableEditListener
{
	private AbstractTextEditorPanel _panel;

	EditorUndoListener(AbstractTextEditorPanel panel)
	{
		_panel = panel;
	}

	public void undoableEditHappened(UndoableEditEvent e)
	{
		AbstractTextEditorPanel.forwardRecordEdit(_panel, e);
	}
}
