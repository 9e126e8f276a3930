/*
 * A dialog that lists the system's font families beside a style combo and an editable size combo,
 * and previews the current choice. It builds and shows itself inside the constructor, so a modal
 * chooser's constructor returns only after OK or Cancel. getSelectedFont then gives the font
 * captured at OK, or null. Each change to family, style or size redraws the preview from
 * currentFont.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog to pick a font family, style and size. It shows itself when made; getSelectedFont gives
 * the font picked with OK, or null after Cancel.
 */
class FontChooser extends JDialog implements ActionListener, ListSelectionListener
{
	/**
	 * The index order matches Font.PLAIN 0, BOLD 1, ITALIC 2 and BOLD|ITALIC 3, so the selected
	 * index is used directly as the style.
	 */
	static final String[] STYLES = { "Plain", "Bold", "Italic", "Bold Italic" };
	static final Integer[] SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36, 48, 72 };

	JList _family = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	JComboBox _style = new JComboBox(STYLES);
	JComboBox _size = new JComboBox(SIZES);
	JLabel _preview = new JLabel("AaBbYyZz 0123", JLabel.CENTER);
	JButton _ok = new JButton("OK");
	JButton _cancel = new JButton("Cancel");
	private Font _selected;

	FontChooser(Dialog owner, String title, boolean modal, Font font)
	{
		super(owner, title, modal);
		init(font);
	}

	FontChooser(Frame owner, String title, boolean modal, Font font)
	{
		super(owner, title, modal);
		init(font);
	}

	private void init(Font font)
	{
		if (font == null) font = _preview.getFont();
		_family.setSelectedValue(font.getFamily(), true);
		_style.setSelectedIndex(font.getStyle());
		_size.setEditable(true);
		_size.setSelectedItem(font.getSize());
		_family.addListSelectionListener(this);
		_style.addActionListener(this);
		_size.addActionListener(this);
		_ok.addActionListener(this);
		_cancel.addActionListener(this);

		JPanel choices = new JPanel(new FlowLayout(FlowLayout.LEFT));
		choices.add(_style);
		choices.add(_size);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(_ok);
		buttons.add(_cancel);
		JPanel south = new JPanel(new BorderLayout());
		south.add(_preview, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(choices, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_family), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		_preview.setFont(currentFont());
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** @return the font picked with OK, or null if the dialog was cancelled */
	Font getSelectedFont()
	{
		return _selected;
	}

	Font currentFont()
	{
		Object family = _family.getSelectedValue();
		Object size = _size.getSelectedItem();
		// A size typed into the editable combo arrives as a String and is parsed. Text that is not
		// a whole number throws NumberFormatException, which actionPerformed catches.
		int points = size instanceof Integer ? ((Integer)size).intValue() : Integer.parseInt(size.toString().trim());
		// When no family is selected, the logical Dialog font family is used.
		return new Font(family == null ? Font.DIALOG : family.toString(), _style.getSelectedIndex(), points);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		_preview.setFont(currentFont());
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Any source other than OK and Cancel, such as the style or size combo, only updates
			// the preview and leaves the dialog open.
			if (e.getSource() == _ok) _selected = currentFont();
			else if (e.getSource() != _cancel)
			{
				_preview.setFont(currentFont());
				return;
			}
		}
		catch (NumberFormatException ex)
		{
			// A size that fails to parse keeps the dialog open, so OK with a bad size neither
			// records a font nor closes the dialog.
			return;
		}
		dispose();
	}
}
