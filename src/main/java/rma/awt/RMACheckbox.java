/*
 * AWT checkbox that takes part in RMATextComponent, with its label serving as the RMA text. It
 * adds plain id, group, name and flag properties. setNumeric and setQuoted also enable or disable
 * the box, so whichever of them is called last decides whether it accepts input.
 */
package rma.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;

public class RMACheckbox extends Checkbox
    implements RMATextComponent
{

    protected String id;
    protected String group;
    /**
     * Stored apart from the checked state returned by getState; nothing here links the two.
     */
    protected boolean stateFlag;
    protected String componentName;
    protected boolean numeric;
    protected boolean quoted;

    public String getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    /**
     * Reading and writing the RMA text changes the visible label, not the checked state.
     */
    public String getRMAText()
    {
        return getLabel();
    }

    public void setRMAText(String text)
    {
        setLabel(text);
    }

    public void setStateFlag(boolean stateFlag)
    {
        this.stateFlag = stateFlag;
    }

    public boolean getStateFlag()
    {
        return stateFlag;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getGroup()
    {
        return group;
    }

    public RMACheckbox()
    {
    }

    public RMACheckbox(String label, boolean state)
    {
        super(label, state);
    }

    public RMACheckbox(String label, CheckboxGroup checkboxGroup, boolean state)
    {
        super(label, checkboxGroup, state);
    }

    public void setComponentName(String componentName)
    {
        this.componentName = componentName;
    }

    public String getComponentName()
    {
        return componentName;
    }

    public void setNumeric(boolean numeric)
    {
        // setNumeric(false) disables the box even if setQuoted(true) was called earlier, and the
        // reverse also holds.
        this.numeric = numeric;
        if(numeric)
            enable();
        else
            disable();
    }

    public boolean getNumeric()
    {
        return numeric;
    }

    public void setQuoted(boolean quoted)
    {
        this.quoted = quoted;
        if(quoted)
            enable();
        else
            disable();
    }

    public boolean getQuoted()
    {
        return quoted;
    }
}
