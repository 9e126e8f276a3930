/*
 * A one-character text field that switches between two given characters. Key handling is left to
 * the ToggleDocument that createDefaultModel installs as the model. The two characters are also
 * kept here, so that a position of 0 or 1 can be mapped to the shown text and back.
 */
package rma.awt;

import javax.swing.text.Document;

//=============================================================================================================
//
//    RMAToggleField
//
//=============================================================================================================

public class RMAToggleField extends RmaJTextField {
    
    char[] _keys = new char[2];

    public RMAToggleField(char key1, char key2, char toggleKey) {
        super();
        _keys[0] = key1;
        _keys[1] = key2;
        ToggleDocument doc = (ToggleDocument) getDocument();
        doc.setToggleValues(key1, key2);
        doc.setToggleKey(toggleKey);
        setText("" + key1);
    }
    
    public void setAllowOtherCase(boolean b) {
        ((ToggleDocument)getDocument()).setAllowOtherCase(b);
    }
    
    protected Document createDefaultModel() {
        return new ToggleDocument();
    }
    
    public void setToggleKeyIndex(int n) {
        if (n >= 0 && n <= _keys.length -1) {
            setText("" + _keys[n]);
        } else {
            System.out.println("setToggleKeyIndex: invalid index " + n);
        }
    }
    
    public int getToggleKeyIndex() {
        // Empty text makes charAt(0) throw StringIndexOutOfBoundsException. A character matching
        // neither key gives -1.
        char c = getText().charAt(0);
        for (int i = 0; i < _keys.length; i++) {
            if (_keys[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
