package rma.awt;

import hec.data.Units;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.UIManager;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

public class RmaJCheckBox extends JCheckBox 
	implements ItemListener, Clearable, Validatable, Modifiable,
					   ButtonPanelInterface, DisplayUnitsAware
{
    private boolean _modified = false;
    private boolean _modifiable = true;
    private Color _changeColor = null;
    private int _unitSystem;
    /**
     * Keeps the label text that contains the units template, so the label can be rebuilt when the
     * unit system changes.
     */
    String _templateLabel="";
    protected Component _labelFor = null;
	static final String LABELED_BY_PROPERTY = "labeledBy";

    /**
     * This constructor does not register the item listener, so user clicks do not mark this box
     * modified.
     */
    public RmaJCheckBox()
    {
	super();
    }

    /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param text a <code>String</code> value
     * @param selected a <code>boolean</code> value
     */
    public RmaJCheckBox(String text, boolean selected) {
	super(text, selected);
	_templateLabel = text;
	addItemListener(this); 
    }

  /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param text a <code>String</code> value
     * @param icon an <code>Icon</code> value
     */
    public RmaJCheckBox(String text, Icon icon) 
    {
	super(text, icon);
	_templateLabel = text;
	addItemListener(this);
    }

    /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param text a <code>String</code> value
     * @param icon an <code>Icon</code> value
     * @param selected a <code>boolean</code> value
     */
    public RmaJCheckBox(String text, Icon icon, boolean selected) 
    {
	super(text, icon, selected);
	_templateLabel = text;
	addItemListener(this);
    }

    /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param text a <code>String</code> value
     */
    public RmaJCheckBox(String text) 
    {
	super(text);
	_templateLabel = text;
	addItemListener(this);
    }
	
    /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param icon an <code>Icon</code> value
     */
    public RmaJCheckBox(Icon icon) 
    {
	super(icon);
	addItemListener(this);
    }

    /**
     * Creates a new <code>RmaJCheckBox</code> instance.
     *
     * @param icon an <code>Icon</code> value
     * @param selected a <code>boolean</code> value
     */
    public RmaJCheckBox(Icon icon, boolean selected) 
    {
	super(icon, selected);
	addItemListener(this);
    }

    /**
     * Overrides <code>JCheckBox</code> class method
     *
     * @param str a <code>String</code> value
     */
    public void setText(String str)
    {
	// Recording the text as the template means a later setDisplayUnitsSystem rebuilds the label
	// from it.
	super.setText(str);
	_templateLabel = str;
    }

	public void clearPerformed() {}

    public boolean isValid(boolean bForceValidity)
	{
		//This box has only two states, so there is really nothing to check
		//The return value should be true.
		return true;
	}

    public void setSelected(boolean bSelected)
	{
		//Setting the selection would fire itemStateChanged, which would set isModified
		//and change the foreground color.  Avoid this by removing the itemListener before
		//calling super.setSelected
		removeItemListener(this);
		super.setSelected(bSelected);
		addItemListener(this);
	}


	public void setDisplayScaleFactor(int unitSystem, double aFactor)
	{
		//Does not apply to this class
	}

	public int getDisplayUnitSystem() 
	{
		return _unitSystem;
	}
	
	/**
	 * Rejects invalid systems before storing. The label is only rewritten when a DisplayUnitsAware
	 * component is attached and a template exists.
	 */
	public void setDisplayUnitsSystem(int unitsSystem) 
	{
		if (!Units.isValidUnitsSystem(unitsSystem)) 
		{
			throw new IllegalArgumentException("Invalid Unit System");
		}

		_unitSystem = unitsSystem;
		Component c = getLabelFor();
		if (c != null)
		{
			if (c instanceof DisplayUnitsAware && _templateLabel.length() > 0)
			{
				DisplayUnitsAware d = (DisplayUnitsAware)c;
				String sUnitsLabel = d.getDisplayUnitsString(_unitSystem);
				// super.setText is used so the expanded text does not replace _templateLabel,
				// which must keep the placeholder for the next unit change.
				super.setText(RmaJLabel.replaceUnitsTemplate(_templateLabel, sUnitsLabel));
			}
		}
	}

	public String getDisplayUnitsString(int unitSystem)
	{
		Component c = getLabelFor();
		if (c != null)
		{
			if (c instanceof DisplayUnitsAware)
			{
				DisplayUnitsAware d = (DisplayUnitsAware)c;
				return d.getDisplayUnitsString(unitSystem);
			}
		}
		
		return "";
	}

	/**
	 * Moves the labeledBy client property from the previous target to the new one, so only one
	 * component points back at this box.
	 */
	public void setLabelFor(Component c)
	{
		Component oldFor = _labelFor;
		_labelFor = c;
		firePropertyChange("labelFor", oldFor, c);

		if (oldFor instanceof JComponent)
		{
			// Remove the old label as the labeledBy client property
			((JComponent)oldFor).putClientProperty(LABELED_BY_PROPERTY, null);
		}
		if (c instanceof JComponent) 
		{
			// Set the new label as the labeledBy client property
			((JComponent)c).putClientProperty(LABELED_BY_PROPERTY, this);
		}
	}
	
	public Component getLabelFor()
	{
		return _labelFor;
	}

    public void itemStateChanged( ItemEvent ie )
    {
	setModified( true );
    }

    public void setModified( boolean modified )
    {
		_modified = modified;
		
		// Marks the parent modified and shows the change color when one is set.
		if ( _modified )
		{
	    	RMAUtil.setParentModified(this);
	    	if (_changeColor != null)
			{
			    setForeground(_changeColor);
			}
		} 
		else 
		{
	    	// Reset only if the foreground is still the change color object, so a foreground set
	    	// elsewhere is kept.
	    	if (_changeColor != null && _changeColor == getForeground())
			{
		    	setForeground(UIManager.getColor("CheckBox.foreground"));
			}
		}
    }
	
    public boolean isModified() 
    {
		return _modified;
    }

    /**
     * Ignored when the box is not modifiable.
     */
    public void setIsEditable( boolean isEditable )
    {
	if ( _modifiable )
	{
	    setEnabled( isEditable );
	}
    }

    public void setModifiable( boolean modifiable )
    {
	_modifiable = modifiable;
    }

    public void setChangeColor( Color color )
    {
	// Setting a change color also makes the box modifiable.
	_changeColor = color;
	if ( !_modifiable )
	    setModifiable( true );
    }
}
