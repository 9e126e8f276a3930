/*
 * Drives TextEditDlg, SerializerEditDlg, an AbstractTextEditorPanel and the searchable text
 * components through their real buttons, menus and key bindings. Work runs on the event thread
 * through WindowTestUtil. Modal find, input and confirm dialogs are opened with later and answered
 * from the test thread, so nothing blocks. The tests cover OK, Cancel and close outcomes,
 * read-only mode, scrolling and undo after the document is read or replaced, find and go-to-line,
 * the save prompt on close, printing pages and saving a record.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.*;
import static rma.awt.FieldTestUtil.type;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.PlainDocument;

import hec.client.FindTextJDialog;
import hec.io.Identifier;

import org.junit.Test;

import rma.util.DBFFileViewer;
import rma.util.RMAUtil;

public class TextEditTest
{
	/**
	 * A minimal concrete panel that allows menus and keeps the text it is asked to save, so the
	 * close prompt's effect can be checked.
	 */
	static class Editor extends AbstractTextEditorPanel
	{
		String saved;

		protected boolean canCreateMenus()
		{
			return true;
		}

		public boolean saveAction()
		{
			saved = getText();
			return true;
		}
	}

	/**
	 * Looks up a button by its label; the read-only test expects null when no such button exists.
	 */
	private static JButton button(java.awt.Container c, String text)
	{
		return (JButton)RMAUtil.findButtonFromText(JButton.class, text, c);
	}

	/** Opens the find dialog through open, fills it in and presses Find. */
	private static void find(Runnable open, String text, boolean forward)
	{
		// Opened with later, because the find dialog may be modal and invokeAndWait would block
		// until it closed.
		later(open);
		FindTextJDialog d = showing(FindTextJDialog.class, w -> true);
		edt(() -> {
			d.setSearchText(text);
			// The Down or Up radio button sets the search direction before Find is pressed.
			RMAUtil.findButtonFromText(javax.swing.JRadioButton.class, forward ? "Down" : "Up", d.getContentPane()).setSelected(true);
			button(d.getContentPane(), "Find").doClick();
		});
		// Waits for the dialog to close so the resulting selection is in place before the caller
		// asserts.
		waitFor(() -> !d.isShowing());
	}

	@Test
	public void dialogOkReturnsTextCancelAndCloseDoNot()
	{
		JFrame owner = new JFrame();
		TextEditDlg dlg = new TextEditDlg(owner, "Notes", true);
		dlg.setText("old");
		// Shown from a side thread, because setVisible on a modal dialog does not return until it
		// closes.
		showModal(dlg);
		assertSame(dlg, RMAJDialog.getModalDialog());
		edt(() -> dlg.clickButton("Cancel"));
		waitFor(() -> !dlg.isShowing());
		assertTrue(dlg.isCanceled());

		showModal(dlg);
		edt(() -> { dlg.getTextArea().setText("new"); dlg.clickButton("OK"); });
		waitFor(() -> !dlg.isShowing());
		assertFalse(dlg.isCanceled());
		assertEquals("new", dlg.getText());
		assertFalse("dispose leaves the open dialogs", RMAJDialog.getOpenWindows().contains(dlg));

		TextEditDlg closed = new TextEditDlg(owner, "Notes", true);
		showModal(closed);
		// Closing the window is treated as a cancel, the same as the Cancel button.
		edt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> !closed.isShowing());
		assertTrue("the close button is not OK", closed.isCanceled());
		assertFalse(RMAJDialog.getOpenWindows().contains(closed));
		edt(owner::dispose);
	}

	@Test
	public void readOnlyShowsOnlyCloseAndAppendScrollsToEnd() throws Exception
	{
		TextEditDlg dlg = new TextEditDlg(new JFrame(), "View", false);
		// In read-only mode the dialog has no OK or Cancel button and only a Close button, which
		// is pressed at the end.
		dlg.setEditable(false);
		assertNull(button(dlg.getContentPane(), "OK"));
		assertNull(button(dlg.getContentPane(), "Cancel"));
		assertFalse(dlg.getTextArea().isEditable());
		dlg.setScrollOnAppend(true);
		edt(() -> { dlg.setVisible(true); dlg.setText("a"); dlg.appendText("\nmore text"); });
		// An empty event-thread task lets any work queued by the append run before the caret is
		// read.
		edt(() -> { });
		assertEquals(dlg.getText().length(), dlg.getTextArea().getCaretPosition());
		File log = File.createTempFile("log", ".txt");
		java.nio.file.Files.write(log.toPath(), "read\n".getBytes());
		edt(() -> { dlg.readIdentifier(new Identifier(log.getPath())); dlg.appendText("more"); });
		edt(() -> { });
		// The file holds "read\n" (5 chars) and then "more" (4) is appended, so a caret at 9 shows
		// that scrolling to the end survives a read.
		assertEquals("scrolls after a read", 9, dlg.getTextArea().getCaretPosition());
		edt(() -> { dlg.setTextDocument(new JTextArea("new").getDocument()); dlg.appendText("more"); });
		edt(() -> { });
		// "new" plus "more" is 7 chars; scrolling also follows a replaced document.
		assertEquals("scrolls in a new document", 7, dlg.getTextArea().getCaretPosition());
		edt(() -> button(dlg.getContentPane(), "Close").doClick());
		assertFalse(dlg.isDisplayable());
	}

	@Test
	public void editorMenusFindGoToUndoAndClose()
	{
		JFrame f = new JFrame("notes.txt");
		Editor ed = new Editor();
		f.getContentPane().add(ed);
		ed.setAllowEditing(true);
		ed.setText("one two\nthree two\nfour");
		JMenuBar[] bar = new JMenuBar[1];
		edt(() -> { bar[0] = ed.createMenus(); f.pack(); f.setVisible(true); });
		assertEquals("File", bar[0].getMenu(0).getText());
		assertEquals("Edit", bar[0].getMenu(1).getText());
		assertEquals("Search", bar[0].getMenu(2).getText());

		find(ed::displaySearchDialog, "two", true);
		// The first "two" starts at 4. Find Again moves to the next one: "one two\n" is 8 chars
		// and "three " is 6, so it starts at 14.
		assertEquals(4, ed.getTextArea().getSelectionStart());
		edt(() -> bar[0].getMenu(2).getItem(1).doClick());
		assertEquals("Find Again", 14, ed.getTextArea().getSelectionStart());

		// The third Search item asks for a line number; entering 2 selects the whole second line.
		later(() -> bar[0].getMenu(2).getItem(2).doClick());
		JOptionPane input = optionPane();
		edt(() -> input.setInputValue("2"));
		answer(input, JOptionPane.OK_OPTION);
		waitFor(() -> "three two".equals(ed.getTextArea().getSelectedText()));

		// Inserts "zero " at the start so that the first Edit item, undo, has something to take
		// back.
		edt(() -> { ed.getTextArea().setCaretPosition(0); ed.getTextArea().replaceSelection("zero "); });
		assertTrue(bar[0].getMenu(1).getItem(0).isEnabled());
		edt(() -> bar[0].getMenu(1).getItem(0).doClick());
		assertEquals("one two\nthree two\nfour", ed.getText());

		// The caret is at 0, so typing "!" marks the text changed. The fourth File item then
		// prompts: Yes saves through saveAction and closes the frame, and No closes it as well.
		type(ed.getTextArea(), "!");
		later(() -> bar[0].getMenu(0).getItem(3).doClick());
		answer(optionPane(), JOptionPane.YES_OPTION);
		assertEquals("!one two\nthree two\nfour", ed.saved);
		waitFor(() -> !f.isDisplayable());
		edt(() -> f.setVisible(true));
		later(() -> bar[0].getMenu(0).getItem(3).doClick());
		answer(optionPane(), JOptionPane.NO_OPTION);
		waitFor(() -> !f.isDisplayable());
	}

	@Test
	public void serializerDialogDescriptionFindF3UndoPrintAndSave() throws Exception
	{
		final String[] saved = new String[1];
		// Captures the record number and text that the dialog hands to the viewer when it saves.
		DBFFileViewer viewer = new DBFFileViewer("db") {
			public void saveRecord(double record, String text) {
				saved[0] = record + ":" + text;
			}
		};
		// The record number 7.0 comes back in the saved string as "7.0:".
		SerializerEditDlg dlg = new SerializerEditDlg(viewer, "Record 7", false, 7.0);
		dlg.setDescriptionLabel("Record seven");
		dlg.setText("abc = 1\nabc = 2\n");
		edt(() -> dlg.setVisible(true));
		assertEquals("Record seven", WindowTestUtil.find(dlg.getContentPane(), javax.swing.JLabel.class).getText());
		edt(() -> dlg.search(true, 1, "abc"));
		// A match that starts exactly at the caret counts as found.
		assertEquals("a match at the caret is found", 0, dlg.getTextArea().getSelectionStart());

		find(dlg::displaySearchDialog, "abc", true);
		// The next "abc" starts after "abc = 1\n", which is 8 chars.
		assertEquals(8, dlg.getTextArea().getSelectionStart());
		// With the caret inside the first match, the F3 key-release binding on the content pane
		// finds the next one.
		edt(() -> { dlg.getTextArea().setCaretPosition(1);
			((JComponent)dlg.getContentPane()).getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true))
				.actionPerformed(new ActionEvent(dlg, 0, "")); });
		assertEquals("F3 finds again", 8, dlg.getTextArea().getSelectionStart());

		// The first Edit item undoes the appended "x".
		edt(() -> { dlg.appendText("x"); dlg.getJMenuBar().getMenu(1).getItem(0).doClick(); });
		assertEquals("abc = 1\nabc = 2\n", dlg.getText());
		File rec = File.createTempFile("rec", ".txt");
		// Undo is still enabled after reading a file, and again after the document is replaced, so
		// edits stay tracked in the new document.
		edt(() -> { dlg.readIdentifier(new Identifier(rec.getPath())); dlg.appendText("x"); });
		assertTrue("undo after a read", dlg.getJMenuBar().getMenu(1).getItem(0).isEnabled());
		edt(() -> { dlg.setText(""); dlg.setTextDocument(new PlainDocument()); dlg.appendText("x"); });
		assertTrue("undo in a new document", dlg.getJMenuBar().getMenu(1).getItem(0).isEnabled());

		// print draws from this private tokenizer, so setting it directly gives a two-line job
		// without a printer.
		Field lines = SerializerEditDlg.class.getDeclaredField("_printTokenizer");
		lines.setAccessible(true);
		lines.set(dlg, new StringTokenizer("a\nb"));
		Graphics g = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB).getGraphics();
		assertEquals(Printable.PAGE_EXISTS, dlg.print(g, new PageFormat(), 0));
		// Asking for page 0 a second time still reports the page as existing; page 1 does not
		// exist.
		assertEquals("the last page asked for again", Printable.PAGE_EXISTS, dlg.print(g, new PageFormat(), 0));
		assertEquals(Printable.NO_SUCH_PAGE, dlg.print(g, new PageFormat(), 1));

		// When the text is modified, OK saves the text with the record number through the viewer
		// and then disposes the dialog.
		edt(() -> { dlg.getTextArea().setText("abc = 3\n"); dlg.setModified(true); dlg.clickButton("OK"); });
		assertEquals("7.0:abc = 3\n", saved[0]);
		assertFalse(dlg.isCanceled());
		assertFalse("dispose leaves the open dialogs", RMAJDialog.getOpenWindows().contains(dlg));
	}

	@Test
	public void searchableAreaFindsNextAndPrevious()
	{
		JFrame f = new JFrame();
		// Matching ignores case. "a Cat, " is 7 chars, so the matches start at 2, 9 and 16.
		SearchableJTextArea area = new SearchableJTextArea("a Cat, a cat, a CAT");
		f.getContentPane().add(area);
		edt(() -> { f.pack(); f.setVisible(true); });
		find(area::displayFindDialog, "cat", true);
		assertEquals(2, area.getSelectionStart());
		edt(area::searchNext);
		assertEquals(9, area.getSelectionStart());
		edt(area::searchNext);
		assertEquals(16, area.getSelectionStart());
		edt(area::searchPrevious);
		assertEquals(9, area.getSelectionStart());

		// In "x ab y ab" the matches start at 2 and 7. Searching up from the end at 9 finds 7
		// first, then 2.
		SearchableJEditorPane pane = new SearchableJEditorPane("text/plain", "x ab y ab");
		edt(() -> { f.getContentPane().add(pane); f.validate(); pane.setCaretPosition(9); });
		find(pane::displayFindDialog, "ab", false);
		assertEquals(7, pane.getSelectionStart());
		edt(pane::searchPrevious);
		assertEquals(2, pane.getSelectionStart());
		edt(f::dispose);
	}
}
