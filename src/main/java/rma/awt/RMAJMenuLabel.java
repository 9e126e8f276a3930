/*
 * A label drawn with the look and feel's menu item font, colors and border, so it sits among menu
 * items. Its text is always indented by a fixed run of spaces.
 */
package rma.awt;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class RMAJMenuLabel extends JLabel {
	private static final String DEFAULT_GAP_STRING = "      ";

	public RMAJMenuLabel (String text) {
		super(DEFAULT_GAP_STRING+text);
		setDefaults();
	}
	public void setText(String text) {
		// The gap is added only when missing, so a text already read back from this label does not
		// get indented twice.
		if (!text.startsWith(DEFAULT_GAP_STRING))
			super.setText(DEFAULT_GAP_STRING+text);
		else
			super.setText(text);
	}

	public void paint(Graphics g) {
		// The defaults are set again at each paint, so a change of look and feel shows on the next
		// repaint.
		setDefaults();
		super.paint(g);
	}
	protected void setDefaults() {
		setFont(UIManager.getFont("MenuItem.font"));
		setForeground(UIManager.getColor("MenuItem.foreground"));
		setBackground(UIManager.getColor("MenuItem.background"));
		this.setOpaque(true);
		if (UIManager.getBoolean("MenuItem.borderPainted")){
			setBorder(UIManager.getBorder("MenuItem.border"));
		}

	}
}
