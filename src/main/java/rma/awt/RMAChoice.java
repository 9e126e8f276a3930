/*
 * An AWT Choice that carries the quoted, numeric, componentName, group and id values required by
 * RMATextComponent, and exposes its selected item as its text.
 */
package rma.awt;

import java.awt.Choice;

public class RMAChoice extends java.awt.Choice implements rma.awt.RMATextComponent
{
  protected boolean quoted;
  
  protected boolean numeric;
  
  protected String componentName;
  
  protected String group;
  
  protected String id;

  public String getID()
  {
    return id;
  }

  public void setID(String id)
  {
    this.id = id;
  }

  public String getRMAText()
  {
    return getSelectedItem();
  }

  /**
   * Adds the text as a new item rather than selecting it, so each call makes the list longer by
   * one.
   */
  public void setRMAText(String text)
  {
    super.addItem(text);
  }

  public void setGroup(String group)
  {
    this.group = group;
  }

  public String getGroup()
  {
    return group;
  }

  public void setComponentName(String componentName)
  {
    this.componentName = componentName;
  }

  public String getComponentName()
  {
    return componentName;
  }

  /**
   * This method and setQuoted both switch the whole control's enabled state, so whichever of the
   * two was called last decides it.
   */
  public void setNumeric(boolean b)
  {
    numeric = b;
    if (numeric)
    {
      enable();
    }
    else
    {
      disable();
    }
  }

  public boolean getNumeric()
  {
    return numeric;
  }

  public void setQuoted(boolean b)
  {
    quoted = b;
    if (quoted)
    {
      enable();
    }
    else
    {
      disable();
    }
  }

  public boolean getQuoted()
  {
    return this.quoted;
  }

}
