/*
 * A button whose tooltip describes its font and whose font a modal FontChooser can replace,
 * marking it and its parent modified. The tooltip text is built lazily from RMAUtil and cleared
 * whenever either setFont runs.
 */
package rma.awt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

public class RMAFontButton extends JButton implements Modifiable {
	boolean _modified = false;

	public RMAFontButton(String text) {
		super(text);
		// A non-null tooltip registers the button with the tooltip manager, so
		// getToolTipText(MouseEvent) is asked.
		this.setToolTipText("");
		addActionListener(new FontButtonActionListener(this));
	}
	
	public void setFont(String fontName) {
		// Font.decode reads a name such as "Serif-BOLD-14".
		super.setFont(Font.decode(fontName));
		_toolTip = null;
	}
	
	public void setFont(Font font) {
		super.setFont(font);
		_toolTip = null;
	}
	
	public void setModified(boolean isModified) {
		_modified = isModified;
		if (isModified)
			RMAUtil.setParentModified(this);
	}
	
	public boolean isModified() {
		return _modified;
	}
	
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Height is fixed at 30 while the width follows the text.
		d.height = 30;
		return d;
	}
	
	private String _toolTip;

	public String getToolTipText(MouseEvent event) {
		if (_toolTip == null)
			_toolTip = RMAUtil.getFontString(getFont());
		return _toolTip;
	}
	
    protected void displayFontDialog(){
		Window win = SwingUtilities.windowForComponent(this);
		FontChooser chooser = null;
		// Any window that is not a Dialog is cast to Frame.
		if (win instanceof Dialog)
			chooser = new FontChooser((Dialog)win, "Font Chooser", true, getFont());
		else
			chooser = new FontChooser((Frame)win, "Font Chooser", true, getFont());
		Font font = chooser.getSelectedFont();
        // Null means no font was chosen; the font and modified flag stay.
        if( font == null )
            return;
        setFont( font );
        setModified(true);
	
	}
	
}
