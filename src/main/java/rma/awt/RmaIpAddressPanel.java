/*
 * Edits a dotted address as four integer fields of 0 to 255, separated by dot labels. The fields
 * are kept in _fields in visual order. OctetKeyListener and OctetFocusListener are attached to
 * every field; they move the focus along that order and pass each field's key and focus events on
 * to listeners registered on the panel. setText splits a dotted string into the fields, and
 * getText joins their values back.
 */
package rma.awt;

import hec.client.LookAndFeelUtil;

import java.awt.GridBagConstraints;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

public class RmaIpAddressPanel extends JPanel  implements Modifiable
{
    

    private RMAIntegerField _firstOctetFld;
    private RMAIntegerField _secondOctetFld;
    private RMAIntegerField _thirdOctetFld;
    private RMAIntegerField _forthOctetFld;
    private KeyListener _kl;
    private FocusListener _fl;
    /**
     * Filled by createOctetField in creation order, which nextField relies on to find the
     * following octet.
     */
    private RMAIntegerField[] _fields = new RMAIntegerField[4];
    /**
     * Next free slot in _fields. Only the constructor's four createOctetField calls advance it,
     * matching the array length.
     */
    private int _currentFld = 0;
    

    private boolean _modified;
    /**
     * Holds key and focus listeners registered on the panel. The octet listeners read it on every
     * event, so listeners added later are reached too.
     */
    private EventListenerList _listenerList = new EventListenerList();

    /**
     * Creates a new <code>RmaIpAddressPanel</code> instance.
     *
     */
    public RmaIpAddressPanel() 
    {
	super( new java.awt.GridBagLayout() );
	// Both listeners must exist before the first createOctetField call, since each new field
	// registers them.
	_fl = new OctetFocusListener(this);
	_kl = new OctetKeyListener(this);
	
	// One constraints object is reused and only gridx and insets change, placing fields in columns
	// 0, 2, 4 and 6 and dots in 1, 3 and 5.
	GridBagConstraints c = new GridBagConstraints();
	java.awt.Insets iSep = GridBagInsets.insets(5,2,0,2);
	java.awt.Insets iNoInsets = GridBagInsets.insets(0,0,0,0);

	// First Address Field
	_firstOctetFld = createOctetField();
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.WEST;
	c.fill = GridBagConstraints.NONE;
	c.insets = iNoInsets;
	add( _firstOctetFld, c );

	// Add '.' Label
	JLabel lblDot = new JLabel(".");
	c.gridx = 1;
	c.insets = iSep;
	add(lblDot,c);

	// Second Address Field
	_secondOctetFld = createOctetField();
	c.gridx = 2;
	c.insets = iNoInsets;
	add( _secondOctetFld, c );

	// Add '.' Label
       JLabel lblDot2 = new JLabel(".");
       c.gridx = 3;
       c.insets = iSep;
       add(lblDot2,c);

	// Third Address Field
	_thirdOctetFld = createOctetField();
	c.gridx = 4;
	c.insets = iNoInsets;
	add( _thirdOctetFld, c );

	// Add '.' Label
       JLabel lblDot3 = new JLabel(".");
       c.gridx = 5;
       c.insets = iSep;
	add( lblDot3, c );

	// Forth Address Field
	_forthOctetFld = createOctetField();
	c.gridx = 6;
	c.insets = iNoInsets;
	add( _forthOctetFld, c );

    }

    private RMAIntegerField createOctetField()
    {
	// The document refuses negative numbers, and bounds 0 to 255 cover one octet.
	RMAIntegerField field = new RMAIntegerField();
	((IntegerDocument)field.getDocument()).setAllowsNegativeNumbers(false);
	field.addKeyListener(_kl);
	field.setMinValue(0);
	field.setMaxValue(255);
	field.setColumns(5);
	field.addFocusListener(_fl);
	_fields[_currentFld++] = field;
	return field;
    }
    
    public void setEditable( boolean editable )
    {
	for (int i=0; i< _fields.length; i++)
	    {
		_fields[i].setEditable(editable);
	    }
    }

    /**
     * Unlike setEditable, this also enables or disables the panel itself.
     */
    public void setEnabled(boolean enabled)
    {
	super.setEnabled(enabled);
	for (int i=0; i< _fields.length; i++)
	    {
		_fields[i].setEnabled(enabled);
	    }
    }

    public String getText()
    {		
	StringBuffer s = new StringBuffer(15);
	s.append( _firstOctetFld.getValue() );
	s.append( "." );
	s.append( _secondOctetFld.getValue() );
	s.append( "." );
	s.append( _thirdOctetFld.getValue() );
	s.append( "." );
	s.append( _forthOctetFld.getValue() );
	
	return s.toString();
    }

    public void clearPanel()
    {
	clearFrom(0);
    }

    /**
     * Clears the fields from startIndex to the end and leaves earlier ones as they are.
     */
    private void clearFrom(int startIndex)
    {
	for(int i = startIndex; i<_fields.length; ++i)
	    {
		_fields[i].setText("");
	    }
    }
    
    public void setText( String addy )
    {	
	// A null or empty address clears all four fields.
	if ( addy == null || addy.length() == 0)
	{
			clearPanel();
	} else
	{

	    // StringTokenizer skips empty tokens, so "10..5" puts 10 and 5 in the first two fields and
	    // clears the rest. Tokens past the fourth are ignored.
	    StringTokenizer st = new StringTokenizer( addy, "." );
	    if (st.hasMoreTokens())
		{
		    _firstOctetFld.setText( st.nextToken() );
		    if (st.hasMoreTokens())
			{
			    _secondOctetFld.setText(st.nextToken());
			    if (st.hasMoreTokens())
				{
				    _thirdOctetFld.setText(st.nextToken());
				    if ( st.hasMoreTokens() )
					{
					    _forthOctetFld.setText(st.nextToken());
					}						
				    else
					{
					    clearFrom(3);
					}
				}
			    else
				{
				    clearFrom(2);
				}						
			}
		    else
			{
			    clearFrom(1);
			}
		} 
	    else
		{
		    clearPanel();
		}
	}
    }
    

    // This will set the first octet of the IP Address Panel
    public void setFirstOctet(String firstOctet)
    {
	_firstOctetFld.setText(firstOctet);
    }

    // Set the second octet
    public void setSecondOctet(String secondOctet)
    {
	_secondOctetFld.setText(secondOctet);
    }

    // Set the third octet
    public void setThirdOctet(String thirdOctet)
    {
	_thirdOctetFld.setText(thirdOctet);
    }

    // Set the forth octet
    public void setForthOctet(String forthOctet)
    {
	_forthOctetFld.setText(forthOctet);
    }


    /**
     * Shows the panel alone in a frame that exits the program when closed.
     */
    public static void main(final String[] args) 
    {
	LookAndFeelUtil.setLookAndFeel();
	JFrame frm = new JFrame();
	RmaIpAddressPanel panel = new RmaIpAddressPanel();
	frm.getContentPane().add(panel);

	frm.pack();
	frm.setDefaultCloseOperation(
	    javax.swing.WindowConstants.EXIT_ON_CLOSE);
	frm.setVisible( true );
    }
	
    public void setModified( boolean modified )
    {
	_modified = modified;
	// A true value passes the panel to RMAUtil.setParentModified, and a false value passes it to
	// RMAUtil.setChildrenUnmodified.
	if ( _modified )
	{
	    RMAUtil.setParentModified(this);
	} 
	else 
	{
	    RMAUtil.setChildrenUnmodified(this);
	}
    }

    public boolean isModified()
    {
	return _modified;

    }

    

    /**
     * Does not call super, so a key listener is kept only in _listenerList and hears the octet
     * fields' key events forwarded by OctetKeyListener.
     */
    public synchronized void addKeyListener( KeyListener kl )
    {
	_listenerList.add(KeyListener.class, kl);
    }


	public synchronized void addFocusListener(FocusListener focusListener)
	{
		super.addFocusListener(focusListener);
		
		// Field initializers run after the JPanel constructor, so a call made during that
		// constructor would find _listenerList null; the check skips storing in that case. A
		// stored listener hears forwarded field events as well as the panel's own.
		if (focusListener != null && _listenerList != null)
		{
			_listenerList.add(FocusListener.class, focusListener);
		}
	}

    /**
     * Package-level accessors let the helper listener classes below reach the panel's private
     * state.
     */
    static RMAIntegerField[] getFields(RmaIpAddressPanel client) 
	{
		return client._fields;
	}

    static EventListenerList getListenerList(RmaIpAddressPanel client) 
	{
		return client._listenerList;
	}

	static RMAIntegerField getFirstOctetFld(RmaIpAddressPanel client)
	{
		return client._firstOctetFld;
	}
	
	static RMAIntegerField getSecondOctetFld(RmaIpAddressPanel client)
	{
		return client._secondOctetFld;
	}
	
	static RMAIntegerField getThirdOctetFld(RmaIpAddressPanel client)
	{
		return client._thirdOctetFld;
	}
	
	static RMAIntegerField getForthOctetFld(RmaIpAddressPanel client)
	{
		return client._forthOctetFld;
	}
	
}

/**
 * Hands the octet fields' key events to the panel's key listeners. A typed '.' (which the
 * field itself refuses) or a third digit moves on to the next octet.
 */
class OctetKeyListener implements KeyListener
{
    private RmaIpAddressPanel _panel;

    OctetKeyListener(RmaIpAddressPanel panel)
    {
	_panel = panel;
    }

    public void keyTyped(java.awt.event.KeyEvent e)
    {
	// The focus moves before the event is forwarded, so panel listeners see the '.' after the
	// switch.
	if (e.getKeyChar() == '.')
	    nextField(e);
	KeyListener[] l = RmaIpAddressPanel.getListenerList(_panel).getListeners(KeyListener.class);
	for (int i = 0; i < l.length; i++)
	    l[i].keyTyped(e);
    }

    public void keyPressed(java.awt.event.KeyEvent e)
    {
	KeyListener[] l = RmaIpAddressPanel.getListenerList(_panel).getListeners(KeyListener.class);
	for (int i = 0; i < l.length; i++)
	    l[i].keyPressed(e);
    }

    public void keyReleased(java.awt.event.KeyEvent e)
    {
	// On release the typed digit is already in the field, so a length of 3 means the octet is
	// full; typing "192" moves on after the 2.
	if (Character.isDigit(e.getKeyChar()) && ((RMAIntegerField)e.getSource()).getText().length() == 3)
	    nextField(e);
	KeyListener[] l = RmaIpAddressPanel.getListenerList(_panel).getListeners(KeyListener.class);
	for (int i = 0; i < l.length; i++)
	    l[i].keyReleased(e);
    }

    private void nextField(java.awt.event.KeyEvent e)
    {
	RMAIntegerField[] fields = RmaIpAddressPanel.getFields(_panel);
	// The loop stops before the last field, so input in the fourth octet never moves the focus.
	for (int i = 0; i < fields.length - 1; i++)
	{
	    if (fields[i] == e.getSource())
		fields[i + 1].requestFocus();
	}
    }
}

/**
 * Hands the octet fields' focus events to the panel's focus listeners; an octet that gains the
 * focus has its text selected, so typing replaces it.
 */
class OctetFocusListener implements FocusListener
{
    private RmaIpAddressPanel _panel;

    OctetFocusListener(RmaIpAddressPanel panel)
    {
	_panel = panel;
    }

    public void focusGained(java.awt.event.FocusEvent e)
    {
	((RMAIntegerField)e.getSource()).selectAll();
	FocusListener[] l = RmaIpAddressPanel.getListenerList(_panel).getListeners(FocusListener.class);
	for (int i = 0; i < l.length; i++)
	    l[i].focusGained(e);
    }

    public void focusLost(java.awt.event.FocusEvent e)
    {
	// Focus loss is forwarded without any change to the field.
	FocusListener[] l = RmaIpAddressPanel.getListenerList(_panel).getListeners(FocusListener.class);
	for (int i = 0; i < l.length; i++)
	    l[i].focusLost(e);
    }
}
