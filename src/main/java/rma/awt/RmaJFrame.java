package rma.awt;

import hec.data.Units;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * This class inherits from <code>javax.swing.JFrame</code>.
 */
public class RmaJFrame extends JFrame implements ComponentListener, Modifiable
{
	private boolean _ignoreModifiedEvents = false;

	private int _defaultX = 0;
	private int _defaultY = 0;
	private boolean _printLocation = false;
	private boolean _modified = false;

	private ButtonCmdPanel	_cmdPanel = null;
	private boolean _enterRegistered;
	private boolean _escapeRegistered;
	private JButton	_okButton = null;
	private JButton	_cancelButton = null;
	private JButton	_applyButton = null;
	private boolean _systemClosable = true;

	private boolean _editable = true;

	static private Vector _openFrames = new Vector();
	static private int _unitSystem = 0;
	static private TimeZone _timeZone = null;
	static private Vector _parameterScaleList = new Vector();

	private static Image _defaultFrameIcon = null;
	
	/**
	 * Constructs a new frame that is initially invisible. This constructor
	 * sets the component's locale property to the value returned by
	 * <code>JComponent.getDefaultLocale</code>.
	 *
	 * @exception HeadlessException if GraphicsEnvironment.isHeadless()
	 * 		returns true.
	 */
	public RmaJFrame()
	{
		super();
		// listen for components added to or removed from the content pane
		getContentPane().addContainerListener(new DialogContainerListener(this));
	}

	/**
	 * Creates a new, initially invisible Frame with the specified title.
	 * This constructor sets the component's locale property to the value
	 * returned by<code>JComponent.getDefaultLocale</code>.
	 *
	 * @exception HeadlessException if GraphicsEnvironment.isHeadless()
	 * 		returns true.
	 */
	public RmaJFrame(String title)
	{
		this();
		setTitle(title);
	}

	/**
	 * Adds a reference to the static vector of RmaJFrames when setVisible() is set
	 * to true, removes reference when set to false.
	 * @param visible boolean
	 */
	public void setVisible(boolean visible)
	{
		if(visible)
		{
			// Frames are registered while shown so that the static setters below can reach them.
			// The updates run before super.setVisible, so the first display already uses the
			// current settings.
			if(!_openFrames.contains(this))
				_openFrames.addElement(this);
			// The unit system is pushed only once setUnitSystem has replaced the initial 0.
			if(_unitSystem != 0)
				updateUnitSystem(this);
			updateTimeZone(this);
			updateDisplayScale(this);
			// if we don't have a default icon set for this frame,
			// set with the default
			if(getIconImage() == null && _defaultFrameIcon != null)
				setIconImage(_defaultFrameIcon);
		}
		else
		{
			_openFrames.removeElement(this);
		}

		super.setVisible(visible);
	}

	/**
	 * A frame closed by dispose() leaves the open frames too.
	 */
	public void dispose()
	{
		_openFrames.removeElement(this);
		super.dispose();
	}

	/**
	 * Finds the OK and Cancel buttons by their text, as RMAJDialog does, and makes OK the
	 * default button that Enter clicks.
	 */
	public void addNotify()
	{
		super.addNotify();
		_okButton = (JButton) RMAUtil.findButtonFromText(JButton.class, "OK", getContentPane());
		_cancelButton = (JButton) RMAUtil.findButtonFromText(JButton.class, "Cancel", getContentPane());
		if(_okButton != null)
			getRootPane().setDefaultButton(_okButton);
	}

	/**
	 * Set the default icon image for new RMA frames.  If no icon image is set
	 * for a frame, this image will be assigned to it.
	 */
	public static void setDefaultIconImage(Image image)
	{
		_defaultFrameIcon = image;
	}
	/**
	 * Returns the default icon image for new RMA frames assigned with
	 * setDefaultIconImage().
	 */
	public static Image getDefaultIconImage()
	{
		return _defaultFrameIcon;
	}

	/**
	 * Sets the location of a component relative to the centerpoint
	 * of its parent or the center of the screen if no parent exists.
	 */
	public void setLocation()
	{
		int x, y;
		Component parent = getParent();
		if(parent == null)
		{
			Dimension screenSize =
				Toolkit.getDefaultToolkit().getScreenSize();
			Dimension thisSize = getSize();
			// For example, a 1920x1080 screen and an 800x600 frame give x=560 and y=240.
			x = (screenSize.width - thisSize.width) / 2;
			y = (screenSize.height - thisSize.height) / 2;
		}
		else
		{
			Rectangle bounds = parent.getBounds();
			Rectangle thisBounds = getBounds();
			x = bounds.x + (bounds.width - thisBounds.width) / 2;
			y = bounds.y + (bounds.height - thisBounds.height) / 2;
		}
		// This keeps the top-left corner at least 10 pixels in, for when the frame is larger than
		// the screen or its parent.
		if(y < 10)
			y = 10;
		if(x < 10)
			x = 10;
		setLocation(x, y);
	}

	/**
	 * Walk the frame's component tree and iteratively check to see that
	 * all <code>Validatable</code> components' contents are valid.
	 */
	public boolean validateComponents()
	{
		return validateComponents(this);
	}
	/**
	 * Applies validation for all the subcomponents on container
	 */
	public boolean validateComponents(Container container)
	{
		if(container == null)
			return true;
		Component[] components = container.getComponents();
		for(int i = 0; i < components.length; i++)
		{
			// A Validatable component is not searched further. The walk stops at the first invalid
			// one, which is asked to display its message.
			if(components[i] instanceof Validatable)
			{
				if(!((Validatable) components[i]).isValid(true))
					return false;
			}
			else if(components[i] instanceof Container)
			{
				if(!validateComponents((Container) components[i]))
					return false;
			}
		}
		return true;
	}

	/**
	 * Clears a <code>RmaJFrame</code> of all data so that it appears empty,
	 * by calling clearPerformed() on every Clearable component of this frame.
	 *
	 * @see #clearForm(Container)
	 */
	public void clearForm()
	{
		try
		{
			// The method is looked up by reflection with no parameters. Failures are printed,
			// never thrown.
			Method method = Class.forName("rma.awt.Clearable").getMethod(
				"clearPerformed", null);
			invokeFormManagementMethod(this, method, new Object[]{});
		}
		catch(Exception ex)
		{
			System.out.println("Exception ClearForm(): "+ex.getMessage());
		}
	}
	/**
	 * Clears a container and all subcomponents.
	 *
	 * @see rma.awt.Clearable
	 */
	public void clearForm(Container container)
	{
		// call clearForm method on all components
		try
		{
			Method method = Class.forName("rma.awt.Clearable").getMethod(
				"clearPerformed", null);
			invokeFormManagementMethod(container, method, new Object[]{});
		}
		catch(Exception ex)
		{
			System.out.println("Exception ClearForm(Container): "+ex.getMessage());
		}
	}
	public void invokeFormManagementMethod(Container container, Method method,
										   Object[] args)
	{
		if(container == null || method == null || args == null)
			return;
		Component[] comps = container.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			// Components of type Clearable are not descended into. A failure in one is printed, and the
			// walk continues with the rest.
			if(comps[i] instanceof Clearable)
			{
				try
				{
					method.invoke(comps[i], args);
				}
				catch(Exception e)
				{
					System.out.println("Exception Invoke FormManage Method: " +
									   e.getMessage());
				}
			}
			else if(comps[i] instanceof Container)
			{
				invokeFormManagementMethod((Container)comps[i],
										   method, args);
			}
		}
	}

	public static void setDisplayScale(int parameterId, double scaleFactor)
	{
		for(int i = 0; i < _parameterScaleList.size(); i++)
		{
			if( ((ParameterScale)_parameterScaleList.elementAt(i)).
				parameter == parameterId)
			{
				_parameterScaleList.removeElementAt(i);
			}
		}
		// The new scale is stored for later frames, then pushed to every frame that is open now.
		_parameterScaleList.addElement(new ParameterScale(parameterId, scaleFactor));

		// update all open windows
		for(int i = 0; i < _openFrames.size(); i++)
		{
			RmaJFrame frame = (RmaJFrame) _openFrames.elementAt(i);

			if(frame != null)
				frame.updateDisplayScale(frame);
		}
	}
	public boolean updateDisplayScale(Container container)
	{
		DisplayUnitsAware dua = null;

		if(container == null)
			return false;

		Component[] comps = container.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i] instanceof DisplayUnitsAware)
			{
				// Every stored scale is sent to each component, not only the one just set.
				for(int j = 0; j < _parameterScaleList.size(); j++)
				{
					ParameterScale ps = (ParameterScale) _parameterScaleList.
						elementAt(j);
					dua = (DisplayUnitsAware) comps[i];
					dua.setDisplayScaleFactor(ps.parameter, ps.scale);
				}
			}
			else if(comps[i] instanceof Container)
			{
				if(!updateDisplayScale((Container) comps[i]))
					return false;
			}
		}
		return true;
	}

	public void setDefaultSize(int width, int height)
	{
		_defaultX = width;
		_defaultY = height;
		// Removing before adding means repeated calls leave exactly one listener.
		removeComponentListener(this);
		addComponentListener(this);
	}
	/**
	 * required implementation of ComponentListener interface
	 */
	public void componentHidden(ComponentEvent e){}
	public void componentMoved(ComponentEvent e){}
	/**
	 * This enforces the default size as a minimum. For example, with a default width of 400, a
	 * drag to 300 wide snaps back to 400 and the height is kept.
	 */
	public void componentResized(ComponentEvent e)
	{
		Component component = e.getComponent();

		boolean resize = false;
		Dimension thisDimension = component.getSize();
		Dimension oldDimension = getSize();
		if(_printLocation)
			System.out.println(thisDimension.toString());
		int newWidth = oldDimension.width;
		int newHeight = oldDimension.height;
		if(thisDimension.width < _defaultX)
		{
			newWidth = _defaultX;
			resize = true;
		}
		if(thisDimension.height < _defaultY)
		{
			newHeight = _defaultY;
			resize = true;
		}
		if(resize)
			setSize(newWidth, newHeight);
	}
	public void componentShown(ComponentEvent e){}

	public boolean isModified()
	{
		return _modified;
	}
	/**
	 * Allows a sub-class to suppress modified events
	 * @param set  True to prevent setModified() from changing the modified
	 * 			   state, false to allow.
	 */
	public void setIgnoreModifiedEvents(boolean set) { _ignoreModifiedEvents = set; }
	/**
	 * @return True if setIgnoreModifiedEvents(true) has been called to suppress further events
	 */
	public boolean isIgnoringModifiedEvents() { return _ignoreModifiedEvents; }
	/**
	 * This method sets the modifed state of this window, and possibly it's
	 * children.  If this frame is editable and has a button panel, the
	 * apply button will also be enabled or disabled to mirror the
	 * state passed to this method.
	 *
	 * @param enable  Pass true to set the state of the window to the modified
	 * 				  state.  Passing false to this method will iterate through
	 * 				  the window's children and clear their modified state.
	 */
	public void setModified(boolean enable)
	{
		// While ignoring, neither the state nor the apply button changes.
		if(_ignoreModifiedEvents)
			return;

		_modified = enable;
		// Only clearing cascades to the children. Setting true touches just this frame.
		if(!_modified)
			RMAUtil.setChildrenUnmodified(getContentPane());
		// Apply button shows modified state only
		if(_cmdPanel != null && _editable)
			_cmdPanel.setApplyEnabled(_modified);
	}

	protected boolean clickButton(AbstractButton button)
	{
		// A disabled button is not clicked, and the method reports false.
		if(button != null && button.isEnabled())
		{
			button.doClick();
			return true;
		}
		return false;
	}
	public boolean clickButton(String btnText)
	{
		if(btnText == null || btnText.length() < 1)
			return false;
		JButton button = (JButton) RMAUtil.findButtonFromText(
			JButton.class, btnText, getContentPane());
		if(button == null)
			System.out.println("Failed to find button "+btnText);
		return clickButton(button);
	}
	public boolean clickRadioButton(String btnText, boolean setOn)
	{
		if(btnText == null || btnText.length() < 1)
			return false;
		JRadioButton button = (JRadioButton) RMAUtil.findButtonFromText(
			JRadioButton.class, btnText, getContentPane());
		if(button == null)
		{
			System.out.println("Failed to find RadioButton "+btnText);
			return false;
		}
		// If the button is already in the requested state, no click is made, so the state is not
		// flipped back.
		if(button.isSelected() == setOn)
			return true;
		return clickButton(button);
	}
	public boolean clickCheckBox(String btnText, boolean setOn)
	{
		if(btnText == null || btnText.length() < 1)
			return false;
		JCheckBox button = (JCheckBox) RMAUtil.findButtonFromText(
			JCheckBox.class, btnText, getContentPane());
		if(button == null)
		{
			System.out.println("Failed to find CheckBox "+btnText);
			return false;
		}
		if(button.isSelected() == setOn)
			return true;
		return clickButton(button);
	}

	public static RmaJFrame getWindow(String title)
	{
		int count = _openFrames.size();
		RmaJFrame rjf = null;
		for(int x = 0; x < count; x++)
		{
			rjf = (RmaJFrame)_openFrames.elementAt(x);
			// Titles are compared ignoring case, and the first match wins. The title argument must
			// not be null.
			if(title.equalsIgnoreCase(rjf.getTitle()))
				return rjf;
		}
		return null;
	}
	/**
	 * A copy is returned, so callers can iterate while frames open or close.
	 */
	public static Vector getOpenWindows() { return (Vector)_openFrames.clone(); }

	public static void setTimeZone(TimeZone tz)
	{
		_timeZone = tz;
		// update all open windows
		for(int i = 0; i < _openFrames.size(); i++)
		{
			RmaJFrame frame = (RmaJFrame) _openFrames.elementAt(i);

			if(frame != null)
				frame.updateTimeZone(frame);
		}
	}
	public static TimeZone getTimeZone() { return _timeZone; }

	public int getUnitDisplaySystem()
	{
		return _unitSystem;
	}
	public static int getUnitSystem()
	{
		return _unitSystem;
	}
	public static void setUnitSystem(int unitSystem)
	{
		// An invalid value is reported and dropped. The stored system and the open frames are left
		// unchanged.
		if(!Units.isValidUnitsSystem(unitSystem))
		{
			System.out.println(
				"ERROR <RmaJFrame.setUnitSystem()> : I invalid unit system - "+
				unitSystem);
			System.out.println(
				"ERROR <RmaJFrame.setUnitSystem()> : Valid Unit Systems "+
				"(2) SI (1) English");
			return;
		}
		_unitSystem = unitSystem;

		// update all open windows
		for(int i = 0; i < _openFrames.size(); i++)
		{
			RmaJFrame frame = (RmaJFrame) _openFrames.elementAt(i);

			if(frame != null)
				frame.updateUnitSystem(frame);
		}
	}

	public boolean updateUnitSystem(Container container)
	{
		DisplayUnitsAware dua = null;

		if(container == null)
			return false;

		Component[] comps = container.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i] instanceof DisplayUnitsAware)
			{
				dua = (DisplayUnitsAware) comps[i];
				// The static system is used for every component.
				dua.setDisplayUnitsSystem(getUnitSystem());
			}
			else if(comps[i] instanceof Container)
			{
				if(!updateUnitSystem((Container) comps[i]))
					return false;
			}
		}

		return true;
	}
	public boolean updateTimeZone(Container container)
	{
		return updateTimeZone(container, getTimeZone());
	}
	protected boolean updateTimeZone(Container container, TimeZone tz)
	{
		TimeZoneAware tza = null;
		if(container == null)
			return false;

		Component[] comps = container.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i] instanceof TimeZoneAware)
			{
				tza = (TimeZoneAware) comps[i];
				tza.setTimeZone(tz);
			}
			else if(comps[i] instanceof Container)
			{
				if(!updateTimeZone((Container) comps[i], tz))
					return false;
			}
		}
		return true;
	}
	public void setSystemClosable(boolean enable) { _systemClosable = enable; }
	public boolean isSystemClosable() { return _systemClosable; }

	protected void registerEscapeKey( boolean enable )
	{
		// Escape is bound on the content pane, on key release, and Enter on the root pane, on key
		// press in place of the root pane's own default-button press. The flags prevent
		// registering an action twice.
		if( enable && !_escapeRegistered )
		{
			((JComponent)getRootPane().getContentPane()).registerKeyboardAction(
				new EscapeKeyAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
			_escapeRegistered = true;
		}
		else if( !enable )
		{
			((JComponent)getRootPane().getContentPane()).unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
			_escapeRegistered = false;
		}
	}
	protected void registerEnterKey( boolean enable )
	{
		if( enable && !_enterRegistered )
		{
			getRootPane().registerKeyboardAction(
				new EnterKeyAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
			_enterRegistered = true;
		}
		else if( !enable )
		{
			getRootPane().unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
			_enterRegistered = false;
		}
	}

	protected void enterKeyPressed()
	{
		JButton button = getRootPane().getDefaultButton();
		if( button != null )
			button.doClick();
	}
	public void escapeKeyPressed()
	{
		if( _cancelButton != null )
			_cancelButton.doClick();
	}

	public void setEditable( boolean makeEditable )
	{
		_editable = makeEditable;
		setComponentsEditable( _editable );
	}
	public boolean isEditable()
	{
		return _editable;
	}

	public void setComponentsEditable( boolean isEditable )
	{
		Component[] comps = getContentPane().getComponents();
		if(comps == null)
			return;
		setComponentsEditable(comps, isEditable);
	}
	public void setComponentsEditable( Component[] comps, boolean isEditable )
	{
		if(comps == null)
			return;
		Component comp;
		for( int x = 0; x < comps.length; x++)
		{
			comp = comps[x];
			// Components that implement ButtonPanelInterface handle their own editability and are
			// not descended into.
			if(comp instanceof ButtonPanelInterface)
				((ButtonPanelInterface) comp).setIsEditable(isEditable);
			else if(comp instanceof Container)
				setComponentsEditable(((Container) comp).getComponents(), isEditable);
		}
	}

	/**
	 * Static package-level access to the private command panel.
	 */
	static ButtonCmdPanel setCmdPanel(RmaJFrame frame, ButtonCmdPanel cmdPanel)
	{
		frame._cmdPanel = cmdPanel;
		return frame._cmdPanel;
	}
	static ButtonCmdPanel getCmdPanel(RmaJFrame frame)
	{
		return frame._cmdPanel;
	}

}
