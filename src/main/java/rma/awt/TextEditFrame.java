/*
 * Frame version of the text edit window: one TextEditPanel fills the content pane, and the public
 * methods forward to it. Constructors with a title pass it to both the base class and
 * createControls, while the no-argument one leaves the title unset. onWindowClosing marks the
 * panel canceled and disposes the frame.
 */
package rma.awt;

import hec.io.Identifier;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class TextEditFrame extends RmaJFrame {
    private TextEditPanel _editPanel;
    private boolean _canceled = false;

    /**
     * Creates a new TextEditFrame showing the text of the identifier
     */
    public TextEditFrame(String title, Identifier identifier) {
        this(title);
        readIdentifier(identifier);
    }

    /**
     * Creates a new TextEditFrame
     */
    public TextEditFrame(String title) {
        super(title);
        createControls(title);
    }

    /**
     * Creates a new TextEditFrame
     */
    public TextEditFrame() {
        // The base class's no-argument constructor runs implicitly, and a null title tells
        // createControls to leave the title alone.
        createControls(null);
    }

    protected void createControls(String title) {
        if (title != null)
            setTitle(title);
        getContentPane().setLayout(new GridBagLayout());

        // With false, the override below skips repositioning; pack at the end then replaces the
        // 500 by 360 size with the panel's preferred size.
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
        gbc.insets = GridBagInsets.insets(5, 5, 0, 0);
        getContentPane().add(_editPanel, gbc);

        // add listeners and pack
        this.addWindowListener(new TextEditFrameCloseListener(this));
        registerEnterKey(true);
        registerEscapeKey(true);
        pack();
    }

    /**
     * Every show first calls setLocation(), placing the frame again each time it becomes visible.
     */
    public void setVisible(boolean show) {
        if (show)
            setLocation();
        super.setVisible(show);
    }

    void onWindowClosing(WindowEvent e) {
        // Marking the panel canceled first means a caller checking isCanceled afterwards sees a
        // cancel.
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
        _editPanel.setEditable(editable);
    }

    public void setDescriptionLabel(String description) {
        _editPanel.setDescriptionLabel(description);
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

    void cancel() {
        _canceled = true;
        this.dispose();
    }

    void confirm() {
        _canceled = false;
        this.dispose();
    }

    /**
     * Returns the panel's flag, which onWindowClosing sets.
     */
    public boolean isCanceled() {
        return _editPanel.isCanceled();
    }

    public void setTextDocument(Document textDocument) {
        _editPanel.setTextDocument(textDocument);
    }
}
