package rma.awt;

import hec.client.FindTextJDialog;
import hec.io.DataSerializable;
import hec.io.Identifier;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.undo.UndoableEdit;

import rma.awt.event.ActionBinder;
import rma.util.DBFFileViewer;
import rma.util.GeneralUtil;

/**
 *
 * <p>An edit dialog for serialized object text that shows the field type
 * of the line under the mouse as a tool tip.
 *
 *
 */
public class SerializerEditDlg extends RMAJDialog
    implements ActionListener, DataSerializable, UndoableEditListener, Printable {

    /**
     * Shared by every dialog and filled only in the static block; maps the key of a line to the
     * tool tip text shown for it.
     */
    private static HashMap _fields = new HashMap();
    /**
     * Character copy of the text used by the tool tip; built lazily and cleared by setText and
     * appendText.
     */
    private char [] _txtArray;
    private boolean _canceled = false;
    private boolean _allowsEditing = false;
    private DBFFileViewer _dbfFileViewer;
    /**
     * Stays -1 unless the four-argument constructor sets it; only saveAction reads it, and only
     * when a viewer is set.
     */
    private double _record = -1.;
    FindTextJDialog _findDialog;
    private JPanel jPanel1;
    private JButton _cmdOk;
    private JButton _cmdCancel;
    private JLabel _descriptionLbl;
    private JTextArea _txtArea;
    private JMenuItem _undoMenuItem;
    private JMenuItem _redoMenuItem;
    /**
     * Undoable edits in the order they happened; the last one drives the Undo item.
     */
    private List _edits = new ArrayList();

    private String _printDateStr;
    private StringTokenizer _printTokenizer;
    /**
     * Lines already drawn, keyed by page index, so a page printed again comes out the same.
     */
    private HashMap _printCache = new HashMap();
    private ActionBinder _listener;

    static {
        // The one-letter keys are the JVM field descriptor letters; the others cover strings,
        // fields, object braces and object ids.
        _fields.put("B", "Byte");
        _fields.put("S", "Short");
        _fields.put("I", "Integer");
        _fields.put("J", "Long");
        _fields.put("F", "Float");
        _fields.put("D", "Double");
        _fields.put("V", "Void");
        _fields.put("L", "Class");
        _fields.put("STR", "String");
        _fields.put("FLD", "Field");
        _fields.put("{", "Begin Object");
        _fields.put("}", "End Object");
        _fields.put("ID", "System Generated Object ID");
        _fields.put("REF", "Reference to Object ID");
    }

    /**
     * Constructs an editable dialog as a child of the given DBFFileViewer that saves to the given record.
     * @param dbfFileViewer The viewer in which to display the dialog and to save to.
     * @param title The name of the dialog.
     * @param modal Whether the Dialog is modal.
     * @param record The record to save the text to.
     */
    public SerializerEditDlg(DBFFileViewer dbfFileViewer, String title, boolean modal, double record) {
        // This chains through createControls, so _txtArea exists before allowEditing makes it
        // editable.
        this(dbfFileViewer, title, modal);
        _dbfFileViewer = dbfFileViewer;
        _record = record;
        // Only this constructor turns editing on, so only dialogs bound to a viewer prompt to save
        // or save on OK.
        allowEditing(true);
    }

    /**
     * Constructs the dialog as a child of the given Frame.
     * @param parent The Frame in which to display the dialog.
     * @param title The name of the dialog.
     * @param modal Whether the Dialog is modal.
     */
    public SerializerEditDlg(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Constructs the dialog as a child of the given Dialog.
     * @param parent The Dialog in which to display the dialog.
     * @param title The name of the dialog.
     * @param modal Whether the Dialog is modal.
     */
    public SerializerEditDlg(Dialog parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Constructs the dialog as a child of the given Frame.
     * @param parent The Frame in which to display the dialog.
     * @param modal Whether the Dialog is modal.
     */
    public SerializerEditDlg(Frame parent, boolean modal) {
        super(parent, modal);
        createControls();
    }

    /**
     * Constructs the dialog as a child of the given Dialog.
     * @param parent The Dialog in which to display the dialog.
     * @param modal Whether the Dialog is modal.
     */
    public SerializerEditDlg(Dialog parent, boolean modal) {
        super(parent, modal);
        createControls();
    }

    /**
     * Creates and initializes the dialog's components.
     */
    protected void createControls() {
        _listener = new ActionBinder();
        setTitle("TextEditDlg");
        getContentPane().setLayout(new GridBagLayout());
        setVisible(false);
        setSize(500, 360);
        setLocation();

        _txtArea = new RmaJTextArea() {
            public String getToolTipText(MouseEvent event) {
                int pos = viewToModel(event.getPoint());
                // pos <= 0 covers offset 0 and the -1 that viewToModel returns when it has no
                // position; neither gets a tool tip.
                if (pos <= 0) {
                    return null;
                }
                // The array is built on the first hover after setText or appendText and is reused
                // afterwards.
                if (_txtArray == null) {
                    _txtArray = _txtArea.getText().toCharArray();
                }
                int start = pos;
                if (start > _txtArray.length-1) {
                    return null;
                }

                // Find the bounds of the line under the mouse.
                while (start > 0 && _txtArray[start--] != '\n');
                start++;

                int end = pos;
                while (end < _txtArray.length && _txtArray[end++] != '\n');

                if (start < 0 || end < 0 || end-pos < 0) {
                    return null;
                }
                String txt = new String(_txtArray, start, end-start).trim();
                // Lines with '=' are looked up by the key GeneralUtil.getType takes from them, and
                // a line holding '}' maps to End Object. Keys missing from _fields, and all other
                // lines, give no tool tip.
                if (txt.indexOf("=") > -1) {
                    txt = GeneralUtil.getType(txt, "=");
                    return (String)_fields.get(txt);
                }
                else if (txt.indexOf("}") > -1) {
                    return (String)_fields.get("}");
                }
                return null;
            }
        };

        // Fires on release of Ctrl+[ while the text area has focus.
        _txtArea.registerKeyboardAction(
               new SerializerKeyAction(this),
               KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.CTRL_MASK, true),
               JComponent.WHEN_FOCUSED);

        // A non-null tool tip registers the area with the ToolTipManager, and the overridden
        // getToolTipText then supplies the text for each mouse position.
        _txtArea.setToolTipText("Text");
        JScrollPane scrollPane = new JScrollPane(_txtArea);
        GridBagConstraints gridbagConstraints;
        //--- Build the first level containers and components.
        // scrollPane
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        // Row 0 holds the description label; the text area takes all extra width and height.
        gridbagConstraints.gridy = 1;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.weighty = 1.0;
        gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridbagConstraints.fill   = GridBagConstraints.BOTH;
        gridbagConstraints.insets = GridBagInsets.insets(5,5,5,5);
        getContentPane().add(scrollPane, gridbagConstraints);
        _descriptionLbl = new JLabel("");
        getContentPane().add(_descriptionLbl, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.insets(5,5,0,5), 0, 0));

        // jPanel1
        jPanel1 = new javax.swing.JPanel(new GridBagLayout());
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridbagConstraints.fill   = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.insets = GridBagInsets.insets(0,5,0,5);
        getContentPane().add(jPanel1, gridbagConstraints);

        _cmdOk = new javax.swing.JButton("OK");
        _cmdOk.setActionCommand("OK");
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 0;
        // OK's column takes all spare width and anchors east, which keeps both buttons at the
        // right edge.
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridbagConstraints.fill = GridBagConstraints.NONE;
        gridbagConstraints.insets = GridBagInsets.insets(5,0,5,0);
        gridbagConstraints.ipadx = 25;
        jPanel1.add(_cmdOk, gridbagConstraints);

        _cmdCancel = new JButton("Cancel");
        _cmdCancel.setActionCommand("Cancel");
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 2;
        gridbagConstraints.gridy = 0;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridbagConstraints.fill = GridBagConstraints.NONE;
        gridbagConstraints.insets = GridBagInsets.insets(5,5,5,0);
        jPanel1.add(_cmdCancel, gridbagConstraints);

        createMenus();
        registerListeners();
    }
    /** Creates the menu bar */
    protected void createMenus() {
        final JMenuBar menuBar = new JMenuBar();

        JMenu menu = new JMenu("File");
        menu.setMnemonic('F');
        menuBar.add(menu);

        JMenuItem menuItem = new JMenuItem("Save", KeyEvent.VK_S);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        // The string matches the saveAction method of this dialog; renaming either means changing
        // both.
        menuItem.addActionListener(_listener.add(this, menuItem, "saveAction"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Print", KeyEvent.VK_P);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        menuItem.addActionListener(_listener.add(this, menuItem, "printAction"));
        menu.add(menuItem);

        menu.addSeparator();
        menuItem = new JMenuItem("Close", KeyEvent.VK_C);
        menuItem.addActionListener(_listener.add(this, menuItem, "closeAction"));
        menu.add(menuItem);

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

        menuItem = new JMenuItem("Copy", KeyEvent.VK_C);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        menuItem.addActionListener(_listener.add(this, menuItem, "copyAction"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Cut", 't');
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        menuItem.addActionListener(_listener.add(this, menuItem, "cutAction"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Paste", KeyEvent.VK_P);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        menuItem.addActionListener(_listener.add(this, menuItem, "pasteAction"));
        menu.add(menuItem);

        menu.addSeparator();
        menuItem = new JMenuItem("Select All", KeyEvent.VK_A);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK, false));
        menuItem.addActionListener(_listener.add(this, menuItem, "selectAllAction"));
        menu.add(menuItem);

        menu = new JMenu("Search");
        menu.setMnemonic('S');
        menuBar.add(menu);

        menuItem = new JMenuItem("Find", KeyEvent.VK_F);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
        // Ctrl+F opens the find dialog; F3 is bound later, when that dialog is first created.
        menuItem.addActionListener(_listener.add(this, menuItem, "displaySearchDialog"));
        menu.add(menuItem);

        setJMenuBar(menuBar);
    }



    /**
     * Registers the listeners and key bindings of the components.
     */
    protected void registerListeners() {
        addWindowListener(new EditDlgWindowListener(this));

        _txtArea.getDocument().addUndoableEditListener(this);

        _cmdOk.addActionListener(this);
        _cmdCancel.addActionListener(this);

        registerEnterKey(true);
        registerEscapeKey(true);

        _txtArea.requestDefaultFocus();
    }

    /** Sets whether editing is allowed */
    protected void allowEditing(boolean b) {
        _allowsEditing = b;
        _txtArea.setEditable(_allowsEditing);
    }

    /** Shows or hides the component depending on the boolean argument b. If b is true,
     * the component is shown; otherwise, it is hidden.
     * @param b If true, shows this component; otherwise, hides this component.
     */
    public void setVisible(boolean b) {
        // Repositions every time the dialog is shown, never on hide.
        if (b)
            setLocation();
        super.setVisible(b);
    }

    /**
     * Called when the actionPerformed event occurs.  Processes
     * the ok and cancel actions of the buttons.
     * @param event The EventObject that spawned the event
     */
    public void actionPerformed(ActionEvent event) {
        Object o = event.getSource();
        if (o == _cmdCancel)
            closeAction();
        if (o == _cmdOk)
            okAction();
    }

    /**
     * Handles the window closing event by disposing the dialog.
     * @param event The WindowEvent that spawned the event.
     */
    void TextEditDlg_WindowClosing(WindowEvent event) {
        // Disposes without the save prompt that closeAction shows.
        dispose();
    }

    public void readIdentifier(Identifier identifier)
    {
        // A null identifier, or one without a file, leaves the text unchanged; read failures are
        // only printed. The read installs a new Document, so the undo listener is moved to it.
        if (identifier != null && identifier.getFile() != null) {
            try {
                Document old = _txtArea.getDocument();
                _txtArea.read(identifier.getFile().getBufferedReader(), null);
                old.removeUndoableEditListener(this);
                _txtArea.getDocument().addUndoableEditListener(this);
            } catch (Exception e) {
                System.out.println("Error reading from Identifier.  " + e);
            }
        }
    }
    public void setEditable(boolean b) { _txtArea.setEditable(b); }
    public void setDescriptionLabel(String str) {
        if (str == null)
            return;
        _descriptionLbl.setText(str);
    }
    public void setText(String str) {
        // Order matters: setText fires undoable edits, so the list is cleared after it and the
        // loaded text cannot be undone. The menu is then refreshed to match.
        _txtArea.setText(str);
        _txtArea.setCaretPosition(0);
        _txtArray = null;
        _edits.clear();
        updateMenu();
    }
    public void appendText(String str) {
        // Unlike setText, appended text stays in the undo list.
        _txtArea.append(str);
        _txtArray = null;
    }
    public String getText() { return _txtArea.getText(); }
    public javax.swing.JTextArea getTextArea() { return _txtArea; }

    /** Called when the cancel button or the Close menu item is used.
     *  If text was modified then a dialog is used to ask the user if changes should be
     *  saved.  If changes should be saved, then the okAction is called.
     *  Otherwise we are just closing the dialog without saving.
     */
    void closeAction() {
        // Without edits, or when editing is off, the dialog closes at once as canceled.
        if (isModified() && _allowsEditing) {
            int rv = JOptionPane.showConfirmDialog(this, "Do you want to save the changes made?", "Save Changes", JOptionPane.YES_NO_CANCEL_OPTION);
            // YES saves through okAction and ends not canceled; CANCEL keeps the dialog open; NO,
            // or closing the prompt, falls through and discards.
            if (rv == JOptionPane.YES_OPTION)  {
                okAction();
                return;
            }
            else if (rv == JOptionPane.CANCEL_OPTION) {
                return;
            }
        }

        _canceled = true;
        dispose();
    }

    void okAction() {
        // OK never prompts; it saves only modified, editable text, and always disposes.
        if (isModified() && _allowsEditing) {
            saveAction();
        }
        _canceled = false;
        dispose();
    }
    public boolean isCanceled() { return _canceled; }

    /** Sets the text document */
    public void setTextDocument(Document doc) {
        if (doc != null) {
            _txtArea.getDocument().removeUndoableEditListener(this);
            _txtArea.setDocument(doc);
            doc.addUndoableEditListener(this);
        }
    }
    /** Display the search dialog (creates it if necessary) */
    public void displaySearchDialog() {
        // The find dialog and the F3 binding are created together, so F3 is registered only once.
        if (_findDialog == null) {
            _findDialog = new FindTextJDialog(this, true);
            // Case matching is forced on and locked, and wrap-around is turned off; search below
            // never wraps.
            _findDialog.setMatchCase(true);
            _findDialog.setMatchCaseEnabled(false);
            _findDialog.setWrapAroundEnabled(false);

            // Registers the F3 key shortcut on the content pane.
            ((JComponent) getContentPane()).registerKeyboardAction(
                   new FindNextAction(this),
                   KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true),
                   JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
        _findDialog.setVisible(true);
        // Nothing is searched when the find dialog reports it was canceled.
        if (_findDialog.isCanceled())
            return;

        search(_findDialog.isMatchCase(), _findDialog.getSearchDirection(), _findDialog.getSearchText());
    }

    /** Searches from the caret; direction 0 searches backward, 1 searches forward. */
    public void search(boolean matchCase, int direction, String search) {
        int index = -1;
        int pos = _txtArea.getCaretPosition();
        String txt = null;
        try {
            // Backward takes chars 0..pos-2. With the caret at 10 that is 9 chars, and a hit index
            // is already a document offset.
            if (direction == 0) {
                txt = new String(_txtArea.getText(0, pos-1));
            }
            else if (direction == 1) {
                // Forward takes pos to the end. With length 30 and the caret at 10 that is chars
                // 10..29, and a hit at 3 maps back to 3+10 = 13.
                int len = _txtArea.getText().length()- pos;
                txt = new String(_txtArea.getText(pos, len));
            }
        } catch (BadLocationException e) {
            System.out.println("badLocation " + e);
            return;
        }

        // Direction values other than 0 and 1 leave txt null and search nothing; so does an empty
        // slice.
        if (txt == null || txt.length() < 1)
            return;

        if (direction == 0) {
            index = txt.lastIndexOf(search);
        }
        else {
            index = txt.indexOf(search);
        }

        if (index > -1) {
            if (direction == 1) {
                 index += pos;
            }
            // Caret first, because setting the caret clears any selection; the match is selected
            // after it.
            _txtArea.setCaretPosition(index);
            _txtArea.setSelectionStart(index);
            _txtArea.setSelectionEnd(index+search.length());
        }
    }

    /* Called when an undoable edit happens; records it. */
    public void undoableEditHappened(UndoableEditEvent evt) {
        UndoableEdit edit = evt.getEdit();
        // Edits that can no longer be undone are not recorded.
        if (edit.canUndo())
            _edits.add(edit);
        updateMenu();
    }

    /* Synchronizes the menu items with undo/redo state.  */
    protected void updateMenu() {
        // Only the last recorded edit decides the item states and their tool tips.
        UndoableEdit lastEdit = getLastEdit();
        if (lastEdit != null) {
            _undoMenuItem.setEnabled(lastEdit.canUndo());
            _redoMenuItem.setEnabled(lastEdit.canRedo());
            _undoMenuItem.setToolTipText(lastEdit.getUndoPresentationName());
            _redoMenuItem.setToolTipText(lastEdit.getRedoPresentationName());
        }
        else {
            _undoMenuItem.setEnabled(false);
            _redoMenuItem.setEnabled(false);
            _undoMenuItem.setToolTipText(null);
            _redoMenuItem.setToolTipText(null);

        }
    }
    protected UndoableEdit popLastEdit() {
        if (_edits.size() == 0)
            return null;

        return (UndoableEdit)_edits.remove(_edits.size()-1);
    }
    protected UndoableEdit getLastEdit() {
        if (_edits.size() == 0)
            return null;

        return (UndoableEdit)_edits.get(_edits.size()-1);
    }

    /** Called when the printAction is performed (File->Print menu item). */
    public void printAction() {
        try
        {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setPrintable(this);
            if (!printJob.printDialog())
                return;

            // State read by print is reset only after the user confirms the print dialog, and
            // before print() starts calling back.
            _printDateStr = null;
            _printCache.clear();
            // StringTokenizer merges consecutive newlines, so blank lines are not printed.
            _printTokenizer = new StringTokenizer(_txtArea.getText(), "\n");
            printJob.print();
        }
        catch (PrinterException e)
        {
            e.printStackTrace();
            System.err.println("Printing error: " + e.toString());
        }
    }

    /** Implementation of the Printable interface.
     *
     * @param g The Graphics object for rendering the page
     * @param fmt The PageFormat to format the individual page.
     * @param pageIndex The page number to print.
     * @return PAGE_EXISTS or NO_SUCH_PAGE.
     * @throws PrinterException
     */
    public int print(Graphics g, PageFormat fmt, int pageIndex) throws PrinterException {
        String title = getTitle();
        if (_printDateStr == null)
            _printDateStr = new Date().toString().substring(4);

        // When no lines are left for a page not drawn before, the job ends.
        if (!_printTokenizer.hasMoreTokens() && !_printCache.containsKey(new Integer(pageIndex)))
            return Printable.NO_SUCH_PAGE;

        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(Color.black);
        g2d.setFont(new Font( "Helvetica", Font.PLAIN, 10 ));
        int lineHeight = g2d.getFontMetrics().getHeight();
        int fontHeight = 12;
        int fontDescent = g2d.getFontMetrics().getDescent();

        double x = fmt.getImageableX();
        double y = fmt.getImageableY();
        // Free space needed on the page.
        double freeSpace = fmt.getImageableHeight() - lineHeight;
        double width = fmt.getImageableWidth();
        double cWidth = _txtArea.getWidth();

        double scale = 1;
        if (cWidth >= width) {
            scale = width / cWidth;
        }

        int linesPerPage = (int)(freeSpace / (lineHeight + fontDescent));

        // Now take a margin into account
        linesPerPage -= 2;

        x = (int)fmt.getImageableX()+10;
        // The header baseline sits 12 points below the imageable top; text starts 36 points lower
        // and each line takes 12. Example: top 72 puts the header at 84 and the first line at 120.
        y = (int)fmt.getImageableY() + fontHeight;
        g.drawString(
                "File: " + title + ", Page: " + (pageIndex+1), (int)x, (int)y);

        y = y + fontHeight*3.;
        lineHeight = fontHeight;



        double maxY = fmt.getImageableY() + fmt.getImageableHeight();

        // Pages already printed are redrawn from the cache.
        List list = (List)_printCache.get(new Integer(pageIndex));
        if (list == null) {
            list = new ArrayList();
            _printCache.put(new Integer(pageIndex), list);
            // Lines are drawn while the next one fits above the imageable bottom; long lines are
            // not wrapped.
            while (y + lineHeight < maxY && _printTokenizer.hasMoreTokens()) {
                String value = _printTokenizer.nextToken();
                list.add(value);
                g.drawString(value, (int)x, (int)y);
                y += lineHeight;
            }
        }
        else {
            for (int i=0; i<list.size(); i++) {
                g.drawString((String)list.get(i), (int)x, (int)y);
                y += lineHeight;
            }
        }
        return Printable.PAGE_EXISTS;
    }

    /* Called to undo an edit. */
    public void undoAction() {
        // After undo the edit is kept only if it can still be undone; undone edits are not stored
        // anywhere else.
        UndoableEdit edit = popLastEdit();
        if (edit == null)
            return;

        edit.undo();
        if (edit.canUndo())
            _edits.add(edit);
        updateMenu();
    }

    public void cutAction()       { _txtArea.cut(); }
    public void copyAction()      { _txtArea.copy(); }
    public void pasteAction()     { _txtArea.paste(); }
    public void selectAllAction() { _txtArea.selectAll(); }
/* Saves the text to the record of the DBF file viewer, if there is one.  */
    public void saveAction() {
        // _dbfFileViewer is set only by the four-argument constructor; otherwise saving does
        // nothing.
        if (_dbfFileViewer != null)
            _dbfFileViewer.saveRecord(_record, _txtArea.getText());
    }

}
