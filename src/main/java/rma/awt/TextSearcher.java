package rma.awt;

import hec.client.FindTextJDialog;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Finds text in a text component with the settings of a find dialog, and selects each match.
 */
class TextSearcher
{
	private JTextComponent _text;
	private FindTextJDialog _findDialog;

	TextSearcher(JTextComponent text)
	{
		_text = text;
	}

	/**
	 * Shows the find dialog, owned by the text's window and prefilled with the selection, and
	 * searches unless it was canceled.
	 */
	void displayFindDialog()
	{
		if (_findDialog == null)
		{
			Window w = SwingUtilities.getWindowAncestor(_text);
			if (w instanceof JDialog)
				_findDialog = new FindTextJDialog((JDialog)w, true);
			else
				_findDialog = new FindTextJDialog(w instanceof JFrame ? (JFrame)w : null, true);
			_findDialog.setWrapAroundEnabled(true);
		}
		if (_text.getSelectedText() != null)
			_findDialog.setSearchText(_text.getSelectedText());
		_findDialog.setVisible(true);
		if (!_findDialog.isCanceled())
			search();
	}

	/** Searches in the dialog's direction. */
	void search()
	{
		search(_findDialog.getSearchDirection() == 1);
	}

	void searchNext()
	{
		search(true);
	}

	void searchPrevious()
	{
		search(false);
	}

	/**
	 * A forward search starts at the end of the selection, a backward one before its start, so the
	 * current match is not found again. With wrap around the search goes on from the other end.
	 */
	private void search(boolean forward)
	{
		String find = _findDialog.getSearchText();
		if (find.length() == 0)
			return;
		String text;
		try
		{
			text = _text.getDocument().getText(0, _text.getDocument().getLength());
		}
		catch (BadLocationException e)
		{
			return;
		}
		String key = find;
		if (!_findDialog.isMatchCase())
		{
			text = text.toLowerCase();
			key = key.toLowerCase();
		}
		int pos;
		if (forward)
		{
			pos = text.indexOf(key, _text.getSelectionEnd());
			if (pos < 0 && _findDialog.isWrapAround())
				pos = text.indexOf(key);
		}
		else
		{
			pos = _text.getSelectionStart() > 0 ? text.lastIndexOf(key, _text.getSelectionStart() - 1) : -1;
			if (pos < 0 && _findDialog.isWrapAround())
				pos = text.lastIndexOf(key);
		}
		if (pos < 0)
		{
			JOptionPane.showMessageDialog(_text, find + " not found");
			return;
		}
		_text.select(pos, pos + key.length());
		try
		{
			Rectangle r = _text.modelToView(pos);
			if (r != null)
				_text.scrollRectToVisible(r);
		}
		catch (BadLocationException e)
		{
		}
	}
}
