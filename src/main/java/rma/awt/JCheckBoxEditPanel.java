/*
 * Pairs a check box with an "Edit..." button in one grid row: the box stretches across the left
 * column, and the button keeps its natural size at the right. Selection calls go to the box and
 * action listeners go to the button, so callers read the state and handle edits separately.
 */
package rma.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.UIManager;

public class JCheckBoxEditPanel extends LayoutPanel {

    private static final String uiClassID = "UnselectableJCheckBoxUI";

    static {
        // Runs once when the class loads, so UIManager already maps this custom UI class ID to the
        // delegate class name before any panel builds its box.
        UIManager.put(uiClassID, "rma.awt.plaf.UnselectableCheckBoxUI");
    }

    RmaJCheckBox _checkBox;
    JButton _button;

    public JCheckBoxEditPanel(String checkBoxText) {
	super(new GridBagLayout());
	buildControls(checkBoxText);
    }

    protected void buildControls(String checkBoxText) {
	_checkBox = new RmaJCheckBox(checkBoxText) {
		// Returning the custom ID makes the look-and-feel lookup use the entry registered above
		// instead of the standard check box UI.
		public String getUIClassID() {
		    return uiClassID;
		}
	    };
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = GridBagInsets.insets(0,5,0,5);
	add(_checkBox,gbc);
	_button = new JButton("Edit...");
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 1;
        gbc1.gridy = 0;
        gbc1.gridwidth = 1;
        gbc1.anchor = GridBagConstraints.NORTHEAST;
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.insets = GridBagInsets.insets(0,5,0,5);
	add(_button,gbc1);
    }

    public void setSelected (boolean state) {
	_checkBox.setSelected(state);
    }

    public boolean isSelected() {
	return _checkBox.isSelected();
    }

    public void addActionListener (ActionListener listener) {
	_button.addActionListener(listener);
    }

    public void removeActionListener (ActionListener listener) {
	_button.removeActionListener(listener);
    }
}
