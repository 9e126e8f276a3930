package rma.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;

import javax.swing.FocusManager;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import rma.lang.Modifiable;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

public class RmaJTextArea extends JTextArea
    implements DocumentListener, Validatable, FocusListener, 
    MouseMotionListener, MouseListener, Clearable, Modifiable, ButtonPanelInterface
{
    private boolean _modified; // used in modifiable interface
    Color _changeColor;
    boolean _emptyOk = true;
    boolean _showError = true;
    protected JTextComponent _statusLine;
    protected String _statusText;
    protected String _name;
    protected Window _parentWindow; // parent of popuped error messages
    protected boolean _modifiable = true;

    /* Convenience constructors. */

    public RmaJTextArea(String text, int rows, int columns)
    {
	super(text, rows, columns);
	// A non-null tooltip registers the component with Swing's tooltip manager, so getToolTipText
	// is consulted. An empty string counts as no user tooltip there.
	setToolTipText("");
	initListeners();
    }

    public RmaJTextArea(Document doc, String text, int rows, int columns)
    {
	super(doc, text, rows, columns);
	setToolTipText("");
	initListeners();
    }


    public RmaJTextArea(int rows, int columns)
    {
	super(rows, columns);
	setToolTipText("");
	initListeners();
    }

    public RmaJTextArea()
    {
	super();
	setToolTipText("");
	initListeners();
    }

    public RmaJTextArea(String text)
    {
	super(text);
	setToolTipText("");
	initListeners();
    }
    // Code common to all constructors.
    private void initListeners()
    {
        // The focus listener is added only when the version check is below 2, so focusLost
        // validation runs only in that case.
        if (GeneralUtil.getJavaVersion() < 2)
        {
            addFocusListener(this);
        }
	addKeyListener(new TextAreaKeyListener(this));
    }

    /* Implementation of Enable/Disable. If the component is
       disabled then set the color to the color recommened by
       UIManager. When the component is enabledthe color
       is set back to "TextField.background"
    */

    private static final Color DISABLED_COLOR=
	UIManager.getColor("TextField.disabledBackground");

    /**
     * The disabled color is read once when the class loads, while the enabled color is looked up
     * on every call.
     */
    public void setEnabled(boolean bln)
    {
	super.setEnabled(bln);
	if (bln)
	    setBackground(UIManager.getColor("TextField.background"));
	else
	    setBackground(DISABLED_COLOR);
    }

    public void setEditable(boolean bln)
    {
	super.setEditable(bln);
	if (bln)
	    setBackground(UIManager.getColor("TextField.background"));
	else
	    setBackground(DISABLED_COLOR);
    }

    /* Implementation of isModified/setModified */

    public void setChangeColor(Color color)
    {
	if(color == null)
	{
	    getDocument().removeDocumentListener(this);
	    _changeColor = null;
	}
	else
	{
	    // The listener is added only on the change from null, so swapping one color for another
	    // never registers it twice.
	    if( _changeColor == null)
		getDocument().addDocumentListener(this);
	    _changeColor = color;
	}
    }

    public void changedUpdate(DocumentEvent e)
    {}

    /**
     * Every insertion or removal recolors the text; attribute-only changes are ignored.
     */
    public void insertUpdate(DocumentEvent e)
    {
	setForeground(_changeColor);
    }

    public void removeUpdate(DocumentEvent e)
    {
	setForeground(_changeColor);
    }

    // Validatable implementation.

    public boolean isValid(boolean fullyFormatted)
    {
      return validateData(fullyFormatted);
    }

    public void setEmptyOk(boolean emptyOk)
      {_emptyOk = emptyOk;}

    public boolean isEmptyOk() {return _emptyOk;}

    /**
     * Shows the error message later on the event thread, or only beeps
     * when error messages are turned off.
     */
    public void errorMsg(String error)
    {
	if (!_showError)
	{
	    java.awt.Toolkit.getDefaultToolkit().beep();
	}
	else
	{
	    // find _parentWindow
	    if (_parentWindow == null)
		_parentWindow=
		    (Window)SwingUtilities.getAncestorOfClass(Window.class,
			this);
            // Deferred to the event thread, so the message appears after the current event has
            // been handled.
            SwingUtilities.invokeLater(
                new TextComponentErrorMessageTask(_parentWindow, this, error));
	}
	return;
    }

    public void takeFocus()
    {
    	SwingUtilities.invokeLater(new FocusRequestTask(this, this));

	return;
    }

  public void focusGained(FocusEvent e) {}

  public void focusLost(FocusEvent e) 
  {
      // Temporary focus loss, use inside a JTable, and a missing or hidden parent all skip
      // validation.
      if ( !e.isTemporary() && !(getParent() instanceof JTable) )  
      {
          Container parent = getParent();
          if (parent != null && parent.isVisible())
              validateData(true);
      }
  }
 
  public void setShowErrorMsg(boolean show)
  {
    _showError = show;
  }

  /**
   * Meant to be overridden by subclasses.
   *
   * @return always true.
   */
  protected boolean validateData(boolean validated)
  {
      return(true);
  }

  // MouseMotionListener implementation

  public void setStatusLineField(JTextComponent field, String text)
  {
    if(field == null)
    {
	removeMouseMotionListener(this);
	removeMouseListener(this);
	field = null;
    }
    else if( text != null && text.length() > 0)
    {
	addMouseMotionListener(this);
	addMouseListener(this);
	_statusLine = field;
	_statusText = text;
    }
  }

  public void mouseDragged(MouseEvent e)
  {
  }

  public void mouseMoved(MouseEvent e)
  {
    if(e.getID() == MouseEvent.MOUSE_ENTERED)
	_statusLine.setText(_statusText);
    else if(e.getID() == MouseEvent.MOUSE_EXITED)
	_statusLine.setText("");
  }

  // Entering and leaving reach mouseMoved only through the mouse listener.
  public void mouseEntered(MouseEvent e) { mouseMoved(e); }
  public void mouseExited(MouseEvent e) { mouseMoved(e); }
  public void mouseClicked(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}

  // Clearable Implementation
  public void clearPerformed()
  {
    setText("");
  }

  public String getName()
  { return _name; }

  public void setName(String name)
  { _name = name; }

    private String _toolTipText;
    private boolean _toolTipTextDisabled = false;

    public boolean getToolTipTextDisabled()
    { return _toolTipTextDisabled; }

    public void setToolTipTextDisabled(boolean flag)
    { _toolTipTextDisabled = flag; }

    /**
     * Shared by all instances and reset before each use; the result is copied out by toString.
     */
    private static StringBuffer _tooltipBuf = new StringBuffer();
    /* Builds the tooltip from the lines of the text. */
    public String getToolTipText()
    {

	if(_toolTipTextDisabled)
	    {
		return null;
	    }

	/* first try if it has some tooltip defined, if not
	   create one from the lines of the text in the text area.
	*/

	String userDefinedToolTip = super.getToolTipText();
	// A non-empty tooltip set by the caller takes priority over the one built from the text.
	if ((userDefinedToolTip != null) && 
	    (userDefinedToolTip.length() != 0)
	    )
	{
	    return(userDefinedToolTip);
	}

	/* _ToolTip will be nullified every time text is changed so
	   there is no need to create a new _ToolTip now.
	*/

	if(_toolTipText != null) {
	    // The cached tooltip stays valid until setText or setModified(true) clears it.
	    return _toolTipText;
	}

	// Join the non-empty lines of the text with line breaks.
	StringTokenizer  tokenizer = new StringTokenizer(getText(), "\n");

	// StringTokenizer drops empty lines, so "a\n\nb" gives "<html>a<BR>b</html>" and empty text
	// gives "<html></html>".
	_tooltipBuf.setLength(0);
	_tooltipBuf.append("<html>");

	for (;tokenizer.hasMoreTokens();)
	{
	    _tooltipBuf.append(tokenizer.nextToken());
	    if (tokenizer.hasMoreTokens())
	    {
		_tooltipBuf.append("<BR>");
	    }
	}
	_tooltipBuf.append("</html>");

	_toolTipText = _tooltipBuf.toString();
	return _toolTipText;
    }


    // implements modifiable
    public boolean isModified()
    { return _modified; }

    public void setModified(boolean modified)
    {
	_modified = modified;
	// when no longer modified, restore the normal foreground color
	if (!modified && getForeground().equals(_changeColor))
	    setForeground(UIManager.getColor("TextField.foreground"));
	// Marking the area modified also marks its parents and drops the cached tooltip.
	if (modified)
	{
	    RMAUtil.setParentModified(this);
	    _toolTipText = null;
	}
    }

    protected void processComponentKeyEvent(KeyEvent e)
    {
	super.processComponentKeyEvent(e);
	// Events already consumed by earlier processing are left alone.
	if (e.isConsumed()) return;
	if ((e.getKeyCode() == KeyEvent.VK_ENTER) ||
	    (e.getKeyChar() == '\n'))
	{
	    // Only the release of Enter is consumed here; press and typed events are not touched.
	    if (e.getID() == KeyEvent.KEY_RELEASED)
		e.consume();
	}
	else if ((e.getKeyCode() == KeyEvent.VK_TAB) &&
	    e.isShiftDown() &&
	    (e.getID() == KeyEvent.KEY_RELEASED) &&
	    (getCaretPosition() == 0)
	    )
	{
	    // Shift+Tab moves focus back only when the caret is at position 0.
	    FocusManager.getCurrentManager().focusPreviousComponent(this);
	    e.consume();
	}
    }

    // does respect modifiability
    public void setIsEditable(boolean b)
      { if (_modifiable) setEditable(b); }

    // when false, setIsEditable has no effect
    public void setModifiable(boolean b)
      { _modifiable = b; }

    public void setText(String text)
    {
	// Runs the superclass change first, then clears the cached tooltip so it is rebuilt from the
	// new text.
	super.setText(text);
	// text has changed, nullify tooltip.
	_toolTipText = null;
    }

}

/**
 * Typing into the area marks it and its parents modified; Enter and Tab insert text here.
 */
class TextAreaKeyListener extends FieldKeyListener
{
    TextAreaKeyListener(RmaJTextArea area)
    {
	super(area);
    }
    protected boolean editsText(char c)
    {
	return c == '\n' || c == '\t';
    }
}

/**
 * Shows the error message of a text area or password field over its window, on the event thread,
 * then gives the focus back.
 */
class TextComponentErrorMessageTask implements Runnable
{
    private Window _parentWindow;
    private JTextComponent _activateField;
    private String _text;

    TextComponentErrorMessageTask(Window parentWindow, JTextComponent activate, String text)
    {
	_parentWindow = parentWindow;
	_activateField = activate;
	_text = text;
    }
    public void run()
    {
	Object[] opts = {"OK"};
	try
	{
	    javax.swing.JOptionPane.showOptionDialog(_parentWindow, _text, "Warning",
		javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, null, opts, opts[0]);
	}
	finally
	{
	    if (_activateField != null)
		SwingUtilities.invokeLater(new FocusRequestTask(_activateField, _activateField));
	}
    }
}
