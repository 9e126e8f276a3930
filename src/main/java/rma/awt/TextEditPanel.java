/*
 * Lays out a description label, a word-wrapping text area in a scroll pane, and a button panel in
 * three rows of one column. It keeps a canceled flag that the enclosing dialog or frame sets on
 * window closing, plus an optional document listener for scroll-on-append. Whenever the text area
 * gets a new document, through readIdentifier or setTextDocument, that listener is moved from the
 * old document to the new one so scrolling keeps working.
 */
package rma.awt;

import hec.io.Identifier;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * GUI for a text edit panel.
 */
public class TextEditPanel extends JPanel {
    private boolean _canceled = false;
    private boolean _scrollOnAppend = false;
    JPanel jPanel1;
    ButtonCmdPanel _cmdPanel;
    JLabel _descriptionLbl;
    RmaJTextArea _txtArea;
    JScrollPane _textAreaScrollPane;
    /**
     * Non-null only while scroll-on-append is on; Swing's AbstractDocument ignores a null listener
     * in add and remove, so the moves below do nothing when it is off.
     */
    DocumentListener _documentListener;

    public TextEditPanel(Identifier identifier) {
        this();
        this.readIdentifier(identifier);
    }

    public TextEditPanel() {
        super(new GridBagLayout());
        createControls();
    }

    protected void createControls() {
        _descriptionLbl = new JLabel("");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = GridBagInsets.insets(5, 5, 0, 0);
        // ipadx adds 300 pixels to the label's minimum width, so its row keeps that width even
        // with the empty starting text.
        gbc.ipadx = 300;
        this.add(_descriptionLbl, gbc);

        _txtArea = new RmaJTextArea(30, 80);
        _txtArea.setWrapStyleWord(true);
        _txtArea.setLineWrap(true);
        _txtArea.setDragEnabled(true);
        _textAreaScrollPane = new JScrollPane(_txtArea);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.weightx = 1.0;
        gbc2.weighty = 1.0;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.insets = GridBagInsets.insets(5, 5, 5, 5);
        this.add(_textAreaScrollPane, gbc2);

        // Default command panel; setEditable(false) swaps it for the Close-only one.
        addCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);

        _txtArea.requestDefaultFocus();
    }

    protected void addCmdPanel(int styleBits) {
        // Removing the old panel first keeps a single button panel in row 2, since setEditable
        // calls this on every change; each new panel gets its own CmdPanelListener.
        if (_cmdPanel != null) {
            this.remove(_cmdPanel);
            _cmdPanel = null;
        }
        _cmdPanel = new ButtonCmdPanel(styleBits);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = GridBagInsets.insets(5, 5, 0, 5);
        this.add(_cmdPanel, gbc);
        _cmdPanel.addCmdPanelListener(new CmdPanelListener(this));
    }

    /**
     * Reads the text of the identifier into the text area
     */
    public void readIdentifier(Identifier id) {
        // A null identifier or file returns silently and leaves the current text unchanged.
        if (id == null)
            return;
        if (id.getFile() == null)
            return;

        try {
            // JTextComponent.read installs a new Document, so a listener added earlier by
            // setScrollOnAppend is moved to it. Read failures are printed, never thrown.
            Document old = _txtArea.getDocument();
            _txtArea.read(id.getFile().getBufferedReader(), null);
            // The old document was captured before read, since afterwards getDocument returns the
            // new one.
            old.removeDocumentListener(_documentListener);
            _txtArea.getDocument().addDocumentListener(_documentListener);
        } catch (Exception ex) {
            System.out.println("Error reading from Identifier.  " + ex);
        }
    }


    public void setEditable(boolean editable) {
        _txtArea.setEditable(editable);
        // Read-only gets the Close-only panel, editable the default one.
        addCmdPanel(editable ? ButtonCmdPanel.OK_CANCEL_BUTTONS : ButtonCmdPanel.CLOSE_BUTTON);
    }

    public void setDescriptionLabel(String description) {
        // A null description keeps the current label text; an empty string clears it.
        if (description == null)
            return;

        _descriptionLbl.setText(description);
    }

    public void setText(String text) {
        _txtArea.setText(text);

        // Puts the caret, and so the view, at the start of the new text.
        _txtArea.setCaretPosition(0);
    }

    public void setToolTipTextDisabled(boolean disable) {
        _txtArea.setToolTipTextDisabled(disable);
    }

    public boolean getToolTipTextDisabled() {
        return _txtArea.getToolTipTextDisabled();
    }

    public boolean getScrollOnAppend() {
        return _scrollOnAppend;
    }

    /**
     * Determines whether new text will be scrolled to the end.
     */
    public void setScrollOnAppend(boolean scrollOnAppend) {
        // Enabling twice keeps one listener because of the null check; disabling removes it and
        // clears the field, so a later enable creates a new one.
        if (scrollOnAppend && _documentListener == null) {
            _documentListener = new ScrollOnAppendListener(this);
            _txtArea.getDocument().addDocumentListener(_documentListener);
        } else if (!scrollOnAppend) {
            _txtArea.getDocument().removeDocumentListener(_documentListener);
            _documentListener = null;

        }
        _scrollOnAppend = scrollOnAppend;
    }

    /**
     * Deferred with invokeLater so the scroll runs on the event thread after the current document
     * change has been handled.
     */
    void scrollToEndLater() {
        // fire off task to scroll to bottom
        SwingUtilities.invokeLater(new ScrollToEndTask(this));
    }

    public void appendText(String text) {
        // append goes through the document, so the scroll-on-append listener, if installed, is
        // notified of the insert.
        _txtArea.append(text);
    }

    public String getText() {
        return _txtArea.getText();
    }

    public JTextArea getTextArea() {
        return _txtArea;
    }

    void markCanceled() {
        _canceled = true;
    }

    void clearCanceled() {
        _canceled = false;
    }

    public boolean isCanceled() {
        return _canceled;
    }

    public void setTextDocument(Document textDocument) {
        // A null document is ignored and the current one kept; a scroll-on-append listener moves
        // to the new one.
        if (textDocument != null) {
            // Removal must come before setDocument, because getDocument returns the new document
            // afterwards.
            _txtArea.getDocument().removeDocumentListener(_documentListener);
            _txtArea.setDocument(textDocument);
            textDocument.addDocumentListener(_documentListener);
        }
        return;
    }
}
