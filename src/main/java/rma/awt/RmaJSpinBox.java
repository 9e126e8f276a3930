/*
 * Base for a numeric spin box: a text field supplied by the subclass, placed beside up and down
 * arrow buttons. Arrow clicks reach spinUp or spinDown through an ActionBinder. Each of these
 * marks the box modified and forwards an action event, whose command names the direction, to the
 * listeners held in listenerList. Blank text in the field means undefined, and clear produces that
 * state. While a change color is set, this panel listens to the field's document and recolors
 * itself and the field on every insertion or removal.
 */
package rma.awt;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.Document;

import rma.awt.event.ActionBinder;
import rma.lang.Modifiable;
import rma.util.RMAUtil;

public abstract class RmaJSpinBox
    extends JPanel
    implements DocumentListener, Modifiable
{
    RmaJTextField _valueField; // The number presented (e.g. 10, 12.45, 50E-6)
    JButton _jbUp;
    JButton _jbDown;
    private boolean _modified = false; /* Mark when the value has been changed. */
    Color _changeColor = null; /* Color to show when value is changed. */
    JPanel _fieldPanel = null;

    /**
     * Holds the listeners added through addActionListener. fireActionPerformed walks this list.
     */
    EventListenerList listenerList = new EventListenerList();
    /**
     * Connects the arrow buttons' clicks to spinUp and spinDown by method name.
     */
    ActionBinder _listener = new ActionBinder();

    /**
     * Asks the correct type of <code>RmaJTextField</code> to be created.
     * Each subclass supplies the text field matching its value type.
     *
     * @return one of the subclass version of <code>RmaJTextField</code>
     */
    protected abstract RmaJTextField createTextField();

    public RmaJSpinBox()
    {
	super();
	this.setLayout(new GridBagLayout());
	Insets insets = new Insets(0,0,0,0);
	// createTextField runs inside this superclass constructor, before subclass field initializers
	// have run, so an implementation must not depend on subclass instance fields.
	this._valueField = createTextField();

	this._jbUp = new BasicArrowButton(BasicArrowButton.NORTH);
	this._jbDown = new BasicArrowButton(BasicArrowButton.SOUTH);

	this._jbUp.setMargin(insets);
	this._jbDown.setMargin(insets);

	// Following the GridBagConstraints argument order, the field spans two rows in column 0 and
	// takes all extra space. The arrow buttons sit one per row in column 1.
	this.add(_valueField,
                 new ButtonConstraints(0, 0, 1, 2, 1.0, 1.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0,0,0,0),0,0));
	this.add(_jbUp,
                 new ButtonConstraints(1, 0, 1, 1, 0.0, 1.0,
                                       GridBagConstraints.EAST,
                                       GridBagConstraints.VERTICAL,
                                       new Insets(0,0,0,0),0,0));

	this.add(_jbDown,
                 new ButtonConstraints(1, 1, 1, 1, 0.0, 1.0,
                                       GridBagConstraints.EAST,
                                       GridBagConstraints.VERTICAL,
                                       new Insets(0,0,0,0),0,0));
	// The binder receives the names "spinUp" and "spinDown". Nothing else in this class calls
	// those methods.
	this._jbUp.addActionListener(_listener.add(this,_jbUp,"spinUp"));
	this._jbDown.addActionListener(_listener.add(this,_jbDown,"spinDown"));
    }

    public void setSpinnerIcons(ImageIcon up, ImageIcon down)
    {
        _jbUp.setIcon(up);
        _jbDown.setIcon(down);
    }

    public void clear()
    {
	// Starts with one space and adds one per column. The text is therefore non-empty but trims to
	// empty, so isUndefined then returns true.
	StringBuffer tempStringBuffer = new StringBuffer(" ");
	for(int i = 0;i < _valueField.getColumns();i++)
	{
	    tempStringBuffer.append(" ");
	}
	_valueField.setText(tempStringBuffer.toString());
    }

    public void setColumns(int columns)
    {
	this._valueField.setColumns(columns);
	// Calling invalidate and then validate recomputes the layout for the new field width.
	this.invalidate();
	this.validate();
	this.repaint();
    }

    public boolean isUndefined()
    {
	// Whitespace-only text counts as undefined, which is the state that clear leaves.
	if(_valueField.getText().trim().length() < 1)
	{
	    return true;
	}else
	{
	    return false;
	}
    }

    public boolean isDefined()
    {
	return ! isUndefined();
    }

    protected void spinUp()
    {
	// Does not change the text itself. The box is marked modified before listeners are notified,
	// so they already see isModified as true.
	setModified(true);
	fireActionPerformed(new ActionEvent(this,
					    ActionEvent.ACTION_PERFORMED,
					    "spinUp"));
    }

    protected void spinDown()
    {
	setModified(true);
	fireActionPerformed(new ActionEvent(this,
					    ActionEvent.ACTION_PERFORMED,
					    "spinDown"));
    }

    public String getComponentName()
    {
	return "SpinBox";
    }

    public void setEnabled(boolean enable)
    {
	// super.setEnabled is not called, so only the field and the buttons change state.
	this._valueField.setEnabled(enable);
	this._jbUp.setEnabled(enable);
	this._jbDown.setEnabled(enable);
    }

    public boolean isModified()
    {
        return _modified;
    }

    /* Mark this object as either modified or unmodified. */
    public void setModified(boolean modified)
    {
        // true marks the enclosing containers through RMAUtil, and false passes the cleared state
        // down to the children.
        _modified = modified;
        if(modified){
            RMAUtil.setParentModified(this);
        }else{
            RMAUtil.setChildrenUnmodified(this);
        }
    }

    /* Sets the color to be used by the change marker. */
    public void setChangeColor(Color color)
    {
        if(color == null)
        {
            this._valueField.getDocument().removeDocumentListener(this);
            _changeColor = null;
        }
        else
        {
            // Registers only when going from no color to a color, so repeated calls do not add
            // this listener twice.
            if(_changeColor == null)
            {
                this._valueField.getDocument().addDocumentListener(this);
            }
            _changeColor = color;
            // The field also receives the color for its own change marking.
            this._valueField.setChangeColor(_changeColor);
        }
    }

    //Interface DocumentListener
    public void changedUpdate(DocumentEvent e)
    {
        /* At the moment, do nothing. */
    }

    public void insertUpdate(DocumentEvent e)
    {
        /* Change the color of the foreground. */
        setForeground(_changeColor);
        // Both the panel and the field take the change color.
        this._valueField.setForeground(_changeColor);
    }

    public void removeUpdate(DocumentEvent e)
    {
        /* Change the color of the foreground. */
        setForeground(_changeColor);
        this._valueField.setForeground(_changeColor);
    }

    public Document getDocument()
    {
        // Exposes the field's document so that containers such as RmaJLocationComponent can listen
        // to it directly.
        return this._valueField.getDocument();
    }

    public synchronized void addKeyListener(KeyListener l)
    {
        // Key listeners go on the field, because key events arise there and not on this panel.
        this._valueField.addKeyListener(l);
    }

    public synchronized void removeKeyListener(KeyListener l)
    {
        this._valueField.removeKeyListener(l);
    }

    public synchronized void addActionListener(ActionListener l)
    {
        // Action listeners are kept here rather than on the field, so they hear only the events
        // this class fires.
        listenerList.add(ActionListener.class, l);
    }

    public synchronized void removeActionListener(ActionListener l)
    {
        listenerList.remove(ActionListener.class, l);
    }

    protected void fireActionPerformed(ActionEvent e)
    {
        // The array alternates a listener class and a listener, which is why the loop steps by two
        // from the end.
        Object[] listeners = listenerList.getListenerList();
        ActionEvent newE = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                if(newE == null) {
                    String actionCommand = e.getActionCommand();
                    if(actionCommand == null) {
                        actionCommand = "";
                    }
                    // One event is built on first need and shared by all listeners. Its source is
                    // this spin box, and it keeps the original id, command and modifiers.
                    newE = new ActionEvent(this, e.getID(),
					   e.getActionCommand(),
					   e.getModifiers());
                }
                ((ActionListener)listeners[i+1]).actionPerformed(newE);
            }
        }
    }
}
