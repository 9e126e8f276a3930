package rma.awt;

import hec.data.Units;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * Radio button that marks itself modified when clicked. Its label may hold a units template, where
 * the first "%L" or "%S" is replaced by the units string of the component set with setLabelFor.
 */
public class RmaJRadioButton extends JRadioButton implements
ActionListener, Clearable, Validatable, Modifiable, ButtonPanelInterface, DisplayUnitsAware
{

    Color _changeColor = null;
    private boolean _modified = false;
    private boolean _modifiable = true;
    private Component _comp = null;
    private String _templateLabel = null;
    private int _unitSystem;


    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     */

    public RmaJRadioButton()
    {
	super();
	// Every constructor registers the button as its own action listener so user clicks reach
	// actionPerformed.
	addActionListener(this);
    }

    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param icon                 an <code>Icon</code> for the button
     */
    public RmaJRadioButton(Icon icon)
    {
	super(icon);
	addActionListener(this);
    }

    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param text                 a <code>String</code> for the button's label
     */
    public RmaJRadioButton(String text)
    {
	super(text);
	addActionListener(this);
	// The original text is kept as a template so each unit-system change rebuilds the label from
	// it, not from already substituted text.
	_templateLabel = text;
    }

    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param text                 a <code>String</code> for the button's label
     * @param icon                 an <code>Icon</code> for the button
     */
    public RmaJRadioButton(String text, Icon icon)
    {
	super(text, icon);
	addActionListener(this);
	_templateLabel = text;
    }

    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param icon                 an <code>Icon</code> for the button
     * @param selected             <code>true</code> if
     *                             the button is selected.
     */
    public RmaJRadioButton(Icon icon, boolean selected)
    {
	super(icon, selected);
	addActionListener(this);
    }

    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param text                 a <code>String</code> for the button's label
     * @param selected             <code>true</code> if
     *                             the button is selected.
     */
    public RmaJRadioButton(String text, boolean selected)
    {
	super(text, selected);
	addActionListener(this);
	_templateLabel = text;
    }
    /**
     * <p><code>RmaJRadioButton</code> constructor.</p>
     *
     * @param text                 a <code>String</code> for the button's label
     * @param selected             <code>true</code> if
     *                             the button is selected.
     * @param icon                 an <code>Icon</code> for the button
     */
    public RmaJRadioButton(String text, Icon icon, boolean selected)
    {
	super(text, icon, selected);
	addActionListener(this);
	_templateLabel = text;
    }
    public void clearPerformed()
    {
	//does nothing
    }
    public void setModifiable(boolean modifiable)
    {
	_modifiable = modifiable;
    }
    public void setChangeColor(Color color)
    {
	_changeColor = color;
    }

    /**
     * <p>Method <code>isValid</code> always reports
     * the button as valid.</p>
     *
     * @return  <code>true</code>
     */
    public boolean isValid(boolean verbose)
    {
	return true;
    }

    public void actionPerformed(ActionEvent e)
    {
	// Buttons set not modifiable never flag changes from clicks.
	if(_modifiable)
	{
	    setModified(true);
	}
    }

    public boolean isModified()
    {
	return _modified;
    }

    /**
     * <p>Mark the button as either modified or unmodified.</p>
     *
     * <p>Method <code>setModified</code> sets the button
     * component as either modified if called with a value
     * of <code>true</code> or unmodified if called with a
     * value of <code>false</code>.  When marked modified,
     * <code>RMAUtil.setParentModified</code> is called with
     * this button as an argument; when marked unmodified, a
     * foreground in the change color is reset.</p>
     *
     * @param modified             new value for the modified flag
     */
    public void setModified(boolean modified)
    {
	_modified = modified;
	if(modified){
	    RMAUtil.setParentModified(this);
	    if(_changeColor != null)
		setForeground(_changeColor);
	}
	if(!modified){
	    // Reference comparison: only a foreground that is exactly the change color is reset to the
	    // look-and-feel checkbox color.
	    if(getForeground()==_changeColor)
	    {
		setForeground(UIManager.getColor("CheckBox.foreground"));
	    }
	}
	repaint();
    }

    public void setIsEditable(boolean editable)
    {
	// A button that is not modifiable ignores editable changes and keeps its enabled state.
	if(_modifiable)
	{
	    this.setEnabled(editable);
	}
    }

    public void setLabelFor(Component c)
    {
	_comp = c;
    }

    public void setDisplayScaleFactor( int unitSystem, double scaleFactor )
    {
	//does nothing
    }
    public void setDisplayUnitsSystem( int unitsSystem )
    {
	// An invalid system throws before the stored system changes.
	if( ! Units.isValidUnitsSystem( unitsSystem ) )
	{
	    throw new IllegalArgumentException("Invalid Unit System");
	}else
	{
	    _unitSystem = unitsSystem;
	    if( _templateLabel == null ) // made without text: the text set since is the template
		_templateLabel = getText();
	    if( _comp != null
		&& _comp instanceof DisplayUnitsAware
		&& _templateLabel.length() > 0)
	    {
		DisplayUnitsAware c = (DisplayUnitsAware)_comp;
		int indexL = -1;
		int indexS = -1;
		// The || short-circuits, so when "%L" is found indexS stays -1 and only "%L" is replaced.
		// "%S" is used only when there is no "%L". Example: "Flow (%L)" with units "cfs" becomes
		// "Flow (cfs)".
		if((indexL=_templateLabel.indexOf("%L")) != -1
		   || (indexS=_templateLabel.indexOf("%S")) != -1)
		{
		    StringBuffer stringBuffer = new StringBuffer(_templateLabel);
		    String unitsString = c.getDisplayUnitsString(_unitSystem);
		    if(indexL >= 0)
		    {
			stringBuffer.replace(indexL,indexL + 2,"");
			stringBuffer.insert(indexL,unitsString);
			setText(stringBuffer.toString());
		    }
		    if(indexS >= 0)
		    {
			stringBuffer.replace(indexS,indexS + 2,"");
			stringBuffer.insert(indexS,unitsString);
			setText(stringBuffer.toString());
		    }
		}
	    }
	}
    }
    public String getDisplayUnitsString( int unitSystem )
    {
	//returns blank
	return "";
    }
}
