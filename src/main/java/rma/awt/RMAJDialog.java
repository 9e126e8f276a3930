package rma.awt;

import hec.data.Units;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * JDialog implements components listener so that the minimum size can be maintained.
 */

public class RMAJDialog extends JDialog implements ComponentListener, Modifiable
{

	/**
	 * Dialogs currently shown, in the order they were first shown. setVisible(true) adds an entry
	 * once and setVisible(false) or dispose() removes it. The static setters below push their
	 * values to every entry, and getModalDialog scans it from the end.
	 */
	static Vector _openDialogs = new Vector();

	/**
	  * Determines minimum horizontal size.
	  * @see #setDefaultWidth(int)
	  */

	private int defaultX = 0;

	/**
	  * Determines minimum vertical size.
	  * @see #setDefaultHeight(int)
	  */

	private int defaultY = 0;

	/**
	  * Flag to signal that the dialog should always be kept the default size.
	  * @see #setSnapToDefaultSize(boolean)
	*/
	private boolean _snapToDefaultSize = false;

	private boolean printLocation = false;

	/**
	 * Signals that a change has occured within a member component. 
	 */
	private boolean _modified = false; 
	
	/**
	 * Commad Panel for panel
	 */
	private ButtonCmdPanel _cmdPanel = null;

	/**
	 * Flag to monitor CR registratoin.
 	 */
	 private boolean _enterRegistered;
	 
	/**
	 * Flag to monitor Escape registration.
	*/
	private boolean _escapeRegistered;


	private JButton _okButton = null;
	private JButton _cancelButton = null;
	private JButton _applyButton = null;

	private String _okButtonString = "OK";
	private String _cancelButtonString = "Cancel";


	private boolean _ignoreModifiedEvents = false;

	private boolean _editable = true;

	private boolean _systemClosable = true;

	/**
	 * 0 means no unit system has been chosen yet, so setVisible skips the unit update.
	 * setUnitSystem stores only values that Units.isValidUnitsSystem accepts.
	 */
	private static int _unitSystem = 0;

	/**
	 * Null until setTimeZone is called. updateTimeZone passes it on as is, so TimeZoneAware
	 * controls may receive null.
	 */
	private static TimeZone _timeZone = null;

    /**
     * ParameterScale entries, one per parameter. setDisplayScale removes the old entry before
     * appending the new one.
     */
    private static Vector _parameterScaleList = new Vector();

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Frame owner, String title)
	{
		super(owner, title);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Dialog owner, String title)
	{
		super(owner, title);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog()
	{
		super();
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Frame owner)
	{
		super(owner);
		initContainerListener();
	}

	/**
		* Construct a new RMAJDialog
	*/
	public RMAJDialog(Dialog owner)
	{
		super(owner);
		initContainerListener();
	}


	/**
		* Install a container listener on the content pane
	*/

	private void initContainerListener()
	{
		// Attached to the content pane present at construction. A pane installed later with
		// setContentPane does not get this listener.
		getContentPane().addContainerListener(new DialogContainerListener(this));
	}
	
	/**
     * A method of walking the GUI and telling all validatable components to validate themself.
	 * @return True if all validatablecomponent stated they were valid.
	*/
	public boolean validateComponents() {
		return validateComponents(this);
	}
	/**
     * A method of walking the GUI and telling all validatable components to validate themself.
	 * @return True if all validatablecomponent stated they were valid.
	*/
	public boolean validateComponents(Container cmp) {
		// A null container counts as valid. The walk stops at the first invalid component, so
		// later components are not validated. A Validatable container's own children are not
		// walked.
		if(cmp == null)
			return true;
		// loop over all components
		Component [] cmps = cmp.getComponents();
		for(int i = 0; i < cmps.length; ++i) {
			if(cmps[i] instanceof Validatable) {
				if(!((Validatable)cmps[i]).isValid(true))
					return false;
			} else if (cmps[i] instanceof java.awt.Container) {
				if(!validateComponents((Container)cmps[i]))
					return false;
			}
		}
			return true;
	}
	
	/**
	 * A method of walking the GUI and telling all Clearable components to clear themself.
	 *
	 */
	public void clearForm() {
		clearForm(this);
	}


	/**
	 * @see rma.awt.RMAJDialog#clearForm()
	 */
	public void clearForm(Container cmp) {
		if(cmp == null)
			return;
		Component[]  cmps = cmp.getComponents();
		for(int i = 0; i < cmps.length; ++i) {
			// Children are cleared before their container, and a Clearable container gets both its
			// children cleared and itself.
			if (cmps[i] instanceof Container)
				clearForm ((Container)cmps[i]);
			if(cmps[i] instanceof Clearable)
				((Clearable)cmps[i]).clearPerformed();
		}
	}

	public void setDefaultHeight(int y)
	{
		defaultY = y;
		// Removing before adding keeps the dialog registered as its own listener exactly once,
		// however often the default setters are called. Minimum-size handling only starts after
		// one of them runs.
		removeComponentListener(this);
		addComponentListener(this);
	}

	public void setDefaultWidth(int x)
	{
		defaultX = x;
		removeComponentListener(this);
		addComponentListener(this);
	}

	public void setDefaultSize(int x, int y)
	{
		defaultX = x;
		defaultY = y;
		removeComponentListener(this);
		addComponentListener(this);
	}

	public void setPrintLocations(boolean p)
	{
		printLocation = p;
	}

	public void componentHidden(ComponentEvent e)
	{

	}

	public void componentMoved(ComponentEvent e)
	{

	}

	public void componentShown(ComponentEvent e)
	{

	}

	/**
	  * Listens for size events.
	  */
	public void componentResized(ComponentEvent e)
	{
		Component source = e.getComponent();
		boolean changed = false;
		Dimension r = source.getSize();
		Dimension dialogSize = this.getSize();
		if (printLocation)
		   System.out.println(r.toString());
		// Snap mode forces the default size on every resize and ignores the size just requested.
		if (_snapToDefaultSize)
		{
			setSize(defaultX, defaultY);
			return;
		}
		int x =  dialogSize.width;
		int y =  dialogSize.height;
		// Each dimension is raised only if it is below its minimum. The other dimension keeps the
		// current size. For example, with defaults 400x300, a resize to 350x500 becomes
		// setSize(400, 500). The second resize event that follows changes nothing.
		if (r.width < defaultX)
		{
			x = defaultX;
			changed = true;
		}

		if (r.height < defaultY)
		{
			y = defaultY;
			changed = true;
		}
		if (changed)
			setSize(x, y);
	}

	public boolean getSnapToDefaultSize()
	{
		return _snapToDefaultSize;
	}

	public void setSnapToDefaultSize(boolean value)
	{
		_snapToDefaultSize = value;
	}

	public void setIgnoreModifiedEvents(boolean value)
	{
		_ignoreModifiedEvents = value;
	}

	public boolean isIgnoreModifiedEvents()
	{
		return _ignoreModifiedEvents;
	}
	/**
		* Returns the state of component in content pane. Default is false.
		* @return True if component in content pane is modified
	*/
		public boolean isModified() {
		return _modified;
	}

		/**
	 	 * Set the modified status of this panel and its sub containers
		 */
		public void setModified(boolean m) {
			// While ignoring, the whole call is dropped, including a reset to unmodified.
			if(_ignoreModifiedEvents)
				return;

			_modified = m;

			// Clearing the flag also clears every child. Setting it leaves the children alone.
			if(!_modified)
				RMAUtil.setChildrenUnmodified(getContentPane());
			// The Apply button follows the modified flag only while the dialog is editable.
			if(_cmdPanel != null && _editable) {
				_cmdPanel.setApplyEnabled(_modified);
			}
		}

	public void setEditable(boolean b)
	{
		_editable = b;
		setComponentsEditable(_editable);
	}

	public boolean isEditable()
	{
		return _editable ;
	}

	/**
	 * Centres on the parent's bounds, or on the screen without a parent. Then it keeps at least 10
	 * px from the top-left and pulls the dialog back if its right or bottom edge is off screen.
	 * The pull-back runs last, so a dialog larger than the screen can end up at a negative
	 * position.
	 */
	public void setLocation()		// sets to center of parent
	{
		Component parent = getParent();
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();

		// Center on parent if it found else center on screen
		int x, y;
		Dimension d = this.getSize();
		if (parent == null)
		{
			x = (scr.width - d.width)/2;
			y = (scr.height - d.height)/2;
		}
		else
		{
			Rectangle r = parent.getBounds();
			Rectangle b = this.getBounds();
			x = r.x + (r.width - b.width)/2 ;
			y = r.y + (r.height - b.height)/2 ;
		}

		if (y < 10)
			y = 10;

		if (x < 10)
			x = 10;

		// Example: screen 1280 wide, dialog 600 wide, parent at x=1000 with width 400. Then x =
		// 1000 + (400-600)/2 = 900, the right edge is 1500, and x becomes 900 - 220 = 680.
		int right = x + d.width;
		int bottom = y + d.height;

		// Adjust for off-screen
		if (right > scr.width)
			x -= (right - scr.width);

		if (bottom > scr.height)
			y -= (bottom - scr.height);

		setLocation(x, y);

	}

	protected void registerEscapeKey(boolean register)
	{
		// Registering twice is a no-op, while unregistering always runs. Escape is bound on the
		// content pane, on key release, and Enter on the root pane, on key press in place of the
		// root pane's own default-button press. Both fire while anything in the window has focus.
		if (register && !_escapeRegistered)
		{
			((JComponent) getRootPane().getContentPane()).registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),JComponent.WHEN_IN_FOCUSED_WINDOW);
			_escapeRegistered = true;
		}
		else if (!register)
		{
			((JComponent) getRootPane().getContentPane()).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
			_escapeRegistered = false;
		}
	}

	protected void registerEnterKey(boolean register)
	{
		if (register && !_enterRegistered)
		{
			getRootPane().registerKeyboardAction(new EnterKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
			_enterRegistered = true;
		}
		else if (!register)
		{
			getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
			_enterRegistered = false;
		}
	}




	// When the RMAJDialog is displayed the content pan must be adjusted for any
	// existing menubar, title bar, and insets.  The content pane can be resized
	// only when the RMAJDialog has been created but has not yet been displayed.
	// Since the RMAJDialog's content size must be set before its displayed the
	// following override of Component's addNotify() is made.

	protected boolean _fComponentsAdjusted = false;
	/**
	 * The size is read before super.addNotify. The dialog then grows by its insets so the content
	 * keeps that size, and content components shift by the left and top insets. The flag limits
	 * this, and the button scan, to the first call.
	 */
	public void addNotify()
	{
		Dimension size = getSize();
		super.addNotify();
		if (_fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right +size.width, getInsets().top + getInsets().bottom +size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		_fComponentsAdjusted = true;

		initButtons();
	}



	protected void enterKeyPressed()
	{
		JButton button = getRootPane().getDefaultButton();
		if (button != null && button.isShowing())
			button.doClick();
	}

	public void escapeKeyPressed()
	{
		if (_cancelButton != null && _cancelButton.isShowing())
			_cancelButton.doClick();
	}

	/**
	 * Runs once, from addNotify. Buttons added afterwards get no focus listener and cannot become
	 * the OK, Cancel or Apply button.
	 */
	private void initButtons()
	{
		Vector buttons = new Vector();

		collectButtons(buttons, this);
		for (int i = 0; i < buttons.size(); i++)		// for each button in this dlg
		{
			JButton button = (JButton) buttons.elementAt(i);
			button.addFocusListener(_buttonFL);			// add focus listener
		}
		if ( _okButton != null  )						// set default button to OK
			getRootPane().setDefaultButton(_okButton);



	}

	// locate all buttons in the container and store in passed Vector
	private void collectButtons(Vector buttons, Container container)
	{
		String text;
		Component[] components;
		components = container.getComponents();
		// remember the OK, Cancel and Apply buttons and collect every button in the Vector
		for (int i = 0; i < components.length; i++)
		{
			// Buttons match by exact text, so changing a search string after the first addNotify
			// has no effect. The last match in traversal order wins. Apply always matches the
			// literal "Apply". The children of a JButton are not searched.
			if (components[i] instanceof JButton)
			{
				text = ((JButton)(components[i])).getText();
				if (text != null)
				{
					if (text.equals(_okButtonString))
						_okButton = (JButton) components[i];
					else if (text.equals(_cancelButtonString))
							_cancelButton =  (JButton) components[i];
					else if (text.equals("Apply"))
								_applyButton = (JButton) components[i];
				}
				buttons.addElement(components[i]);
			}
			else if (components[i] instanceof Container)
			{
				collectButtons(buttons, (Container)components[i]);
			}
		}
	}


	protected FocusListener _buttonFL = new ButtonFocusListener(this);

	/**
	 * Registration happens before super.setVisible because, for a modal dialog, showing blocks
	 * until it closes. The dialog is therefore listed while it is open. The unit system is pushed
	 * only once it has been set, while time zone and display scale are always pushed.
	 */
	public void setVisible(boolean show)
	{

		if (show )
		{
			if ( _okButton != null  )
				getRootPane().setDefaultButton(_okButton);
			if (!_openDialogs.contains(this))
				_openDialogs.addElement(this);
			//update the unit system of the controls within this dialog to the current default.
			if (_unitSystem != 0)
				updateUnitSystem(this);
			updateTimeZone(this);
			updateDisplayScale(this);
		}
		else
			_openDialogs.removeElement(this);

		super.setVisible(show);
	}

	public void dispose()
	{
		_openDialogs.removeElement(this);
		super.dispose();
	}


	public boolean ok()
	{
		return clickButton(_okButton);
	}

	public boolean apply()
	{
		return clickButton(_applyButton);
	}

	public boolean cancel()
	{
		return clickButton(_cancelButton);
	}

	/**
	 * The string used to search for the OK button.
	 */
	public void setOKButtonSearchString(String value)
	{
		_okButtonString = value;
	}

	/**
	 * The string used to search for the OK button.
	 */
	public String getOKButtonSearchString()
	{
		return _okButtonString;
	}

/**
 * The string used to search for the cancel button.
 */
public void setCancelButtonSearchString(String value)
{
	_cancelButtonString = value;
}

/**
 * The string used to search for the cancel button.
 */
public String getCancelButtonSearchString()
{
	return _cancelButtonString;
}



/**
 * Recurses through the content pane and calls setIsEditable(boolean) on
 * any component that is an instance of ButtonPanelInterface.
 *
 * @see ButtonPanelInterface#setIsEditable(boolean)
 */
public void setComponentsEditable(boolean value)
{
	Component[] components = getContentPane().getComponents();
	if (components == null)
		return;
	setComponentsEditable(components, value);
}

public void setComponentsEditable(Component[] components, boolean editable)
{
	if (components == null)
		return;
	Component component = null;
	for (int i = 0; i < components.length; i++)
	{
		component = components [i];
		if (component instanceof ButtonPanelInterface)
			((ButtonPanelInterface)component).setIsEditable(editable);
		else if (component instanceof Container)
			setComponentsEditable(((Container)component).getComponents(), editable);
	}
}

	/**
	 * Clicks a button and returns true.
	 * If the button does not exist or is disabled, false is returned.
	 */
	protected boolean clickButton(AbstractButton button)
	{
		// A missing or disabled button is not clicked. doClick runs the button's listeners before
		// this returns.
		if (button != null && button.isEnabled())
		{
			button.doClick();
			return true;
		}
		return false;
	}

	/**
	 * Finds a button in the content pane by its text and clicks it.
	 * If the button does not exist or is disabled, false is returned.
	 */
	public boolean clickButton(String text)
	{
		if (text == null || text.length() < 1)
			return false;

		JButton button = (JButton)RMAUtil.findButtonFromText(JButton.class, text, getContentPane());
		if (button == null)	
			System.out.println("Failed to find button " + text);
		return clickButton (button) ;
	}
	/**
	 * Selects/Deselect a radio button found by its text.
	 * If the button does not exist or is disabled, false is returned.
	 */
	public boolean clickRadioButton(String text, boolean sel)
	{
		if (text == null || text.length() < 1)
			return false;

		JRadioButton button = (JRadioButton) RMAUtil.findButtonFromText(JRadioButton.class, text, getContentPane());
		if (button == null)
		{
			System.out.println("Failed to find RadioButton " + text);
			return false;
		}
		// If the control is already in the requested state, this returns true without clicking.
		if (button.isSelected() == sel)
			return true;
		return clickButton (button);
	}
	/**
	 * Selects/Deselect a check box found by its text.
	 * If the button does not exist or is disabled, false is returned.
	 */
	public boolean clickCheckBox(String text, boolean sel)
	{
		if (text == null || text.length() < 1)
			return false;

		JCheckBox button = (JCheckBox) RMAUtil.findButtonFromText(JCheckBox.class, text, getContentPane());
		if (button == null)
		{
			System.out.println("Failed to find CheckBox " + text);
			return false;
		}
		if (button.isSelected() == sel)
			return true;
		return clickButton (button);
	}


/**
 * Matches titles case-insensitively and returns the first in show order. The title must not be
 * null.
 */
public static RMAJDialog getWindow(String title)
{
	int count = _openDialogs.size();
	RMAJDialog dialog = null;
	for (int i = 0; i < count; i++)
	{
		dialog = (RMAJDialog) _openDialogs.elementAt(i);
		if (title.equalsIgnoreCase(dialog.getTitle()))
			return dialog;
	}
	return null;
}

public static Vector getOpenWindows()
{
	// This is a shallow copy, so callers can iterate it while dialogs open and close.
	return (Vector) _openDialogs.clone();
}

	public static void setTimeZone(TimeZone zone)
	{
		_timeZone = zone;
		// Loop thru all open dialogs and call updateTimeZone(Container);
		// this recursively calls pane to set time zone to Date Format Controls.
		for (int i = 0; i < _openDialogs.size(); i++)
		{
			RMAJDialog dialog = (RMAJDialog) _openDialogs.elementAt(i);
			if (dialog != null)
				dialog.updateTimeZone(dialog);  //did not use 'this' because its a static method
		}
	}

	public static TimeZone getTimeZone()
	{

		return _timeZone;
	}


public static int getUnitSystem()
{
	return _unitSystem;
}
/**
 * The new scale ends up last in the list, so updateDisplayScale applies it after any other
 * entries.
 */
public static void setDisplayScale(int parameter, double scale)
{
	// if the parameter already exists in our list remove it and add this one at the end.
	for (int i = 0; i < _parameterScaleList.size(); i++)
	{
		if (((ParameterScale)_parameterScaleList.elementAt(i)).parameter == parameter)
			_parameterScaleList.removeElementAt(i);
	}

	_parameterScaleList.addElement(new ParameterScale(parameter, scale));
	// Loop thru all open dialogs and call updateDisplayScale(Container);
	// this recursively calls pane to set display scale to Unit Aware Controls.
	for (int i = 0; i < _openDialogs.size(); i++)
	{
		RMAJDialog dialog = (RMAJDialog) _openDialogs.elementAt(i);
		if (dialog!= null)
		{
			dialog.updateDisplayScale(dialog);  //did not use 'this' because its a static method
		}
	}
}

	/**
	 * Each DisplayUnitsAware control gets every stored scale in list order, and its own children
	 * are not walked. This returns false only for a null container.
	 */
	public boolean updateDisplayScale(Container cmp)
	{
		Component[] cmps = null;
		if (cmp == null)
			return false;
		// loop over all components
		cmps = cmp.getComponents();
		for (int i = 0; i < cmps.length; ++i)
		{
			if (cmps[i] instanceof DisplayUnitsAware)
			{
				for (int j = 0; j < _parameterScaleList.size(); j++)
				{
					ParameterScale parameterScale = (ParameterScale)_parameterScaleList.elementAt(j);
					((DisplayUnitsAware)cmps[i]).setDisplayScaleFactor(parameterScale.parameter, parameterScale.scale);
				}
			}
			else if (cmps[i] instanceof Container)
			{
				if (!updateDisplayScale((Container)cmps[i]))
					return false;
			}
		}
		return true;
	}
	public static void setUnitSystem(int unitSystem)
	{

		// An invalid value is reported and ignored, leaving the current system and all controls
		// unchanged.
		if (!Units.isValidUnitsSystem(unitSystem) )
		{
			System.out.println("ERROR <RMAJDialog.setClientUnitSystem()> : I invalid unit system - " + unitSystem);
			System.out.println("ERROR <RMAJDialog.setClientUnitSystem()> : Valid Unit Systems (2) SI (1) English");
			return;
		}

		_unitSystem = unitSystem;

		// Loop thru all open dialogs and call updateUnitSystem(Container);
		// this recursively calls pane to set unit system to Unit Aware Controls.
		for (int i = 0; i < _openDialogs.size(); i++)
		{
			RMAJDialog dialog = (RMAJDialog) _openDialogs.elementAt(i);
			if (dialog!= null)
				dialog.updateUnitSystem(dialog);  //did not use 'this' because its a static method
		}
	}

	public boolean updateUnitSystem(Container cmp)
	{
		Component[] cmps = null;
		if (cmp == null)
			return false;
		// loop over all components
		cmps = cmp.getComponents();
		for (int i = 0; i < cmps.length; ++i) {
			if (cmps[i] instanceof DisplayUnitsAware)
				((DisplayUnitsAware)cmps[i]).setDisplayUnitsSystem(getUnitSystem());
			else if (cmps[i] instanceof Container)
			{
				if (!updateUnitSystem((Container)cmps[i]))
					return false;
			}

		}
		return true;
	}

	public boolean updateTimeZone(Container cmp) {
		Component[] cmps = null;
		if (cmp == null)
			return false;
		cmps = cmp.getComponents();
		for (int i = 0; i < cmps.length; ++i) {
			if (cmps[i] instanceof TimeZoneAware)
				((TimeZoneAware)cmps[i]).setTimeZone(getTimeZone());
			else if (cmps[i] instanceof Container)
			{
				if (!updateTimeZone((Container)cmps[i]))
					return false;
			}
		}
		return true;
	}


	/**
	 * Sets whether this dialog may be closed by the system.
	 */
		public void setSystemClosable(boolean s){
			_systemClosable = s;
		}

	public boolean isSystemClosable()
	{		
			return _systemClosable;
	}

	/**
	 * Returns the most recently opened modal RMAJDialog.
	 */
	public static RMAJDialog getModalDialog()
	{
		// Scans from newest to oldest, so it returns the most recently shown modal dialog that is
		// still open.
		for (int i = _openDialogs.size() -1; i >= 0; i--)
		{
			RMAJDialog dialog = (RMAJDialog) _openDialogs.get(i);
			if (dialog.isModal())
				return dialog;
		}
		return null;
	}

	
	// The following methods give the command panel and the button focus
	// handling access to the dialog's OK button and command panel.
	
	
	/**
	 * package friendly method to get Ok Button from Dialog
	 */
	static JButton getOkButton(RMAJDialog dlg)
	{
		return dlg._okButton;
	}

	/**
	 * package friendly method to set cmd panel 
	 */
	
	static ButtonCmdPanel setCmdPanel(RMAJDialog dlg, ButtonCmdPanel cmdPanel)
	{
		// Returns its argument unchanged so the call can be used inside an expression.
		dlg._cmdPanel = cmdPanel;
		return cmdPanel;
	}
	
	static ButtonCmdPanel getCmdPanel(RMAJDialog dlg){
		return dlg._cmdPanel;
	}
}
