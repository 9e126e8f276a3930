/*
 * A description text area that a double-click opens in a modal TextEditDlg; on confirm the
 * dialog's text replaces the field's and the field is marked modified. setText and append mirror
 * into the dialog while it is visible and return the caret to the start. Multi-line text also
 * becomes an HTML tooltip. The static block maps this field's UI class ID to
 * rma.awt.plaf.DescFieldUI.
 */
package rma.awt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import rma.util.GeneralUtil;

public class RMADescriptionField extends RmaJTextArea {

	static {
		UIManager.put("DescFieldUI", "rma.awt.plaf.DescFieldUI");
		
	}
	
	private static final String uiClassID = "DescFieldUI";

	private Toolkit toolkit;

	String _format;

	TextEditDlg _chooserDialog = null;

	JButton _ellipsesButton = null;
	
	String _text = "";
	
	String _toolTipText;
	
	public RMADescriptionField() {
		init();
	}

	public RMADescriptionField(String text) {
		this();
		setText(text);
	}	

	public RMADescriptionField(String text, int columns) {
		this();
		setColumns(columns);
		setText(text);
	}	

	private void init() {
		toolkit = Toolkit.getDefaultToolkit();
		initMouseListener();
		setAutoscrolls(true);
	}

	private void initMouseListener() {
		addMouseListener(new DescriptionMouseListener(this));
	}


	public void setText(String text) {
		super.setText(text);
		if(text == null)
			return;
		if (_chooserDialog != null && _chooserDialog.isVisible())
			_chooserDialog.setText(text);
		setCaretPosition(0);
		// Only text containing a line break gets a tooltip; single-line text clears it.
		if(text.indexOf("\n") > -1){
			_toolTipText = GeneralUtil.toHtmlString(text);
			this.setToolTipText(_toolTipText);
		}
		else{
			_toolTipText = null;
			this.setToolTipText(_toolTipText);
		}
	}

	public String getToolTipText(){
		return _toolTipText;
	}
	
	public void append(String str) {
		super.append(str);
		if (_chooserDialog != null && _chooserDialog.isVisible())
			_chooserDialog.appendText(str);
		setCaretPosition(0);
	}
	
	/**
	 * Does nothing, so callers cannot change the row count.
	 */
	public void setRows(int rows) {}
	
	public void displayChooserDialog() {
		// Created once, owned by the enclosing window; any window that is not a Frame is cast to
		// Dialog.
		if (_chooserDialog == null ) {
			Window win = SwingUtilities.windowForComponent(this);
			if (win instanceof Frame) {
				_chooserDialog = new TextEditDlg((Frame)win, true);
			} else {
				_chooserDialog = new TextEditDlg((Dialog)win, true);
			}				
		}
		_chooserDialog.setTitle("Enter Description");
		_chooserDialog.setText(getText());
		// Editing is allowed only when the field is both enabled and editable.
		boolean isEditable = isEnabled() & isEditable();
		_chooserDialog.setEditable(isEditable);
		// The dialog is modal, so this blocks until it closes.
		_chooserDialog.setVisible(true);
		if (_chooserDialog.isCanceled())
			return;
		setText(_chooserDialog.getText());
		setModified(true);
	}
	
	public String getUIClassID() {
		return uiClassID;
	}
	public boolean isManagingFocus() {
		return false;
	}

}

/**
 * A double-click on the field opens the description editor.
 */
class DescriptionMouseListener extends java.awt.event.MouseAdapter {

	private RMADescriptionField _field;

	DescriptionMouseListener(RMADescriptionField field) {
		_field = field;
	}

	public void mouseClicked(java.awt.event.MouseEvent e) {
		if (e.getClickCount() == 2)
			_field.displayChooserDialog();
	}
}
