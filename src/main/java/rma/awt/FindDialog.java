/*
 * Builds a find form whose Find Next button reads the match text, a direction chosen from All, Up
 * or Down, and the case and whole-word boxes, then hands the search to the FindListener given at
 * construction. The listener does the matching and selection and returns whether anything was
 * found. Close only hides the dialog, so the same instance and its entries can be shown again.
 * Window events and key presses in the text field go to separate listener objects built with this
 * dialog.
 */
package rma.awt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.awt.event.CommandActionListener;

/**
 *  Dialog for searching records that match a text.
 *
 *
 */
public class FindDialog extends RMAJDialog {
    /**
     * Receives every search request; findNext calls it directly, so it must not be null when Find
     * Next is pressed (the resulting exception would only be caught and printed).
     */
    FindListener _findListener;

    RmaJTextField _matchTextField;

    RmaJComboBox _searchTypeCombo;

    RmaJCheckBox _caseSensitiveCheckBox;

    RmaJCheckBox _wholeWordCheckBox;

    JButton _findNext;

    /**
     * Direction labels; findNext compares the combo's selected item against these same constants
     * with equals, so the labels shown and the branch taken are tied to these strings.
     */
    final static String ALL = "All";

    final static String UP = "Up";

    final static String DOWN = "Down";

    static final Object[] SEARCH_TYPES = new Object[] {
                ALL,
                UP,
                DOWN};

    public FindDialog(Frame owner, boolean modal, FindListener l) {
        super(owner, modal);
        _findListener = l;
        buildControls();
    }

    public FindDialog(Dialog owner, FindListener l) {
        // Modality is copied from the owner, so owner must not be null here.
        super(owner, owner.isModal());
        _findListener = l;
        buildControls();
    }

    private void buildControls() {
        setTitle("Find");
        getContentPane().setLayout(new GridBagLayout());
        JLabel findLabel = new JLabel("Find what:");

        GridBagConstraints gb1 = new GridBagConstraints();

        gb1.gridx = 0;
        gb1.gridy = 0;
        gb1.insets = GridBagInsets.DEFAULT;
        gb1.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(findLabel, gb1);

        _matchTextField = new RmaJTextField();

        GridBagConstraints gb2 = new GridBagConstraints();

        gb2.gridx = 1;
        gb2.gridy = 0;
        gb2.weightx = 2.0;
        gb2.gridwidth = 2;
        gb2.fill = GridBagConstraints.HORIZONTAL;
        gb2.insets = GridBagInsets.DEFAULT;
        gb2.anchor = GridBagConstraints.NORTHWEST;
        // Internal padding of 250 pixels widens the text field beyond its preferred width.
        gb2.ipadx = 250;
        getContentPane().add(_matchTextField, gb2);

        JLabel searchLabel = new JLabel("Search:");

        GridBagConstraints gb3 = new GridBagConstraints();

        gb3.gridx = 0;
        gb3.gridy = 1;
        gb3.insets = GridBagInsets.DEFAULT;
        gb3.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(searchLabel, gb3);

        _searchTypeCombo = new RmaJComboBox(SEARCH_TYPES);
        // The dialog starts on All.
        _searchTypeCombo.setSelectedIndex(0);

        GridBagConstraints gb4 = new GridBagConstraints();

        gb4.gridx = 1;
        gb4.gridy = 1;
        gb4.fill = GridBagConstraints.NONE;
        gb4.insets = GridBagInsets.DEFAULT;
        gb4.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(_searchTypeCombo, gb4);

        _caseSensitiveCheckBox = new RmaJCheckBox("Match case");
        _caseSensitiveCheckBox.setMnemonic('M');

        GridBagConstraints gb5 = new GridBagConstraints();

        gb5.gridx = 0;
        gb5.gridy = 2;
        gb5.fill = GridBagConstraints.HORIZONTAL;
        gb5.insets = GridBagInsets.DEFAULT;
        gb5.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(_caseSensitiveCheckBox, gb5);

        _wholeWordCheckBox = new RmaJCheckBox("Find whole word only");
        _wholeWordCheckBox.setMnemonic('W');

        GridBagConstraints gb6 = new GridBagConstraints();

        gb6.gridx = 0;
        gb6.gridy = 3;
        // This row takes all spare vertical space, keeping the rows above packed at the top.
        gb6.weighty = 1.0;
        gb6.fill = GridBagConstraints.HORIZONTAL;
        gb6.insets = GridBagInsets.DEFAULT;
        gb6.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(_wholeWordCheckBox, gb6);

        _findNext = new JButton("Find Next");
        // The listener is given this dialog and the name findNext, which matches the public method
        // below.
        _findNext.addActionListener(
                new CommandActionListener(this, "findNext"));
        // As the default button, Find Next runs when Enter is pressed in the dialog.
        getRootPane().setDefaultButton(_findNext);

        GridBagConstraints gb7 = new GridBagConstraints();

        gb7.gridx = 3;
        gb7.gridy = 0;
        gb7.fill = GridBagConstraints.HORIZONTAL;
        gb7.insets = GridBagInsets.DEFAULT;
        gb7.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(_findNext, gb7);

        JButton close = new JButton("Close");
        close.addActionListener(
                new CommandActionListener(this, "close"));

        GridBagConstraints gb8 = new GridBagConstraints();

        gb8.gridx = 3;
        gb8.gridy = 1;
        gb8.fill = GridBagConstraints.HORIZONTAL;
        gb8.insets = GridBagInsets.DEFAULT;
        gb8.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(close, gb8);

        addWindowListener(new FindWindowListener(this));

        _matchTextField.addKeyListener(new FindKeyListener(this));
    }

    /**
     *  Searches in the selected direction and reports when nothing is found.
     */
    public void findNext() {
        try {
            String matchStr = _matchTextField.getText();
            boolean wholeWords = _wholeWordCheckBox.isSelected();
            boolean caseSensitive = _caseSensitiveCheckBox.isSelected();

            Object searchDir = _searchTypeCombo.getSelectedItem();
            boolean found = false;

            // All calls selectFirstRecord with true, Up calls selectLastRecord, and anything else,
            // Down included, calls selectFirstRecord with false.
            if (searchDir.equals(ALL)) {
                found = _findListener.selectFirstRecord(matchStr, true,
                        wholeWords, caseSensitive);
            }
            else if (searchDir.equals(UP)) {
                found = _findListener.selectLastRecord(matchStr, wholeWords,
                        caseSensitive);
            }
            else {
                found = _findListener.selectFirstRecord(matchStr, false,
                        wholeWords, caseSensitive);
            }

            if (!found) {
                // A failed search is reported in a message box parented to this dialog's parent,
                // for example "abc not found".
                JOptionPane.showMessageDialog(getParent(), matchStr + " not found");
            }
        }
        catch (Exception e) {
            // Any exception, including one thrown by the listener, is printed and not rethrown, so
            // the dialog stays open.
            e.printStackTrace();
        }
    }

    public void close() {
        setVisible(false);
    }

    public void setWholeWordCheckBoxText(String s) {
        _wholeWordCheckBox.setText(s);
    }

}
