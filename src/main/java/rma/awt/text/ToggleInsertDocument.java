package rma.awt.text;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import rma.awt.event.InsertModeChangedListener;

/**
 * ToggleInsertDocument allows the user to switch between normal insertion mode and 
 * overwrite mode by pressing the INSERT key
 *
 */
public class ToggleInsertDocument extends PlainDocument implements KeyListener {
	private boolean _insertMode = true;

	public ToggleInsertDocument() {
		super();
    }

	/**
	 * Called if a Key is pressed; does nothing
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Called if a Key is released. Proofs if INSERT was released without
	 * modifiers and inverts the Insert Mode
	 */
	public void keyReleased(KeyEvent e) {
		// Any modifier blocks the toggle, so Shift+Insert and similar combinations leave the mode
		// alone.
		if (e.getKeyCode() == KeyEvent.VK_INSERT && e.getModifiers() == 0) {
			toggleInsertMode();
		}

	}
	public void keyTyped(KeyEvent keyEvent) {
	}

	public boolean isInsertMode(){
		return _insertMode;
	}
	public void toggleInsertMode(){
		_insertMode = !_insertMode;
		fireInsertModeChanged();
	}
	/**
	 * Unlike toggleInsertMode, this does not notify InsertModeChangedListeners.
	 */
	public void setInsertMode(boolean newMode){
		_insertMode = newMode;
	}
	
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException { 
		int len;
		// In overwrite mode, as many characters are removed as are inserted, but never past the
		// end. Example: length 5, offs 3, inserting "abcd" removes 2 characters.
		if(!_insertMode){ // overwrite mode
			len = this.getLength();
			if(offs < len){
				len -= offs;
				int l = str.length();
				remove(offs,(l > len ? len : l));
			}
		} 
		super.insertString(offs, str, a); 
	}


	/**
	 * Add a listener to InsertModeChanged
	 */
	public void addInsertModeChangedListener(InsertModeChangedListener l) {
		// Listeners share AbstractDocument's listenerList with the document listeners.
		listenerList.add(InsertModeChangedListener.class, l);
	}

	/**
	 * Notify all listeners of the current insert mode
	 */
	protected void fireInsertModeChanged() {

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListeners(InsertModeChangedListener.class);

		// Process the listeners last to first
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((InsertModeChangedListener) listeners[i]).insertModeChanged(this,
				_insertMode);
		}
	}
}
