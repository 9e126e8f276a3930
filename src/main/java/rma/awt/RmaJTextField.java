/*
 * Provides a Swing text field that tracks whether the user has edited it, can recolour edited
 * text, and offers hooks for validation, error popups and status-line hints. Edits reach the
 * modified flag in two ways: through replaceSelection, and through the FieldKeyListener added in
 * initialize, which also catches Backspace and Delete. Error messages are queued onto the event
 * thread as an ErrorMessageTask. That task clears the _showingErrorMessage flag under the field's
 * lock, so each field has at most one pending dialog, and then hands focus back through
 * FocusRequestTask. Length and case limits are passed on to the document when it is an
 * RMADocument, which createDefaultModel supplies by default.
 */
package rma.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import rma.awt.text.RMADocument;
import rma.lang.Modifiable;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

public class RmaJTextField extends JTextField implements
    DocumentListener,Validatable, FocusListener, MouseMotionListener, MouseListener,Clearable,Modifiable, ButtonPanelInterface {
  /**
   * Set by edits and cleared by callers through setModified(false); isModified reports it.
   */
  private boolean _modified=false;
  /**
   * While non-null, every insert or removal turns the foreground this colour; setChangeColor keeps
   * the document listener in step with it.
   */
  Color _changeColor = null;
  /**
   * Only stored and returned by setEmptyOk and isEmptyOk; nothing in this class acts on it.
   */
  boolean _emptyOk = true;
  /**
   * When false, errorMsg only beeps and never queues a dialog.
   */
  boolean _showError = true;

  protected RmaJTable _minMaxTable = null;
  /**
   * -1 means no column has been registered through setMinMaxTable.
   */
  protected int _minMaxTableCol = -1;

  protected JTextComponent _statusLine = null;
  protected String _statusText = null;
  protected String _name =null;
  
  /**
   * Looked up once in errorMsg and then cached as the dialog owner, so a field later moved to
   * another window keeps the first window it found.
   */
  protected java.awt.Window _parentWindow = null;
  /**
   * When false, setIsEditable ignores its calls, while setEditable still works.
   */
  protected boolean _modifiable = true;
  protected boolean _trimTxt = false;

  /**
   * Read once when the class loads, so later look-and-feel changes do not update it.
   */
  private static final Color DISABLED_COLOR = UIManager.getColor("TextField.disabledBackground");

  static {
    // Defines a monospaced NumericField.font at the text field font's size, unless the look and
    // feel already supplies one.
    if(UIManager.getFont("NumericField.font") == null) {
      Font f = UIManager.getFont("TextField.font");
      if(f != null) { UIManager.put("NumericField.font", new Font("monospaced", Font.PLAIN, f.getSize())); }
    }
  }

  public static void removeAWTEnterKeyCompatibility() {
    // The keymap of a throwaway field is used because Swing text keymaps are shared, so removing
    // the Enter binding here affects other fields that use the same keymap.
    RmaJTextField tf = new RmaJTextField();

    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    Keymap km = tf.getKeymap();
    km.removeKeyStrokeBinding(ks);
  }

  public RmaJTextField(String txt, int col) {
    super(txt, col);
    // A non-null tooltip registers the field with the ToolTipManager, so getToolTipText is
    // consulted and can fall back to showing clipped contents.
    setToolTipText("");
    initialize();
  }

  public RmaJTextField(javax.swing.text.Document doc, String text, int columns) {
    super(doc, text, columns);
    setToolTipText("");
    initialize();
  }

  public RmaJTextField(int col) {
    super(col);
    setToolTipText("");
    initialize();
  }

  public RmaJTextField() {
    super();
    setToolTipText("");
    initialize();
  }

  public RmaJTextField(String text) {
    super(text);
    setToolTipText("");
    initialize();
  }

  private void initialize() {
    // A blink rate of 0 keeps the caret steady.
    getCaret().setBlinkRate(0);
    // The focus listener that validates on focus loss is added only when GeneralUtil reports a
    // version below 2.
    if(GeneralUtil.getJavaVersion() < 2) {
      addFocusListener(this);
    }
    addKeyListener(new FieldKeyListener(this));
  }

  public void replaceSelection(String content) {
    // Typed, pasted and programmatic replacements all mark the field modified after the superclass
    // has changed the text.
    super.replaceSelection(content);
    setModified(true);
  }

  /**
   * setEnabled and setEditable both reset the background, so the last call wins; for example,
   * disabling and then making the field editable restores the normal background.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if(enabled) {
      setBackground(UIManager.getColor("TextField.background"));
    }
    else {
      setBackground(DISABLED_COLOR);
    }
  }

  public void setEditable(boolean editable) {
    super.setEditable(editable);
    if(editable) {
      setBackground(UIManager.getColor("TextField.background"));
    }
    else  {
      setBackground(DISABLED_COLOR);
    }
  }

  public void setChangeColor(Color c) {
    if(c == null) {
      getDocument().removeDocumentListener(this);
      _changeColor = null;
    }
    else {
      // The listener is added only on a change from null to a colour, so setting a second colour
      // does not register the field twice.
      if(_changeColor == null) {
        getDocument().addDocumentListener(this);
      }
      _changeColor = c;
    }
  }

  public void setDocument(Document doc) {
    // A null document is ignored and the current document stays in place.
    if(doc == null) {
      return;
    }
    super.setDocument(doc);
  }

  public void changedUpdate(DocumentEvent e) {
    return;
  }
  public void insertUpdate(DocumentEvent e) {
    // This also fires for setText, so text set by code is recoloured too; setModified(false) puts
    // the default foreground back.
    if(_changeColor != null) {
      setForeground(_changeColor);
    }
  }
  public void removeUpdate(DocumentEvent e) {
    if(_changeColor != null) {
      setForeground(_changeColor);
    }
  }
  public void setEmptyOk(boolean emptyOk) {
    _emptyOk = emptyOk;
  }
  public boolean isEmptyOk() {
    return _emptyOk;
  }

  private  boolean _showingErrorMessage = false;

  public void errorMsg(String errorText) {
    if(!_showError) {
      Toolkit.getDefaultToolkit().beep();
    }
    else {
      // The flag is tested and set under the lock, so a second call while a dialog is queued or
      // open returns without showing another one.
      synchronized(this) {
        if(_showingErrorMessage) {
          return;
        }
        _showingErrorMessage = true;
        notify();
      }

      if(_parentWindow == null) {
        _parentWindow = (Window)SwingUtilities.getAncestorOfClass(Window.class, this);
      }
      // The dialog runs later on the event thread, so errorMsg returns at once whichever thread
      // calls it.
      SwingUtilities.invokeLater(new ErrorMessageTask(this, this, errorText));
    }
  }

  public void takeFocus() {
    // Deferring the request lets pending events, such as the dialog closing, finish first.
    SwingUtilities.invokeLater(new FocusRequestTask(this, this));
  }

  public boolean isValid(boolean warn) {
    return(validateData(warn));
  }
  public void focusGained(FocusEvent e) {
    return;
  }
  public void focusLost(FocusEvent e) {
    // Temporary losses, such as to a popup, and use inside a JTable skip validation; so does a
    // field whose parent is hidden or gone.
    if(e.isTemporary() || (this.getParent() instanceof JTable)) {
      return;
    }
    Container ctr = getParent();
    if(ctr == null) {
      return; // Already gone
    }
    if(ctr.isVisible()) {
      validateData(true);
    }
    return;
  }

  public void setTrimWhiteSpace(boolean trim) {
    _trimTxt = trim;
  }

  public void setShowErrorMsg(boolean show) {
    _showError = show;
  }

  protected boolean validateData(boolean warn) {
    // Accepts everything here; isValid and focusLost both rely on subclasses to supply real
    // checks.
    return true;
  }

  public void setMinMaxTable(RmaJTable table, int col) {
    _minMaxTable = table;
    _minMaxTableCol = col;
    // The table is asked to track the column only when a table was given.
    if(_minMaxTable != null) {
      _minMaxTable.addTableMinMaxTracker(_minMaxTableCol);
    }
  }

  public void setStatusLineField(JTextComponent statusLine, String statusText) {
    if(statusLine == null) {
      removeMouseMotionListener(this);
      removeMouseListener(this);
      statusLine = null;
    }
    else { // Note: if there is no possibility of an attached status line, don't even listen for mouse movements
      // A non-null status line with null or empty text changes nothing and leaves any earlier
      // listeners in place.
      if(statusText == null || statusText.length() <= 0) {
        return;
      }
      addMouseMotionListener(this);
      addMouseListener(this);
      _statusLine = statusLine;
      _statusText = statusText;
    }
  }

  public void mouseDragged(MouseEvent e) {
    return;
  }

  public void mouseMoved(MouseEvent e) {
    if(e.getID() == MouseEvent.MOUSE_ENTERED) {
      _statusLine.setText(_statusText);
    }
    else if(e.getID() == MouseEvent.MOUSE_EXITED) {
      _statusLine.setText("");
    }
  }
  // Entering and leaving reach mouseMoved only through the mouse listener.
  public void mouseEntered(MouseEvent e) { mouseMoved(e); }
  public void mouseExited(MouseEvent e) { mouseMoved(e); }
  public void mouseClicked(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public String getName() {
    // The name is kept in _name, not in the component's own name property.
    return _name;
  }
  public void setName(String name) {
    this._name=name;
  }

  public String getToolTipText() {
    String txt = super.getToolTipText();
    // With no explicit tooltip, the full text is shown only when it is clipped; for example, text
    // 180 pixels wide in a 120-pixel field becomes the tooltip, while 100 pixels of text returns
    // the empty string.
    if(txt == null || txt.length() == 0) {
      String text = getText();
      FontMetrics fm = getFontMetrics(getFont());
      int strWidth = fm.stringWidth(text);
      if(strWidth > getWidth()) {
        return text;
      }
    }
    return txt;
  }

  public void clearPerformed() {
    setText("");
    return;
  }

  public String getText() {
    String s = super.getText();
    // Trimming affects every caller of getText, including getToolTipText and any code that reads
    // the value back.
    if (this._trimTxt)
      s=s.trim();

    return s;
  }
  public boolean isModified() {
    return _modified;
  }
  public void setModified(boolean modified) {
    _modified=modified;
    // Clearing the flag resets the colour only if the foreground still equals the change colour;
    // marking the field modified also marks its parent through RMAUtil.
    if(!modified && this.getForeground().equals(_changeColor)){
      this.setForeground(UIManager.getColor("TextField.foreground"));
    }
    if (modified)
      RMAUtil.setParentModified(this);
  }

  // Cursor movement and modifier keys
  public static final boolean isCursorKey(int keyCode) {
    // True for arrows, Home, End, Page Up, Page Down and the modifier and lock keys, which do not
    // change the text.
    return(keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN ||
      keyCode == KeyEvent.VK_END || keyCode == KeyEvent.VK_HOME || keyCode == KeyEvent.VK_ALT || keyCode == KeyEvent.VK_CAPS_LOCK ||
      keyCode == KeyEvent.VK_CONTROL || keyCode == KeyEvent.VK_SHIFT || keyCode == KeyEvent.VK_NUM_LOCK || keyCode == KeyEvent.VK_PAGE_UP ||
      keyCode == KeyEvent.VK_PAGE_DOWN);
  }

  public void setIsEditable(boolean editable) {
    if(_modifiable) {
      this.setEditable(editable);
    }
  }
  public void setModifiable(boolean modifiable) {
    _modifiable=modifiable;
  }
  //Pass the call onto the RMADocument if it exists
  public void setMaxLength(int length){
    Document doc = getDocument();
    // Has no effect when the document is not an RMADocument.
    if(doc instanceof RMADocument){
      ( (RMADocument) doc).setLength(length);
    }
  }
  //Pass the call onto the RMADocument if it exists
  public int getMaxLength(){
    Document doc = getDocument();
    // -1 is returned when the document is not an RMADocument.
    int ret = -1;
    if(doc instanceof RMADocument){
      ret = ( (RMADocument) doc).getLength(0);
    }
    return ret;
  }
  //Pass the call onto the RMADocument if it exists
  public void setUppercaseOnly(boolean uppercaseOnly){
    Document doc = getDocument();
    // Passing false does nothing, so it does not undo an earlier setUppercase call.
    if(uppercaseOnly && doc instanceof RMADocument){
      ( (RMADocument) doc).setUppercase();
    }
  }
  //Pass the call onto the RMADocument if it exists
  public void setLowercaseOnly(boolean lowercaseOnly){
    Document doc = getDocument();
    // Passing false does nothing, so it does not undo an earlier setLowercase call.
    if(lowercaseOnly && doc instanceof RMADocument){
      ( (RMADocument) doc).setLowercase();
    }
  }

  protected Document createDefaultModel() {
    // Supplies an RMADocument by default, so the length and case methods have a document to reach.
    return new RMADocument();
  }

  /**
   * Sets the flag that marks an error message as being shown.
   * @param b boolean
   * @return boolean
   */
  static boolean setShowingErrorMessage(RmaJTextField tf, boolean b) {
    return(tf._showingErrorMessage = b);
  }
}

class ErrorMessageTask implements Runnable {
  private RmaJTextField _tf;
  private RmaJTextField _activateField;
  private String _text;

  ErrorMessageTask(RmaJTextField tf, RmaJTextField activate, String text) {
    _tf = tf;
    _activateField = activate;
    _text = text;
  }
  public void run() {
    // A single OK option gives the dialog one button, whatever the OK_CANCEL option type says.
    Object[] opts = {"OK"};
    try {
      JOptionPane.showOptionDialog(_tf._parentWindow, _text, "Warning",
                  JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE, null, opts,opts[0]);
    }
    finally {
      // The finally block restores focus and clears the flag even if showing the dialog throws, so
      // later errorMsg calls are not blocked.
      if(_activateField != null) {
        _activateField.takeFocus();
      }
      synchronized(_tf) {
        RmaJTextField.setShowingErrorMessage(_tf, false);
      }
    }
    return;
  }
}
class FocusRequestTask implements Runnable {
  private JTextComponent _field;
  private JTextComponent _thisField;

  FocusRequestTask(JTextComponent thisField, JTextComponent field) {
    _thisField = thisField;
    _field = field;
  }
  public void run() {
    // Only _field receives focus.
    if(_field != null) {
      _field.requestFocus();
      _thisField = null;
    }
    return;
  }
}

/**
 * Marks a text component (RmaJTextField, RMAJPasswordField, RmaJTextArea) modified when a typed key
 * edits its text, including Backspace and Delete, which change the document without
 * replaceSelection. Shortcuts with Ctrl or Alt and control keys such as Tab or Enter do not count.
 */
class FieldKeyListener extends java.awt.event.KeyAdapter {
  private JTextComponent _field;

  FieldKeyListener(JTextComponent field) {
    _field = field;
  }
  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if(_field.isEditable() && _field.isEnabled() && !e.isControlDown() && !e.isAltDown() && c != KeyEvent.CHAR_UNDEFINED
       && (c == '\b' || c == KeyEvent.VK_DELETE || !Character.isISOControl(c) || editsText(c))) {
      ((Modifiable)_field).setModified(true);
    }
  }
  /**
   * Other control characters that insert text; none in a one-line field.
   */
  protected boolean editsText(char c) {
    return false;
  }
}
