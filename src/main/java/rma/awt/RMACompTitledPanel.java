package rma.awt;

import java.awt.Component;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.awt.border.RMACompTitledBorder;

/**
 * This class is a panel that has a configurable component that is drawn within
 * a border.  The rectangle around the border changes in size to fit the
 * component size.  A subclass of DefaultJPanel, so 
 * <code>fillPanel, refresh, </code> and <code> savePanel </code> are supported
 * functions from that class.
 */
public class RMACompTitledPanel extends DefaultJPanel 
{
	protected RMACompTitledBorder _border;
	protected JComponent _component;
	protected JPanel _contentPane;
	protected Component _transmitter;
	protected boolean _transmittingAllowed;
	/**
	 * Stays false until the end of the constructor so the constructor's own add calls get through.
	 * After that, any add or setLayout on this panel throws.
	 */
	protected boolean _contentPaneCheckingEnabled = false;
	
	/**
	 * default constructor.  The Title component is given a default title
	 */
	public RMACompTitledPanel() {
		this(new JLabel("Title"));
	}
	
	/**
	 * The component in the border is given the following parameter
	 */
	public RMACompTitledPanel(JComponent component) {
		super();
		
		_component = component;
		_border = new RMACompTitledBorder(_component);
		setBorder(_border);
		
		_contentPane = new JPanel();
		// No layout manager: doLayout places both children by hand.
		super.setLayout(null);
		add(_component);
		add(_contentPane);
		
		_transmittingAllowed = false;
		_transmitter = null;
		
		_contentPaneCheckingEnabled = true;
	}
	
	/**
	 * return the component that is drawn in the border of the panel
	 */
	public JComponent getTitleComponent() {
		return _component;
	}
	/**
	 * set the component that is drawn in the border of the panel
	 */
	public void setTitleComponent(JComponent component) {
		// Checking is switched off only around the swap of children, then always set back to true,
		// whatever it was before.
		_contentPaneCheckingEnabled = false;
		remove(_component);
		add(component);
		_contentPaneCheckingEnabled = true;
		
		_border.setTitleComponent(component);
		_component = component;
	}
	/**
	 * return the contentPane of this object
	 */
	public JPanel getContentPane() {
		return _contentPane;
	}

	/**
	 * lay out the title component in the border and the content pane inside the insets
	 */
	public void doLayout() {
		Insets insets = getInsets();
		Rectangle bounds = getBounds();
		
		// getBounds is in the parent's coordinates; zeroing x and y gives this panel's own.
		// Example: 200x100 with insets top 20 and 5 elsewhere puts the content pane at (5,20),
		// size 190x75.
		bounds.x = 0;
		bounds.y = 0;
	
		Rectangle compRect = _border.getComponentRect(bounds, insets);
		_component.setBounds(compRect);
		
		bounds.x += insets.left;
		bounds.y += insets.top;
		bounds.width -= insets.left + insets.right;
		bounds.height -= insets.top + insets.bottom;
		
		_contentPane.setBounds(bounds);
	}
    public void setTransmittingAllowed(boolean transmittingAllowed) {
    	_transmittingAllowed = transmittingAllowed;
    }
	public boolean getTransmittingAllowed() {
		return _transmittingAllowed;
	}
	public void setTransmitter(Component transmitter) {
		_transmitter = transmitter;
	}
	public Component getTransmitter() {
		return _transmitter;
	}
	
	/**
	 * The transmitter follows only when transmitting is allowed and one is set.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (_transmittingAllowed && (_transmitter != null)) {
			_transmitter.setEnabled(enabled);
		}
	}
		
	/**
	 * Every add overload goes through addImpl, so this check catches them all.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		if (isContentPaneCheckingEnabled()) {
			throw unsupportedCallError("add");
		}
		
		super.addImpl(comp, constraints, index);
	}
	
	public void setLayout(LayoutManager manager) {
		if (isContentPaneCheckingEnabled()) {
			throw unsupportedCallError("setLayout");
		}
		
		super.setLayout(manager);
	}
	
	/**
	 * Returns the Error instead of throwing it, so callers write throw and the compiler sees the
	 * path end.
	 */
	private Error unsupportedCallError(String methodName) {
		String className = getClass().getName();
		return new Error("Do not use " + className + "." + methodName + "() " +
			  			 "use " + className + ".getContentPane()." + methodName + "() instead");
	}
	
	protected boolean isContentPaneCheckingEnabled() {
		return _contentPaneCheckingEnabled;
	}
	protected void setContentPaneCheckingEnabled(boolean contentPaneCheckingEnabled) {
		_contentPaneCheckingEnabled = contentPaneCheckingEnabled;
	}
	
	/**
	 * Used by the DefaultJPanel superclass to be overridden
	 */
	public void fillPanel() {
		// do nothing
	}
	
	/**
	 * Used by the DefaultJPanel superclass to be overridden
	 */
	public void refresh() {
		// do nothing
	}

	/**
	 * Used by the DefaultJPanel superclass to be overridden
	 */
	public boolean savePanel() {
		return true;
	}
}
