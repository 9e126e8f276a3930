package rma.awt;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

import rma.util.GeneralUtil;

/** Create a panel of default command buttons.
 The panel allows the user to choose which buttons to create.
 Button listeners can register through this panel and all button actions
 will be forwared.
@see ButtonConstraints
 */
public class ButtonCmdPanel
    extends JPanel
    implements ActionListener, Serializable, ButtonPanelInterface {

  /**
   * Each button is one bit, so a mask can hold any set of them. Lookups by ID take a single bit
   * only: a combined value such as OK_CANCEL_BUTTONS finds no button.
   */
  public final static int RENAME_BUTTON = 0x00000400;
  public final static int NEW_BUTTON= 0x00000200;
  public final static int CLOSE_BUTTON= 0x00000100;
  public final static int PRINT_BUTTON= 0x00000080;
  public final static int DELETE_BUTTON= 0x00000040;
  public final static int OPEN_BUTTON = 0x00000020;
  public final static int SAVE_BUTTON = 0x00000010;
  public final static int OK_BUTTON = 0x00000008;
  public final static int CANCEL_BUTTON = 0x00000004;
  public final static int APPLY_BUTTON = 0x00000002;
  public final static int HELP_BUTTON  = 0x00000001;
  public final static int OK_CANCEL_BUTTONS = OK_BUTTON | CANCEL_BUTTON;
  public final static int OK_APPLY_CANCEL_BUTTONS = OK_CANCEL_BUTTONS | APPLY_BUTTON;
  private boolean _applyAlwaysOn= false;


  /**
   * Maps each created button's single-bit ID, boxed as an Integer, to its JButton. Buttons left
   * out of the mask have no entry.
   */
  private Hashtable m_buttonTable;

  /** keep button references in case they were created */
  JButton JBUTTON_NEW= null;
  JButton JBUTTON_RENAME= null;
  JButton JBUTTON_CLOSE= null;
  JButton JBUTTON_PRINT= null;
  JButton JBUTTON_OPEN= null;
  JButton JBUTTON_DELETE= null;
  JButton JBUTTON_SAVE= null;
  JButton JBUTTON_OK= null;
  JButton JBUTTON_CANCEL= null;
  JButton JBUTTON_APPLY= null;
  JButton JBUTTON_HELP= null;

  
  /** Creates the panel with the default insets */
  public ButtonCmdPanel( int buttonMask) {
    // The default insets give each button 5 pixels on its left only, which spaces the buttons
    // apart.
    this( buttonMask, new Insets(0,5,0,0));
  }
  
  /** Creates the buttons selected in the mask, using the given insets
   */
  public ButtonCmdPanel(int buttonMask, Insets insets) {
    super();

    // make the layaout and dialog panel we send to the users of this dialog
    this.setLayout( new GridBagLayout());

    // Must exist before the button blocks below, since each block adds its button to it.
    m_buttonTable= new Hashtable();

    // column in the GridBadLayout
    int xBadLayout= 0;

    // the first button on the row takes the extra width, so the row is pushed east
    int westButton= 1;

    //
    // Note: The button order is determined by their creation order
    //       and setup in the layout
    if (( buttonMask & PRINT_BUTTON) > 0) {
      // Print button
      JBUTTON_PRINT= new JButton( "Print");

      JBUTTON_PRINT.addActionListener(this);
      this.add( JBUTTON_PRINT,
            new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                 GridBagConstraints.EAST, GridBagConstraints.NONE,
                 insets, 28, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(PRINT_BUTTON), JBUTTON_PRINT);
    }

    // Screen order comes from the order of these blocks, not from the bit values. Print comes
    // first although Rename has the higher bit. Moving a block moves its button.
    if (( buttonMask & RENAME_BUTTON) > 0) {
     // Rename button
     JBUTTON_RENAME= new JButton( "Rename");
     JBUTTON_RENAME.addActionListener(this);
     this.add( JBUTTON_RENAME,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                insets, 23, 0));
     westButton= 0;
     xBadLayout++;
     m_buttonTable.put(new Integer(RENAME_BUTTON), JBUTTON_RENAME);
   }

    if (( buttonMask & NEW_BUTTON) > 0) {
     // New button
     JBUTTON_NEW= new JButton( "New");
     JBUTTON_NEW.addActionListener(this);
     this.add( JBUTTON_NEW,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                insets, 23, 0));
     westButton= 0;
     xBadLayout++;
     m_buttonTable.put(new Integer(NEW_BUTTON), JBUTTON_NEW);
   }

    if (( buttonMask & OPEN_BUTTON) > 0) {
      // Open button
      JBUTTON_OPEN= new JButton( "Open");
      // The component name is separate from the label text that getButton(String) searches.
      JBUTTON_OPEN.setName("JBUTTON_OPEN");
      JBUTTON_OPEN.addActionListener(this);
      this.add( JBUTTON_OPEN,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 23, 0));

      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(OPEN_BUTTON), JBUTTON_OPEN);
    }
    if (( buttonMask & DELETE_BUTTON) > 0) {
      // Delete button
      JBUTTON_DELETE= new JButton( "Delete");
      JBUTTON_DELETE.addActionListener(this);
      this.add( JBUTTON_DELETE,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 17, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(DELETE_BUTTON), JBUTTON_DELETE);
    }
    if (( buttonMask & SAVE_BUTTON) > 0) {
      // Save button
      JBUTTON_SAVE= new JButton( "Save");
      JBUTTON_SAVE.addActionListener(this);
      this.add( JBUTTON_SAVE,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 26, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(SAVE_BUTTON), JBUTTON_SAVE);
    }
    if (( buttonMask & OK_BUTTON) > 0) {
      // OK button
      JBUTTON_OK= new JButton( "OK");
      JBUTTON_OK.setName("JBUTTON_OK");
      JBUTTON_OK.addActionListener(this);
      this.add( JBUTTON_OK,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 37, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(OK_BUTTON), JBUTTON_OK);
    }

    if (( buttonMask & APPLY_BUTTON) > 0) {
      // Apply button
      JBUTTON_APPLY= new JButton( "Apply");
      JBUTTON_APPLY.addActionListener(this);

      this.add( JBUTTON_APPLY,
                  new ButtonConstraints(xBadLayout,0, 1, 1, westButton, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 25, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(APPLY_BUTTON), JBUTTON_APPLY);
    }

    if (( buttonMask & CANCEL_BUTTON) > 0) {
      // Cancel button
      JBUTTON_CANCEL= new JButton( "Cancel");
      JBUTTON_CANCEL.addActionListener(this);
      // Cancel should react even when the field being left fails its input check. The setting is
      // applied only when getJavaVersion reports 2 or more.
      if (GeneralUtil.getJavaVersion()>=2)
        JBUTTON_CANCEL.setVerifyInputWhenFocusTarget(false);

      this.add( JBUTTON_CANCEL,
                new ButtonConstraints(xBadLayout,0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 15, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(CANCEL_BUTTON), JBUTTON_CANCEL);
    }

    if (( buttonMask & CLOSE_BUTTON) > 0) {
      // Close button
      JBUTTON_CLOSE= new JButton( "Close");
      JBUTTON_CLOSE.addActionListener(this);

      this.add( JBUTTON_CLOSE,
                new ButtonConstraints(xBadLayout,0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 20, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(CLOSE_BUTTON), JBUTTON_CLOSE);
    }

    if (( buttonMask & HELP_BUTTON) > 0) {
      JBUTTON_HELP= new JButton( "Help");
      JBUTTON_HELP.addActionListener(this);

      this.add( JBUTTON_HELP,
                new ButtonConstraints( xBadLayout, 0, 1, 1, westButton, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 26, 0));
      // only the first button on a row takes the extra width
      westButton= 0;
      xBadLayout++;
      m_buttonTable.put(new Integer(HELP_BUTTON), JBUTTON_HELP);
    }

  } //  end of contructor


  /**
   * The listener list for button actions
   */
  EventListenerList listenerList = new EventListenerList();

  /**
   * Adds a listener.  The listener will receive an action event
   * when one of the panel's buttons is activated.
   *
   * @param l  the listener that will receive events from this CmdPanel
   * @see #removeCmdPanelListener
   */
  public synchronized void addCmdPanelListener(ButtonCmdListener l) {
      // The same key must be used here, in remove and in fire, or listeners would not match.
      listenerList.add(ButtonCmdListener.class, l);
  }
  

  /**  Removes a listener.
   */
  public synchronized void removeCmdPanelListener(ButtonCmdListener l) {
      listenerList.remove(ButtonCmdListener.class, l);
  }
  
  
  /** Process the release of a button from the panel.
  @param e - The button pressed.
  */
  public void actionPerformed( ActionEvent e) {
      // A source that is not one of this panel's buttons is ignored and nothing is fired.
      Object s= e.getSource();
      if (s==JBUTTON_OK)
	fireActionPerformed( e, (JButton) s, OK_BUTTON);
      else if (s==JBUTTON_NEW)
	fireActionPerformed( e, (JButton) s, NEW_BUTTON);
      else if (s==JBUTTON_RENAME)
	fireActionPerformed( e, (JButton) s, RENAME_BUTTON);
      else if (s==JBUTTON_CANCEL)
	fireActionPerformed( e, (JButton) s, CANCEL_BUTTON);
      else if (s==JBUTTON_APPLY)
        fireActionPerformed( e, (JButton) s, APPLY_BUTTON);
      else if (s==JBUTTON_HELP)
        fireActionPerformed( e, (JButton) s, HELP_BUTTON);
      else if (s==JBUTTON_OPEN)
        fireActionPerformed( e, (JButton) s, OPEN_BUTTON);
      else if (s==JBUTTON_DELETE)
        fireActionPerformed( e, (JButton) s, DELETE_BUTTON);
      else if (s==JBUTTON_SAVE)
  fireActionPerformed( e, (JButton) s, SAVE_BUTTON);
      else if (s==JBUTTON_PRINT)
        fireActionPerformed( e, (JButton) s, PRINT_BUTTON);
      else if (s==JBUTTON_CLOSE)
        fireActionPerformed( e, (JButton) s, CLOSE_BUTTON);
  }


  /**
   * Notify all listeners that have registered interest for
   * notification on this event type.  The event instance
   * is created lazily.
   *
   * @param e  the action event that will be dispatched to all listeners
   * @see javax.swing.event.EventListenerList
   */
  protected void fireActionPerformed(ActionEvent e, JButton button, int cmdID) {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();
      // Process the listeners last to first, notifying
      // those that are interested in this event
      ActionEvent cmdPanelEvent = null;
      // The list holds pairs of (class, listener), so the step is 2 and i+1 is the listener.
      // Walking from the end notifies the most recently added listener first.
      for (int i = listeners.length-2; i>=0; i-=2) {
          if (listeners[i]==ButtonCmdListener.class) {
              // Lazily create the event:
	      if (cmdPanelEvent == null) {
		  String paramString = e.getActionCommand();
		  if (paramString == null) {
		      paramString = "";
		  }
		  // One event is built and shared by every listener. Its source is this panel and its id
		  // is the button bit, for example 8 for OK. The command and modifiers come from the
		  // original button event.
		  cmdPanelEvent =
		      new ActionEvent(this, cmdID,
				      e.getActionCommand(),
				      e.getModifiers());
	      }
              ((ButtonCmdListener)listeners[i+1]).buttonCmdActionPerformed(cmdPanelEvent); 
	  }
      }
  }
  

  /** Get a pointer to the button looking up the button ID
   */
  public JButton getButton( int buttonId) {
    // Returns null when the ID is not a single bit of a created button.
    return (JButton) m_buttonTable.get( new Integer( buttonId));
  }

  /**
   * Matches the visible label, ignoring case, so getButton("ok") finds the OK button. A null name
   * or a name that matches no button returns null.
   */
  public JButton getButton( String buttonName) {
		// stupid return if no name
		if (buttonName==null) return null;
		// look trhough the setq
		Component cList[]= this.getComponents();
		// Holds the JButton being checked.
		JButton bList= null;
    for (int i= 0; i < cList.length; i++) {
			if  (cList[i] instanceof JButton) {
				bList= (JButton)cList[i];
				if (buttonName.equalsIgnoreCase( bList.getText())) {
	  			return bList;
				}
			}
		}
		// no match
		return null;
  }

  /**
   * This will always keep the apply button on, 
   * until the apply is disabled via setApplyEnabled.
   * 
   * @param yes
   */
  public void setApplyAlwaysOn(boolean yes) {
    // Takes effect only on later calls. It does not change the Apply button's current state.
    _applyAlwaysOn = yes;
  }
  
  /** Enable and disable the apply button.
      Used to turn this button on when a change has been made

      If the panel needs to keep the apply button always on, 
      setApplyAlwaysOn(true) should be registed for.
  */
  public void setApplyEnabled( boolean enable) {
    // Does nothing when Apply is kept always on or was never created.
    if (!_applyAlwaysOn && JBUTTON_APPLY != null)
      JBUTTON_APPLY.setEnabled( enable);
  }

  /** Enable and disable the button referenced by its ID
      Used to turn this button on after a valid input has been made
  */
  public void setButtonEnable( int buttonID, boolean enable) {
    // Unknown IDs are ignored rather than reported.
    JButton button= (JButton) m_buttonTable.get( new Integer( buttonID));
    if(button != null) button.setEnabled( enable);
  }

  /**  Set the visible toggle on the button by its ID.
       Used to make the button visible in certain situations
  */
  public void setButtonVisible( int buttonID, boolean enable) {
    JButton button= (JButton) m_buttonTable.get( new Integer( buttonID));
    if(button != null) button.setVisible(enable);
  }

  /**  Click the button referenced by its ID, if it was created.
  */
  public void doButtonClick( int buttonID) {
    // doClick goes through actionPerformed, so registered listeners are notified as if the user
    // had clicked.
    JButton button= (JButton) m_buttonTable.get( new Integer( buttonID));
    if(button != null) button.doClick();
  }


  /**
   * test method for this object
   */
  public static void main(String[] args) {
    try { UIManager.setLookAndFeel ( new WindowsLookAndFeel());  }
    catch (Exception e) {}

    // These panels are built and discarded. They only check that each mask combination constructs
    // without error.
    new ButtonCmdPanel( HELP_BUTTON);

    new ButtonCmdPanel( APPLY_BUTTON);

    new ButtonCmdPanel( APPLY_BUTTON | HELP_BUTTON);

    new ButtonCmdPanel( CANCEL_BUTTON);

    new ButtonCmdPanel( CANCEL_BUTTON | HELP_BUTTON);

    new ButtonCmdPanel( CANCEL_BUTTON | APPLY_BUTTON);

    new ButtonCmdPanel( CANCEL_BUTTON | APPLY_BUTTON | HELP_BUTTON);

    new ButtonCmdPanel( OK_BUTTON);

    new ButtonCmdPanel( OK_BUTTON | HELP_BUTTON);

    new ButtonCmdPanel( OK_BUTTON | APPLY_BUTTON);

    new ButtonCmdPanel( OK_BUTTON | APPLY_BUTTON | HELP_BUTTON);

    new ButtonCmdPanel( OK_CANCEL_BUTTONS);

    new ButtonCmdPanel( OK_CANCEL_BUTTONS | HELP_BUTTON);

    new ButtonCmdPanel( OK_APPLY_CANCEL_BUTTONS);

    new ButtonCmdPanel( OK_APPLY_CANCEL_BUTTONS | HELP_BUTTON);

    ButtonCmdPanel printButton=  new ButtonCmdPanel( PRINT_BUTTON);

    ButtonCmdPanel applyButton= new ButtonCmdPanel( APPLY_BUTTON);
    ButtonCmdPanel  helpButton= new ButtonCmdPanel( HELP_BUTTON);
    ButtonCmdPanel  cancelButton= new ButtonCmdPanel( CANCEL_BUTTON);
    ButtonCmdPanel  okButton= new ButtonCmdPanel( OK_BUTTON);
    ButtonCmdPanel  deleteButton= new ButtonCmdPanel( DELETE_BUTTON);
     ButtonCmdPanel  saveButton= new ButtonCmdPanel( SAVE_BUTTON);
     ButtonCmdPanel  closeButton= new ButtonCmdPanel( CLOSE_BUTTON);

    // Shows one single-button panel per row, stacked top to bottom by gridy.
    JFrame frame= new JFrame();
    frame.getContentPane().setLayout( new GridBagLayout());
    frame.getContentPane().add( printButton,
      new GridBagConstraints( 0, 0, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.getContentPane().add( applyButton,
      new GridBagConstraints( 0, 1, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.getContentPane().add( helpButton,
      new GridBagConstraints( 0, 2, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.getContentPane().add( cancelButton,
      new GridBagConstraints( 0, 3, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.getContentPane().add( okButton,
      new GridBagConstraints( 0, 4, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

   frame.getContentPane().add( deleteButton,
      new GridBagConstraints( 0, 5, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.getContentPane().add( saveButton,
      new GridBagConstraints( 0, 6, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

  frame.getContentPane().add( closeButton,
      new GridBagConstraints( 0, 7, 1, 1, 1, 0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));

    frame.pack();
    frame.setLocation( 50, 50);
    frame.setVisible( true);
	}

	/**
	 * New, Rename, Cancel and Help are left as they are, so a read-only view can still be
	 * cancelled or closed.
	 */
	public void setIsEditable( boolean bFlag) {
		if (JBUTTON_OPEN!= null)
			JBUTTON_OPEN.setEnabled( bFlag);
		if (JBUTTON_DELETE!= null)
			JBUTTON_DELETE.setEnabled( bFlag);
		if (JBUTTON_SAVE!= null)
			JBUTTON_SAVE.setEnabled( bFlag);
		if (JBUTTON_OK!= null)
			JBUTTON_OK.setEnabled( bFlag);
		// Apply is always disabled by false. On true it is enabled only when it is kept always on;
		// otherwise it stays off until setApplyEnabled turns it on after a change.
		if (JBUTTON_APPLY!= null && ((!bFlag) || (bFlag && _applyAlwaysOn))) 
			JBUTTON_APPLY.setEnabled( bFlag);
		if (JBUTTON_PRINT!= null)
			JBUTTON_PRINT.setEnabled( bFlag);
		if (JBUTTON_CLOSE!= null)
			JBUTTON_CLOSE.setEnabled( bFlag);
	}

} // end of ButtonCmdPanel
