/*
 * Dialog that places one TextEditPanel across its content pane and forwards nearly every public
 * call to it. Every constructor passes through one of the two (parent, modal) forms, which build
 * the controls before any title is set or file is read. TextEditDlg_WindowClosing marks the panel
 * canceled and disposes the dialog, and isCanceled reports that panel flag.
 */
package rma.awt;

import hec.io.Identifier;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class TextEditDlg extends RMAJDialog {
    private TextEditPanel _editPanel;
    private boolean _canceled = false;

    /**
     * Creates a new TextEditDlg showing the text of the identifier
     */
    public TextEditDlg(Frame parent, String title, boolean modal, Identifier identifier) {
        // Chaining first means the panel exists before readIdentifier runs; a null identifier, or
        // one with no file, leaves the text empty.
        this(parent, modal);
        setTitle(title);
        readIdentifier(identifier);
    }

    /**
     * Creates a new TextEditDlg showing the text of the identifier
     */
    public TextEditDlg(Dialog parent, String title, boolean modal, Identifier identifier) {
        this(parent, modal);
        setTitle(title);
        readIdentifier(identifier);
    }

    /**
     * Creates a new TextEditDlg
     */
    public TextEditDlg(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Creates a new TextEditDlg
     */
    public TextEditDlg(Dialog parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Creates a new TextEditDlg
     */
    public TextEditDlg(Frame parent, boolean modal) {
        // Every constructor ends up here or in the Dialog form below, so createControls runs for
        // each of them.
        super(parent, modal);
        createControls();
    }

    public TextEditDlg(Dialog parent, boolean modal) {
        super(parent, modal);
        createControls();
    }

    protected void createControls() {
        // This placeholder title is replaced by the constructors that take a title.
        this.setTitle("TextEditDlg");
        getContentPane().setLayout(new GridBagLayout());

        // This calls the override below with false, so no repositioning happens here.
        setVisible(false);
        setSize(500, 360);
        setLocation();

        _editPanel = new TextEditPanel();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = GridBagInsets.insets(0, 0, 5, 0);
        getContentPane().add(_editPanel, gbc);

        // add listeners and pack
        this.addWindowListener(new TextEditDlgCloseListener(this));
        registerEnterKey(true);
        registerEscapeKey(true);
        // pack resizes the dialog to the panel's preferred size, replacing the 500 by 360 set
        // above; the text area asks for 30 rows by 80 columns.
        pack();
    }

    /**
     * Every show first calls setLocation(), so the dialog is placed again each time it becomes
     * visible.
     */
    public void setVisible(boolean show) {
        if (show)
            setLocation();
        super.setVisible(show);
    }

    void TextEditDlg_WindowClosing(WindowEvent e) {
        // Marking the panel canceled before disposing means a caller checking isCanceled
        // afterwards sees a cancel.
        _editPanel.markCanceled();
        this.dispose();
    }

    /**
     * Reads the text of the identifier into the text area
     */
    public void readIdentifier(Identifier id) {
        _editPanel.readIdentifier(id);
    }


    public void setEditable(boolean editable) {
        // The panel also swaps its buttons: OK and Cancel when editable, Close only when not.
        _editPanel.setEditable(editable);
    }

    public void setDescriptionLabel(String description) {
        _editPanel.setDescriptionLabel(description);
    }

    public void setToolTipTextDisabled(boolean disable) {
        _editPanel.setToolTipTextDisabled(disable);
    }

    public boolean getToolTipTextDisabled() {
        return _editPanel.getToolTipTextDisabled();
    }

    /**
     * Determines whether new text will be scrolled to the end.
     */
    public void setScrollOnAppend(boolean scrollOnAppend) {
        _editPanel.setScrollOnAppend(scrollOnAppend);
    }

    public void setText(String text) {
        _editPanel.setText(text);
    }

    public void appendText(String text) {
        _editPanel.appendText(text);
    }

    public String getText() {
        return _editPanel.getText();
    }

    public JTextArea getTextArea() {
        return _editPanel.getTextArea();
    }

    void CmdCancel_Action() {
        _canceled = true;
        this.dispose();
    }

    void CmdOk_Action() {
        _canceled = false;
        this.dispose();
    }

    /**
     * Returns the panel's flag, which TextEditDlg_WindowClosing sets.
     */
    public boolean isCanceled() {
        return _editPanel.isCanceled();
    }

    /**
     * The panel ignores a null document.
     */
    public void setTextDocument(Document textDocument) {
        _editPanel.setTextDocument(textDocument);
    }
}
