/*
 * Base Swing panel for a scrollable text editor with a File/Edit/Search menu bar, an undo list,
 * find, go-to-line and printing. Subclasses supply canCreateMenus and saveAction. createMenus only
 * works once the panel sits inside a JDialog or JFrame, and updateMenu does nothing until it has
 * run. Document edits reach the private recordEdit through the static forwardRecordEdit, and
 * printPage is reached the same way through forwardPrintPage. printAction resets the print date,
 * page cache and line tokenizer that printPage reads.
 */
package rma.awt;

import hec.client.FindTextJDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoableEdit;

import rma.awt.event.ActionBinder;
import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * AbstractTextEditorPanel serves as the base class for creating
 * text editors.
 */

public abstract class AbstractTextEditorPanel extends LayoutPanel implements Modifiable {
  /**
   * The main text area where edits are made.
   */
  protected RmaJTextArea _txtArea;

  /**
   * Wraps _txtArea and fills all spare space in the GridBagLayout.
   */
  protected JScrollPane _scrollPane;

  /**
   * Both are null until createMenus runs, which is why updateMenu checks _menusCreated before
   * touching them.
   */
  private JMenuItem _undoMenuItem, _redoMenuItem;

  /**
   * Disabled until displaySearchDialog first creates _findDialog, because findAgain has nothing to
   * repeat before then.
   */
  private JMenuItem _findAgainMenuItem;

  private FindTextJDialog _findDialog;

  /**
   * Set only through setAllowEditing; closeAction offers to save only when this is true.
   */
  private boolean _allowsEditing = false;

  private char[] _txtArray;

  /**
   * Stack of UndoableEdits with the newest at the end; popLastEdit and getLastEdit both work on
   * that end.
   */
  private List _edits = new ArrayList();

  private String _printDateStr;

  private StringTokenizer _printTokenizer;

  /**
   * Maps a page index to the lines drawn on that page, so a page requested twice is redrawn
   * without consuming more of _printTokenizer.
   */
  private HashMap _printCache = new HashMap();

  protected ActionBinder _listener;

  private boolean _modified;

  /**
   * Set at the end of createMenus; updateMenu returns early while it is false.
   */
  private boolean _menusCreated;


  public AbstractTextEditorPanel() {
    super(new GridBagLayout());
    // Builds the text area and registers the undo listener before any text is set.
    buildControls();
  }

  protected void buildControls() {
    // Each menu item's listener comes from this binder, keyed by the name of a public method on
    // this panel.
    _listener = new ActionBinder();
    _txtArea = new RmaJTextArea(10, 50);
    _txtArea.setDragEnabled(true);
    _scrollPane = new JScrollPane(_txtArea);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = GridBagInsets.insets(5, 5, 5, 5);

    add(_scrollPane, gbc);

    // Must run after _txtArea exists, since it attaches to the text area's document.
    registerListeners();
  }

  protected JMenuBar createMenus() {
    // Returns null when the subclass disallows menus or the panel has no enclosing window yet; in
    // either case _menusCreated stays false.
    if(!canCreateMenus()) {
      return null;
    }

    Window w = SwingUtilities.windowForComponent(this);
    if(w == null) {
      return null;
    }

    JMenuBar menuBar = new JMenuBar();

    JMenu menu = new JMenu("File");
    menu.setMnemonic('F');
    menuBar.add(menu);

    JMenuItem jmi = new JMenuItem("Save", KeyEvent.VK_S);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "saveAction"));
    menu.add(jmi);

    jmi = new JMenuItem("Print", KeyEvent.VK_P);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "printAction"));
    menu.add(jmi);

    menu.addSeparator();

    jmi = new JMenuItem("Close", KeyEvent.VK_C);
    jmi.addActionListener(_listener.add(this, jmi, "closeAction"));
    menu.add(jmi);

    menu = new JMenu("Edit");
    menu.setMnemonic('E');
    menuBar.add(menu);

    _undoMenuItem = new JMenuItem("Undo", 'u');
    _undoMenuItem.setEnabled(false);
    _undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK, false));
    _undoMenuItem.addActionListener(_listener.add(this, _undoMenuItem, "undoAction"));
    menu.add(_undoMenuItem);

    // The redo item is created but not added to the menu.
    _redoMenuItem = new JMenuItem("Redo", 'r');
    _redoMenuItem.setEnabled(false);
    _redoMenuItem.addActionListener(_listener.add(this, _redoMenuItem, "redoAction"));


    menu.addSeparator();

    jmi = new JMenuItem("Copy", KeyEvent.VK_C);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "copyAction"));
    menu.add(jmi);

    jmi = new JMenuItem("Cut", 't');
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "cutAction"));
    menu.add(jmi);

    jmi = new JMenuItem("Paste", KeyEvent.VK_P);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "pasteAction"));
    menu.add(jmi);

    menu.addSeparator();

    jmi = new JMenuItem("Select All", KeyEvent.VK_A);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "selectAllAction"));
    menu.add(jmi);

    menu = new JMenu("Search");
    menu.setMnemonic('S');
    menuBar.add(menu);

    jmi = new JMenuItem("Find", KeyEvent.VK_F);
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "displaySearchDialog"));
    menu.add(jmi);

    _findAgainMenuItem = new JMenuItem("Find Again", KeyEvent.VK_A);
    _findAgainMenuItem.setEnabled(false);
    _findAgainMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
    _findAgainMenuItem.addActionListener(_listener.add(this, _findAgainMenuItem, "findAgain"));
    menu.add(_findAgainMenuItem);

    // The bar is installed only on a JDialog or JFrame; for any other window it is still returned
    // and the menu items still exist.
    if(w instanceof JDialog) {
      ((JDialog)w).setJMenuBar(menuBar);
    }
    else if(w instanceof JFrame) {
      ((JFrame)w).setJMenuBar(menuBar);
    }
    else {
      System.out.println("createMenus:enclosing window type not supported " + (w == null ? "null" : w.getClass().toString()));
    }

    // Still adds to the Search menu, since menu last pointed there, and this happens after the bar
    // is installed.
    jmi = new JMenuItem("Go To...");
    jmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK, false));
    jmi.addActionListener(_listener.add(this, jmi, "gotoLineNumber"));
    menu.add(jmi);


    _menusCreated = true;
    return menuBar;
  }


  protected void registerListeners() {
    // Each document edit is passed to this listener, which forwards it to recordEdit.
    _txtArea.getDocument().addUndoableEditListener(new EditorUndoListener(this));

    // Cursor in text panel by default when parent window is made visible.
    _txtArea.requestDefaultFocus();
  }


  protected abstract boolean canCreateMenus();

  public abstract boolean saveAction();


  public void setEditable(boolean editable) {
    _txtArea.setEditable(editable);
  }

  public void setText(String txt) {
    // Any edit events fired by this replacement are discarded by the clear below, so the new text
    // cannot be undone back to the old.
    _txtArea.setText(txt);
    _txtArea.setCaretPosition(0);
    _txtArray = null;
    _edits.clear();
    updateMenu();
  }


  public String getText() {
    return _txtArea.getText();
  }


  protected void setAllowEditing(boolean allow) {
    _allowsEditing = allow;
    _txtArea.setEditable(_allowsEditing);
  }


  public void cutAction() {
    _txtArea.cut();
  }


  public void copyAction() {
    _txtArea.copy();
  }


  public void pasteAction() {
    _txtArea.paste();
  }


  public void selectAllAction() {
    _txtArea.selectAll();
  }


  public void closeAction() {
    Window w = SwingUtilities.windowForComponent(this);
    // The prompt appears only for a modified, editable panel. Yes saves and closes when the save
    // succeeds, Cancel keeps it open, and No or closing the prompt falls through and disposes without
    // saving.
    if(isModified() && _allowsEditing) {
      int ans = JOptionPane.showConfirmDialog(this, "Do you want to save the changes made?", "Save Changes", JOptionPane.YES_NO_CANCEL_OPTION);
      if(ans == JOptionPane.YES_OPTION) {
        if(!saveAction()) {
          return;
        }
      }
      else if(ans == JOptionPane.CANCEL_OPTION) {
        return;
      }
    }
    w.setVisible(false);
    w.dispose();
  }


  private void recordEdit(UndoableEditEvent evt) {
    UndoableEdit edit = evt.getEdit();
    // Edits that cannot be undone are not stored, but the menu is still refreshed.
    if(edit.canUndo()) {
      _edits.add(edit);
    }
    updateMenu();
  }


  /**
   * Undo and Redo follow only the newest edit: with edits present their state and tooltips come
   * from it, and with none both are disabled.
   */
  protected void updateMenu() {
    if(!canCreateMenus() || !_menusCreated) {
      return;
    }

    UndoableEdit edit = getLastEdit();
    if(edit != null) {
      _undoMenuItem.setEnabled(edit.canUndo());
      _redoMenuItem.setEnabled(edit.canRedo());
      _undoMenuItem.setToolTipText(edit.getUndoPresentationName());
      _redoMenuItem.setToolTipText(edit.getRedoPresentationName());
    }
    else {
      _undoMenuItem.setEnabled(false);
      _redoMenuItem.setEnabled(false);
      _undoMenuItem.setToolTipText(null);
      _redoMenuItem.setToolTipText(null);
    }
  }


  /**
   * Returns null on an empty stack rather than throwing.
   */
  protected UndoableEdit popLastEdit() {
    if(_edits.size() == 0) {
      return null;
    }
    return (UndoableEdit)_edits.remove(_edits.size() - 1);
  }


  protected UndoableEdit getLastEdit() {
    if(_edits.size() == 0) {
      return null;
    }
    return (UndoableEdit)_edits.get(_edits.size() - 1);
  }


  public void printAction() {
    try {
      PrinterJob pj = PrinterJob.getPrinterJob();
      pj.setPrintable(new PagePrinter(this));
      // Print state is reset only when the user confirms the dialog, so each job starts at page 0
      // with an empty cache and a fresh tokenizer over the current text.
      if(pj.printDialog()) {
        _printDateStr = null;
        _printCache.clear();
        _printTokenizer = new StringTokenizer(_txtArea.getText(), "\n");
        pj.print();
      }
    }
    catch(PrinterException pe) {
      pe.printStackTrace();
      System.err.println("Printing error: " + pe.toString());
    }
  }


  private int printPage(Graphics g, PageFormat pf, int page) throws PrinterException {
    Window w = SwingUtilities.windowForComponent(this);
    String title = "";
    if(w instanceof JDialog) {
      title = ((JDialog)w).getTitle();
    }
    else if(w instanceof JFrame) {
      title = ((JFrame)w).getTitle();
    }
    // Built once per job, as printAction resets it to null.
    if(_printDateStr == null) {
      _printDateStr = new java.util.Date().toString().substring(4);
    }
    // A page already laid out may be requested again after the tokenizer is used up.
    if(!_printTokenizer.hasMoreTokens() && !_printCache.containsKey(new Integer(page))) {
      return Printable.NO_SUCH_PAGE;
    }

    // Fixed 10-point Helvetica in black for every page.
    Graphics2D g2 = (Graphics2D)g;
    g2.setColor(Color.black);
    g2.setFont(new Font("Helvetica", Font.PLAIN, 10));
    int fontHeight = g2.getFontMetrics().getHeight();
    int fontDescent = g2.getFontMetrics().getDescent();
    int linesPerPage = (int)((pf.getImageableHeight() - fontHeight) / (fontHeight + fontDescent));
    linesPerPage -= 2;

    // Header sits 12 points below the imageable top, and body lines start 36 points lower at a
    // fixed 12-point spacing.
    int x = (int)pf.getImageableX() + 10;
    int y = (int)pf.getImageableY() + 12;
    String header = "File: " + title + ", Page: " + (page + 1);
    g.drawString(header, x, y);
    y += 36;

    // Worked numbers: imageable Y 72 and height 648 give yLimit 720; body starts at y 120, and
    // lines are drawn while y + 12 < 720, so y runs 120 to 696, 49 lines.
    double yLimit = pf.getImageableY() + pf.getImageableHeight();
    List lines;
    lines = (List)_printCache.get(new Integer(page));
    // First request for a page consumes tokens and records them; later requests replay the
    // recorded lines so the page looks the same each time.
    if(lines == null) {
      lines = new ArrayList();
      _printCache.put(new Integer(page), lines);
      while(y + 12 < yLimit && _printTokenizer.hasMoreTokens()) {
        String line = _printTokenizer.nextToken();
        lines.add(line);
        g.drawString(line, x, y);
        y += 12;
      }
    }
    else {
      for(int xi = 0; xi < lines.size(); xi++) {
        String line = (String)lines.get(xi);
        g.drawString(line, x, y);
        y += 12;
      }
    }

    return Printable.PAGE_EXISTS;
  }


  public void gotoLineNumber() {
    int lineNum = 0;
    try {
      // Cancel returns null and non-numeric input fails to parse; both leave without moving.
      lineNum = Integer.parseInt(JOptionPane.showInputDialog("Enter line number"));
    }
    catch(Exception e) {
      // no valid number entered, nothing to go to
      return;
    }
    gotoLineNumber(lineNum);
  }

  public void gotoLineNumber(int lineNum) {
    // Users count lines from 1, while JTextArea line offsets count from 0.
    lineNum--;
    try {
      int start = _txtArea.getLineStartOffset(lineNum);
      // Minus one leaves the trailing newline out of the selection; the last line has none. On an
      // empty line end equals start, so only the caret is placed.
      int end = _txtArea.getLineEndOffset(lineNum) - (lineNum < _txtArea.getLineCount() - 1 ? 1 : 0);
      if(end > start) {
        // Placing the caret at the end and moving it back to start selects the line with the caret
        // left at its beginning.
        _txtArea.setCaretPosition(end);
        _txtArea.moveCaretPosition(start);
      }
      else {
        _txtArea.setCaretPosition(start);
      }
      scrollRectToVisible(_txtArea.modelToView(start));
    }
    catch(Exception e) {
      // Any failure, including an out-of-range line, ends here with the valid range shown.
      JOptionPane.showMessageDialog(this, "Line number must be in range of 1 .. " + _txtArea.getLineCount(), "Invalid Line Number", JOptionPane.ERROR_MESSAGE);
    }
    repaint(getBounds());
  }


  public void undoAction() {
    // Undoes only the newest edit; it goes back on the stack only while it can still be undone.
    UndoableEdit edit = popLastEdit();
    if(edit == null) {
      return;
    }
    edit.undo();
    if(edit.canUndo()) {
      _edits.add(edit);
    }
    updateMenu();
  }


  public void findAgain() {
    if(_findDialog == null) {
      return;
    }
    // Repeats the last dialog settings from the caret's current position; direction 1 means
    // forward.
    search(_findDialog.isMatchCase(),
           _findDialog.getSearchDirection() == 1,
           _findDialog.getSearchText(), _findDialog.isWrapAround());
  }


  public void displaySearchDialog() {
    if(_findDialog == null) {
       // The dialog is created once and reused, owned by the enclosing dialog or frame when there
       // is one.
       Window w = SwingUtilities.windowForComponent(this);
      if (w instanceof JDialog)
        _findDialog = new FindTextJDialog((JDialog) w, true);
      else if (w instanceof JFrame)
        _findDialog = new FindTextJDialog((JFrame) w, true);
      else
        _findDialog = new FindTextJDialog(((JFrame)null), true);
      if (_findAgainMenuItem != null)
      _findAgainMenuItem.setEnabled(true);
      _findDialog.setMatchCase(true);
      _findDialog.setMatchCaseEnabled(true);
      _findDialog.setWrapAroundEnabled(true);
    }

    // Selected text seeds the search field so a highlighted word can be searched at once.
    String txt = _txtArea.getSelectedText();
    if(txt != null) {
      _findDialog.setSearchText(txt);
    }
    _findDialog.setVisible(true);
    // Reading results right after setVisible relies on it returning only once the user has closed
    // the dialog.
    if(_findDialog.isCanceled()) {
      return;
    }

    boolean matchCase = _findDialog.isMatchCase();
    boolean forward = _findDialog.getSearchDirection() == 1;
    boolean wrapAround = _findDialog.isWrapAround();
    String searchText = _findDialog.getSearchText();

    search(matchCase, forward, searchText, wrapAround);
  }


  public void search(boolean matchCase, boolean forward, String searchText, boolean wrapAround) {
    // Forward search starts at the caret; since select leaves the caret after a match, repeating
    // the search finds the next one.
    int pos = _txtArea.getCaretPosition();
    if(pos < 0) {
      pos = 0;
    }
    if(forward) {
      if(matchCase) {
        pos = _txtArea.getText().indexOf(searchText, pos);
      }
      else {
        // Case-insensitive matching lowercases both text and pattern and uses the index in the
        // lowercased text.
        pos = _txtArea.getText().toLowerCase().indexOf(searchText.toLowerCase(), pos);
      }
      if(pos < 0 && wrapAround) {
        if(matchCase) {
          pos = _txtArea.getText().indexOf(searchText);
        }
        else {
          pos = _txtArea.getText().toLowerCase().indexOf(searchText.toLowerCase());
        }
      }
    }
    else {
      // Backward search starts one character before the caret or before the current selection, so
      // the match just found is skipped. Example: "abcabc" with 3..6 selected searches from 2 and
      // finds 0.
      if(_txtArea.getSelectedText() == null) {
        pos--;
      }
      else {
        pos = _txtArea.getSelectionStart() - 1;
      }
      // A start below zero skips the search, leaving pos negative so wrap-around can search from
      // the end.
      if(pos >= 0) {
        if(matchCase) {
          pos = _txtArea.getText().lastIndexOf(searchText, pos);
        }
        else {
          pos = _txtArea.getText().toLowerCase().lastIndexOf(searchText.toLowerCase(), pos);
        }
      }
      if(pos < 0 && wrapAround) {
        if(matchCase) {
          pos = _txtArea.getText().lastIndexOf(searchText);
        }
        else {
          pos = _txtArea.getText().toLowerCase().lastIndexOf(searchText.toLowerCase());
        }
      }
    }

    if(pos < 0) {
      JOptionPane.showMessageDialog(this, "<html>String <b>" + searchText + "</b> not found</html>", "Search Failed", JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      try {
        _txtArea.setCaretPosition(pos);
        _txtArea.select(pos, pos + searchText.length());
        if(forward) {
          // Scrolls to the match end going forward and to its start going back, so the whole match
          // is in view.
          scrollRectToVisible(_txtArea.modelToView(pos + searchText.length()));
        }
        else {
          scrollRectToVisible(_txtArea.modelToView(pos));
        }
      }
      catch(BadLocationException ble) {
        System.out.println(ble);
      }
    }
  }


  public boolean isModified() {
    return _modified;
  }


  /**
   * true is passed up to the parent through RMAUtil.setParentModified; false is passed down
   * through RMAUtil.setChildrenUnmodified.
   */
  public void setModified(boolean b) {
    _modified = b;
    if(b) {
      RMAUtil.setParentModified(this);
    }
    else {
      RMAUtil.setChildrenUnmodified(this);
    }
  }


  protected JTextArea getTextArea() {
    return _txtArea;
  }


  /**
   * Static package-level entry points that reach the private recordEdit and printPage for helper
   * classes in this package.
   */
  static void forwardRecordEdit(AbstractTextEditorPanel aep, UndoableEditEvent evt) {
    aep.recordEdit(evt);
  }


  static int forwardPrintPage(AbstractTextEditorPanel aep, Graphics g, PageFormat pf, int page) throws PrinterException {
    return aep.printPage(g, pf, page);
  }

}
