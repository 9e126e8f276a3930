package rma.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import rma.lang.Modifiable;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

/**
 * Password field that can recolor its text on edits, keep a modified flag, validate when focus is
 * lost, show a status-line hint and show its text as a tool tip when the text overflows.
 * Validation always succeeds unless a subclass overrides validateData.
 */
public class RMAJPasswordField extends JPasswordField
    implements DocumentListener, // for changed text
        Validatable,
        FocusListener,
        MouseMotionListener,
        MouseListener,
        Clearable,
        Modifiable // for updating modification flags
{
    // flag to indicate whether the user has changed the data,
    private boolean _modified = false;

    Color _changeColor = null;

    // Flag to indicate whether to validate data as empty
    boolean _emptyOk = true;

    // Flag to indicate whether or not an error message is wanted
    boolean _showError = true;

    // hook for tracking the min & max of a table column.
    protected RmaJTable _minMaxTable = null;
    protected int _minMaxTableCol = -1;

    protected JTextComponent _statusLine = null;

    protected String _statusText = null;

    protected String _name = null;
    protected Window _parentWindow = null;

    public RMAJPasswordField(String text, int columns)
    {
        super(text, columns);
        // Any non-null tool tip registers the field with the Swing tool tip manager, so the
        // overridden getToolTipText is consulted. The empty string itself is never displayed.
        setToolTipText("");
        setupListeners();
    }
    public RMAJPasswordField(Document doc, String text, int columns)
    {
        super(doc, text, columns);
        setToolTipText("");
        setupListeners();
    }
    public RMAJPasswordField(int columns)
    {
        super(columns);
        setToolTipText("");
        setupListeners();
    }
    public RMAJPasswordField()
    {
        super();
        setToolTipText("");
        setupListeners();
    }
    public RMAJPasswordField(String text)
    {
        super(text);
        setToolTipText("");
        setupListeners();
    }

    /**
     * Every constructor calls this, so every instance gets the steady caret and the key handler.
     */
    private void setupListeners()
    {
        // turn off caret blinking
        getCaret().setBlinkRate(0);
        // attach focus listener on old Java versions
        if (GeneralUtil.getJavaVersion() < 2)
            addFocusListener(this);
        addKeyListener(new FieldKeyListener(this));
    }
    /**
     * setEnabled and setEditable each overwrite the background the other one set. For example,
     * setEnabled(true) on a non-editable field restores the look-and-feel default color.
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        if (b == true)
        {
            setBackground(
                UIManager.getColor("TextField.background"));
        }
        else
        {
            setBackground(Color.lightGray);
        }
    }
    public void setEditable(boolean b)
    {
        super.setEditable(b);
        if (b == true)
        {
            setBackground(
                UIManager.getColor("TextField.background"));
        }
        else
        {
            setBackground(Color.lightGray);
        }
    }

    /**
     * The document listener is added only when the first non-null color arrives. Later non-null
     * calls just swap the color. A null color unregisters the listener.
     */
    public void setChangeColor(Color c)
    {
        if (c == null)
        {
            getDocument().removeDocumentListener(this);
            _changeColor = null;
        }
        else
        {
            if (_changeColor == null)
                getDocument().addDocumentListener(this);

            _changeColor = c;
        }
    }

    public void changedUpdate(DocumentEvent e) {}
    /**
     * Every insert or removal turns the text to the change color, including the remove and insert
     * done by setText. setModified(false) restores the default foreground.
     */
    public void insertUpdate(DocumentEvent e)
    {
        setForeground(_changeColor);
    }
    public void removeUpdate(DocumentEvent e)
    {
        setForeground(_changeColor);
    }

    /**
     * For use with "valid" data checking.
     */
    public void setEmptyOk(boolean b)
    {
        _emptyOk = b;
    }

    /**
     * For use with "valid" data checking.
     */
    public boolean isEmptyOk()
    {
        return _emptyOk;
    }

    /**
     * Shows the error text later on the event queue, or beeps if error
     * messages are turned off.
     */
    public void errorMsg(String errText)
    {
        // With messages turned off, the only feedback is a beep.
        if (!_showError)
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // look up the ancestor window once
        if (_parentWindow == null)
        {
            _parentWindow = (Window)SwingUtilities.getAncestorOfClass(Window.class, this);
        }

        // Queued so the message appears after the event now being handled has finished, such as
        // the focus change that triggered validation.
        SwingUtilities.invokeLater(
            new TextComponentErrorMessageTask(_parentWindow, this, errText));
    }

    /**
     * Requests the keyboard focus for this component later on the
     * event queue.
     */
    public void takeFocus()
    {
        // Queued rather than requested at once, so it follows any focus change still being
        // processed.
        SwingUtilities.invokeLater(
            new FocusRequestTask(this, this));

        return;
    }

    /**
     * Required method for Validatable.
     * Establishes rules (as necessary) for valid or invalid data input.
     * Override for specific validation rules.
     */
    public boolean isValid(boolean notMarkBad)
    {
        return validateData(notMarkBad);
    }

    // implement FocusListener interface
    public void focusGained(FocusEvent e)
    {
    }
    /**
     * Invoked when a component loses the keyboard focus.
     * Provides the ability to validate data when focus changes.
     */
    public void focusLost(FocusEvent e)
    {
        // if table is detecting focus loss, handle it there.
        if (e.isTemporary() || getParent() instanceof JTable)
            return;

        Container parent = getParent();
        if (parent == null)
            return;

        // No validation while the parent is hidden, or when the field has no parent.
        if (parent.isVisible() == true)
            validateData(true);

        return;
    }
    /**
     * Do not display an error message if data is bad, but visually mark
     * the GUI component that is in error?  [default=true]  display error.
     */
    public void setShowErrorMsg(boolean b)
    {
        _showError = b;
    }

    /**
     * Requires the data for this GUI component to meet custom constraints.
     * The default is to assume the data is valid.
     */
    protected boolean validateData(boolean notMarkBad)
    {
        return true;
    }

    /**
     * Allow tracking of min & max table value
     */
    public void setMinMaxTable(RmaJTable table, int col)
    {
        _minMaxTable = table;
        _minMaxTableCol = col;
        // if not null, start tracking.
        if (_minMaxTable != null)
            _minMaxTable.addTableMinMaxTracker(_minMaxTableCol);
    }

    /**
     * Allow displaying text in a "status" type field when mouse moves
     * over the displayed field
     */
    public void setStatusLineField(JTextComponent statusField, String statusText)
    {
        // A non-null field with null or empty text changes nothing. Only a non-empty text installs
        // the hint.
        if (statusField == null)
        {
            removeMouseMotionListener(this);
            removeMouseListener(this);
        }
        else if (statusText != null && statusText.length() > 0)
        {
            addMouseMotionListener(this);
            addMouseListener(this);
            _statusLine = statusField;
            _statusText = statusText;
        }
    }

    public void mouseDragged(MouseEvent me) {}

    public void mouseMoved(MouseEvent me)
    {
        if (me.getID() == MouseEvent.MOUSE_ENTERED)
            _statusLine.setText(_statusText);
        else if (me.getID() == MouseEvent.MOUSE_EXITED)
            _statusLine.setText("");
    }

    // Entering and leaving reach mouseMoved only through the mouse listener.
    public void mouseEntered(MouseEvent me) { mouseMoved(me); }
    public void mouseExited(MouseEvent me) { mouseMoved(me); }
    public void mouseClicked(MouseEvent me) {}
    public void mousePressed(MouseEvent me) {}
    public void mouseReleased(MouseEvent me) {}

    /**
     * Allow the component to be "named"
     */
    public String getName()
    {
        return _name;
    }
    /**
     * Allow the component to be "named"
     */
    public void setName(String name)
    {
        _name = name;
    }

    /**
     * Returns the text as the field shows it, echo characters in place of
     * the password, as tool tip if the field is not wide enough to display
     * it, else null.
     */
    public String getToolTipText()
    {
        String value = echoCharIsSet() ? new String(new char[getDocument().getLength()]).replace('\0', getEchoChar()) : getText();
        FontMetrics fm = getFontMetrics(getFont());

        // The text width is compared with the full component width in pixels. For example, 130
        // pixels of text in a 100-pixel field returns the text, and null hides the tip.
        if (fm.stringWidth(value) > getWidth())
        {
            return value;
        }
        else
        {
            return null;
        }
    }
    public void clearPerformed()
    {
        setText("");
    }
    public boolean isModified()
    {
        return _modified;
    }
    /**
    * Set whether or not the field has been modified.  If it has, then
    * mark the parents as modified, otherwise if the modified flag has
    * been cleared, reset the foreground if the current color is the
    * change color.
    */
    public void setModified(boolean b)
    {
        // Clearing the flag resets the color only if the field still shows the change color.
        // Setting the flag marks the parents as modified.
        _modified = b;

        if (!b && getForeground().equals(_changeColor))
            // textfield color
            setForeground(UIManager.getColor("TextField.foreground"));

        if (b)
            RMAUtil.setParentModified(this);
    }
    /**
     * @return true if key stroke is for the use of cursors/carets only
     */
    public static final boolean isCursorKey(int keyCode)
    {
        if (keyCode == KeyEvent.VK_RIGHT ||
            keyCode == KeyEvent.VK_LEFT ||
            keyCode == KeyEvent.VK_UP ||
            keyCode == KeyEvent.VK_DOWN ||
            keyCode == KeyEvent.VK_END ||
            keyCode == KeyEvent.VK_HOME ||
            keyCode == KeyEvent.VK_ALT ||
            keyCode == KeyEvent.VK_CAPS_LOCK ||
            keyCode == KeyEvent.VK_CONTROL ||
            keyCode == KeyEvent.VK_SHIFT ||
            keyCode == KeyEvent.VK_NUM_LOCK ||
            keyCode == KeyEvent.VK_PAGE_UP ||
            keyCode == KeyEvent.VK_PAGE_DOWN
            )
        {
            return true;
        }
        return false;
    }
}
