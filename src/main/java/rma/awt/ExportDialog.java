package rma.awt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *  This dialog displays the options for exporting records.
 *
 *
 */
public class ExportDialog extends RMAJDialog implements ExportConstants {

    /**
     *  A flag used to determine if the user had cancelled the operation.
     */
    boolean _canceled;

    /**
     *  The combo box used to select the delimiter character to separate
     *  fields while exporting.
     *
     *
     */
    private RmaJComboBox _delimiterCombo;

    /**
     *  The check box which, when selected, indicates that string values should
     *  be enclosed within quotes.
     *
     *
     */
    private RmaJCheckBox _quotedStringsCB;

    /**
     *  The check box which, when selected, indicates that a title should be
     *  exported.
     *
     *
     */
    RmaJCheckBox _titleCB;

    /**
     *  The text field used to edit the title.
     *
     *
     */
    RmaJTextField _titleField;

    /**
     *  Panel holding the command buttons.
     */
    private ButtonCmdPanel _cmdPanel;

    /**
     *  Creates the dialog, using the parent's title as the default title.
     */
    public ExportDialog(Frame parent) {
        // buildControls() has to run before the title is copied because it creates _titleField.
        // With a null parent the field stays empty.
        super(parent, true);
        buildControls();
        if (parent != null) {
            _titleField.setText(parent.getTitle());
        }
    }

    /**
     *  Creates the dialog, using the parent's title as the default title.
     */
    public ExportDialog(Dialog parent) {
        super(parent, true);
        buildControls();
        if (parent != null) {
            _titleField.setText(parent.getTitle());
        }
    }

    /**
     *  Adds the objects to the container in a Grid Bag fashion for layout.
     */
    protected void buildControls() {
        getContentPane().setLayout(new GridBagLayout());

        this.setTitle("Export Options");

        JLabel delimiterLabel = new JLabel("Field Delimiter:", SwingConstants.RIGHT);

        GridBagConstraints gb1 = new GridBagConstraints();

        gb1.gridx = 0;
        gb1.gridy = 0;
        gb1.gridwidth = 1;
        gb1.anchor = GridBagConstraints.NORTHWEST;
        gb1.fill = GridBagConstraints.HORIZONTAL;
        gb1.insets = GridBagInsets.DEFAULT;

        getContentPane().add(delimiterLabel, gb1);

        // The selected index of this combo is used directly as an index into
        // ExportConstants.DELIMITERS. DELIMITER_LABELS and DELIMITERS must therefore list the same
        // delimiters in the same order.
        _delimiterCombo = new RmaJComboBox(ExportConstants.DELIMITER_LABELS);

        GridBagConstraints gb13 = new GridBagConstraints();

        gb13.gridx = 1;
        gb13.gridy = 0;
        gb13.gridwidth = 1;
        gb13.weightx = 1.0;
        gb13.anchor = GridBagConstraints.NORTHWEST;
        gb13.fill = GridBagConstraints.HORIZONTAL;
        gb13.insets = GridBagInsets.DEFAULT;

        getContentPane().add(_delimiterCombo, gb13);

        _quotedStringsCB = new RmaJCheckBox("Quoted Strings");

        GridBagConstraints gb16 = new GridBagConstraints();

        gb16.gridx = 0;
        gb16.gridy = 2;
        gb16.gridwidth = 2;
        gb16.weightx = 1.0;
        gb16.anchor = GridBagConstraints.NORTHWEST;
        gb16.fill = GridBagConstraints.HORIZONTAL;
        gb16.insets = GridBagInsets.insets(5, 5, 0, 5);

        getContentPane().add(_quotedStringsCB, gb16);

        // The title check box and field sit in this nested GridBagLayout panel, so their gridx and
        // gridy values count within the panel, not the dialog's grid.
        JPanel titlePanel =
                    new JPanel(new GridBagLayout());

        GridBagConstraints gb51 = new GridBagConstraints();

        gb51.gridx = 0;
        gb51.gridy = 6;
        gb51.gridwidth = 2;
        gb51.weightx = 1.0;
        gb51.anchor = GridBagConstraints.NORTHWEST;
        gb51.fill = GridBagConstraints.HORIZONTAL;
        gb51.insets = GridBagInsets.insets(0, 0, 0, 0);

        getContentPane().add(titlePanel, gb51);

        _titleCB = new RmaJCheckBox("Print Title:");

        GridBagConstraints gb14 = new GridBagConstraints();

        gb14.gridx = 0;
        gb14.gridy = 6;
        gb14.gridwidth = 1;
        gb14.weightx = 1.0;
        gb14.anchor = GridBagConstraints.NORTHWEST;
        gb14.fill = GridBagConstraints.HORIZONTAL;
        gb14.insets = GridBagInsets.insets(5, 5, 0, 5);

        titlePanel.add(_titleCB, gb14);

        _titleField = new RmaJTextField(17);
        // Starts disabled. getExportOptions reads its text only while _titleCB is selected.
        _titleField.setEnabled(false);

        GridBagConstraints gb15 = new GridBagConstraints();

        gb15.gridx = 2;
        gb15.gridy = 6;
        gb15.gridwidth = 1;
        gb15.weightx = 1.0;
        gb15.anchor = GridBagConstraints.NORTHWEST;
        gb15.fill = GridBagConstraints.HORIZONTAL;
        gb15.insets = GridBagInsets.insets(5, 5, 0, 5);

        titlePanel.add(_titleField, gb15);

        _cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);

        GridBagConstraints gb18 = new GridBagConstraints();

        gb18.gridx = 0;
        gb18.gridy = 7;
        gb18.gridwidth = 3;
        gb18.weightx = 1.0;
        gb18.anchor = GridBagConstraints.SOUTHWEST;
        gb18.fill = GridBagConstraints.HORIZONTAL;
        gb18.insets = GridBagInsets.insets(5, 5, 0, 5);

        getContentPane().add(_cmdPanel, gb18);
        ExportCmdListener cmdListener = new ExportCmdListener(this);
        _cmdPanel.addCmdPanelListener(cmdListener);
        addWindowListener(cmdListener);
        _titleCB.addActionListener(new TitleCheckListener(this));

        registerEnterKey(true);
        registerEscapeKey(true);

        // The dialog keeps its packed preferred size, since it cannot be resized afterwards.
        pack();
        setSize(getPreferredSize());
        setResizable(false);
    }

/**
 *  Method that is used to determine if user canceled the dialog.
 *
 *@return    true if the user has canceled the dialog
 */
    public boolean isCanceled() {
        return _canceled;
    }

    /**
     * Builds the options from the current state of the controls. The delimiter combo needs a
     * selection, because an index of -1 would throw ArrayIndexOutOfBoundsException. When the title
     * box is unchecked, title keeps whatever default ExportOptions gives it, even if the field
     * holds text.
     */
    public ExportOptions getExportOptions() {
        ExportOptions eo = new ExportOptions();

        eo.delimiter = ExportConstants.DELIMITERS[_delimiterCombo.getSelectedIndex()];
        eo.quotedStrings = _quotedStringsCB.isSelected();
        if (_titleCB.isSelected()) {
            eo.title = _titleField.getText();
        }
        return eo;
    }
}
