/*
 * Dialog that edits a WheelConfig: the constructor copies sensitivity, reverse direction,
 * orientation and target mode into the controls, loads the key-to-action map into an
 * ActionsTableModel, then builds the layout and attaches the button listeners. The controls are
 * private, and package-level static getters hand them, the model and the config to other classes
 * in the package, as ActionsTableModel does with getConfig. The model is created during field
 * initialization, before conf is assigned, so it must not read the config until the constructor
 * calls loadFromMap.
 */
package rma.awt.wheel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class WheelToolDialog extends JDialog {
	private JPanel panelCenter = new JPanel();
	private JPanel panelOptions = new JPanel();
	private JPanel panelButtons = new JPanel();
	private JPanel panelWhat = new JPanel();
	private JPanel panelHow = new JPanel();
	
	private JLabel labelSensitivity = new JLabel("Sensitivity:");
	/**
	 * Range 0 to 100; the constructor sets it straight from conf.scaleFactor.
	 */
	private JSlider sliderSensitivity = new JSlider(0, 100);
	private JCheckBox checkReverse = new JCheckBox("Reverse scrolling direction");
	private JCheckBox checkFollowBar = new JCheckBox("Orientation according to scrollbar under cursor");
	
	private JRadioButton radioScrollCursor = new JRadioButton("Component under cursor");
	private JRadioButton radioScrollFocused= new JRadioButton("Focused component");
	private JRadioButton radioScrollEditor = new JRadioButton("Editor");

	private JButton buttonOK = new JButton("OK");
	private JButton buttonCancel = new JButton("Cancel");
	private JTable tableActions;
	private JButton buttonAdd = new JButton("Add");
	private JButton buttonDelete = new JButton("Delete");
	private ButtonGroup group = new ButtonGroup();
	
	private ActionsTableModel model = new ActionsTableModel(this);
	private WheelConfig conf;
	
	public WheelToolDialog(Frame frame, final WheelConfig conf) {
		super(frame);
		try {
			this.conf = conf;
			sliderSensitivity.setValue(conf.scaleFactor);
			checkReverse.setSelected(conf.invertWheel);
			checkFollowBar.setSelected(conf.useOrientation);
			// 1 = editor, 2 = focused component, 3 = component under cursor
			switch(conf.targetMode) {
				// A targetMode other than 1, 2 or 3 leaves no radio button selected.
				case 2: radioScrollFocused.setSelected(true); break;
				case 3: radioScrollCursor.setSelected(true); break;
				case 1: radioScrollEditor.setSelected(true); break;
			}
			// Grouping makes the three buttons mutually exclusive; the selection made before
			// grouping still holds because at most one button was selected.
			group.add(radioScrollCursor);
			group.add(radioScrollEditor);
			group.add(radioScrollFocused);
			// Must come after conf is assigned, because loadFromMap reads the dialog's config
			// through getConfig.
			model.loadFromMap(conf.scrollModes);
			
			initLayout();
			initListeners();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initLayout() {
		sliderSensitivity.setMinorTickSpacing(10);
		sliderSensitivity.setPaintTicks(true);
		
		panelOptions.setLayout(new GridBagLayout());
		// Row 0 holds the label in column 0 and the slider across columns 1 and 2, which alone
		// takes extra width; the two check boxes sit on rows 1 and 2 spanning all three columns.
		GridBagConstraints c = new GridBagConstraints(
				0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0);
		panelOptions.add(labelSensitivity, c);
		c.weightx = 1.0;
		c.gridx = 1; c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		panelOptions.add(sliderSensitivity, c);
		c.gridx = 0; c.gridwidth = 3; c.gridy++;
		panelOptions.add(checkReverse, c); c.gridy++;
		panelOptions.add(checkFollowBar, c);
		
		panelWhat.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "What to scroll"));
		panelWhat.setLayout(new FlowLayout());
		panelWhat.add(radioScrollCursor, null);
		panelWhat.add(radioScrollFocused, null);
		panelWhat.add(radioScrollEditor, null);
		
		panelHow.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "How to scroll"));
		panelHow.setLayout(new BorderLayout());
		
		tableActions = new JTable(model);
		JComboBox combo = new JComboBox();
		for (int i = 0; i < ActionNames.names.length; i++) {
			combo.addItem(ActionNames.names[i]);
		}
		// Looks the column up by its header value, so this depends on the model naming the third
		// column "Action"; the combo lists the same ActionNames.names that setValueAt matches
		// against.
		tableActions.getColumn("Action").setCellEditor(new DefaultCellEditor(combo));
		JScrollPane scrollActions = new JScrollPane(tableActions);		
		// Five equal rows holding only two buttons keep Add and Delete at the top, each one fifth
		// of the panel height.
		JPanel panelButtonsAction = new JPanel(new GridLayout(5, 1));
		panelButtonsAction.add(buttonAdd);
		panelButtonsAction.add(buttonDelete);
		panelHow.add(panelButtonsAction, BorderLayout.EAST);
		
		panelButtons.setLayout(new GridLayout(1, 2));
		panelButtons.add(buttonOK, null);
		panelButtons.add(buttonCancel, null);
		
		panelCenter.setLayout(new BorderLayout());
		panelCenter.add(panelWhat, BorderLayout.NORTH);
		panelCenter.add(panelHow, BorderLayout.CENTER);

		EmptyBorder eb = new EmptyBorder(5,5,5,5);
		panelCenter.setBorder(eb);
		panelOptions.setBorder(eb);
		panelButtons.setBorder(eb);

		// The cast relies on the content pane being a JComponent, which holds for JDialog's
		// default pane.
		JComponent cp = (JComponent)getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(panelOptions, BorderLayout.NORTH);
		cp.add(panelCenter, BorderLayout.CENTER);
		cp.add(panelButtons, BorderLayout.SOUTH);

		this.setTitle("Wheel (0.85)");
		pack();
		
		panelHow.add(scrollActions, BorderLayout.CENTER);
	}
	
	private void initListeners() {
		buttonOK.addActionListener(new OkListener(this));
		buttonCancel.addActionListener(new CancelListener(this));
		buttonAdd.addActionListener(new AddActionListener(this));
		buttonDelete.addActionListener(new DeleteActionListener(this));
	}
	
	/**
	 * Standalone entry point that shows the dialog for a default WheelConfig, owned by a new,
	 * invisible Frame.
	 */
	public static void main(String[] args) {
		WheelToolDialog dialog = new WheelToolDialog(new Frame(), new WheelConfig());
		dialog.setVisible(true);
	}

	/**
	 * Static rather than instance getters; each returns the named private field of the given
	 * dialog.
	 */
	static WheelConfig getConfig(WheelToolDialog dialog) {
		return dialog.conf;
	}

	static JSlider getSliderSensitivity(WheelToolDialog dialog) {
		return dialog.sliderSensitivity;
	}

	static JCheckBox getCheckReverse(WheelToolDialog dialog) {
		return dialog.checkReverse;
	}

	static JCheckBox getCheckFollowBar(WheelToolDialog dialog) {
		return dialog.checkFollowBar;
	}

	static JRadioButton getRadioScrollCursor(WheelToolDialog dialog) {
		return dialog.radioScrollCursor;
	}

	static JRadioButton getRadioScrollEditor(WheelToolDialog dialog) {
		return dialog.radioScrollEditor;
	}

	static JRadioButton getRadioScrollFocused(WheelToolDialog dialog) {
		return dialog.radioScrollFocused;
	}

	static ActionsTableModel getModel(WheelToolDialog dialog) {
		return dialog.model;
	}

	static JTable getTableActions(WheelToolDialog dialog) {
		return dialog.tableActions;
	}
}
