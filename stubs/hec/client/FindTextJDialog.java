// Stand-in for hec.client.FindTextJDialog of the outside HEC library: a small find dialog that asks
// for the text to find, match case, wrap around and the direction; the caller does the search.
package hec.client;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindTextJDialog extends JDialog implements ActionListener
{
	private JTextField _text = new JTextField(20);
	private JCheckBox _matchCase = new JCheckBox("Match case");
	private JCheckBox _wrapAround = new JCheckBox("Wrap around");
	private JRadioButton _up = new JRadioButton("Up");
	private JRadioButton _down = new JRadioButton("Down", true);
	private JButton _find = new JButton("Find");
	private JButton _cancel = new JButton("Cancel");
	private boolean _canceled = true;

	public FindTextJDialog(JDialog owner, boolean modal)
	{
		super(owner, "Find", modal);
		buildControls();
	}

	public FindTextJDialog(JFrame owner, boolean modal)
	{
		super(owner, "Find", modal);
		buildControls();
	}

	private void buildControls()
	{
		getContentPane().setLayout(new GridLayout(0, 1));
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(new JLabel("Find what:"));
		row.add(_text);
		getContentPane().add(row);
		row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(_matchCase);
		row.add(_wrapAround);
		ButtonGroup direction = new ButtonGroup();
		direction.add(_up);
		direction.add(_down);
		row.add(_up);
		row.add(_down);
		getContentPane().add(row);
		row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		row.add(_find);
		row.add(_cancel);
		getContentPane().add(row);
		_find.addActionListener(this);
		_cancel.addActionListener(this);
		getRootPane().setDefaultButton(_find);
		pack();
	}

	/** Find closes the dialog as not canceled; Cancel and the window's close button as canceled. */
	public void actionPerformed(ActionEvent e)
	{
		_canceled = e.getSource() != _find;
		setVisible(false);
	}

	public void setVisible(boolean visible)
	{
		if (visible)
		{
			_canceled = true;
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(visible);
	}

	public boolean isCanceled() { return _canceled; }

	public void setSearchText(String text) { _text.setText(text); }

	public String getSearchText() { return _text.getText(); }

	public void setMatchCase(boolean matchCase) { _matchCase.setSelected(matchCase); }

	public boolean isMatchCase() { return _matchCase.isSelected(); }

	public void setMatchCaseEnabled(boolean enabled) { _matchCase.setEnabled(enabled); }

	public void setWrapAroundEnabled(boolean enabled) { _wrapAround.setEnabled(enabled); }

	public boolean isWrapAround() { return _wrapAround.isEnabled() && _wrapAround.isSelected(); }

	/** @return 1 to search forward (Down), 0 to search backward (Up) */
	public int getSearchDirection() { return _down.isSelected() ? 1 : 0; }
}
