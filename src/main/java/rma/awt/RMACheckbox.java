package rma.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;

/**
 * AWT checkbox carrying text-component attributes. getRMAText and setRMAText work on the label,
 * not on the checked state.
 */
public class RMACheckbox extends Checkbox
    implements RMATextComponent
{

    protected String id;
    protected String group;
    protected boolean stateFlag;
    protected String componentName;
    protected boolean numeric;
    protected boolean quoted;

    public String getID()
    {
        return id;
    }

    public void setID(String s)
    {
        id = s;
    }

    public String getRMAText()
    {
        return getLabel();
    }

    public void setRMAText(String s)
    {
        setLabel(s);
    }

    /**
     * stateFlag is kept apart from the checkbox's own checked state.
     */
    public void setStateFlag(boolean flag)
    {
        stateFlag = flag;
    }

    public boolean getStateFlag()
    {
        return stateFlag;
    }

    public void setGroup(String s)
    {
        group = s;
    }

    public String getGroup()
    {
        return group;
    }

    public RMACheckbox()
    {
    }

    public RMACheckbox(String s, boolean flag)
    {
        super(s, flag);
    }

    public RMACheckbox(String s, CheckboxGroup checkboxgroup, boolean flag)
    {
        super(s, checkboxgroup, flag);
    }

    public void setComponentName(String s)
    {
        componentName = s;
    }

    public String getComponentName()
    {
        return componentName;
    }

    /**
     * setNumeric and setQuoted both set the enabled state, so the later call wins. For example,
     * setNumeric(true) then setQuoted(false) leaves it disabled.
     */
    public void setNumeric(boolean flag)
    {
        numeric = flag;
        if(numeric)
            enable();
        else
            disable();
    }

    public boolean getNumeric()
    {
        return numeric;
    }

    public void setQuoted(boolean flag)
    {
        quoted = flag;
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
