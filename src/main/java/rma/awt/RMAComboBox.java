/*
 * A symantec ComboBox that shows display strings while mapping each one to a stored value, and
 * that also carries the RMATextComponent properties.
 */
package rma.awt;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.awt.ComboBox;

public class RMAComboBox
     extends ComboBox implements RMATextComponent
{
	protected boolean quoted;

	protected boolean numeric;

	protected String componentName;

	protected String group;

	protected String id;
 /**
  * Pairs are stored flattened: the value at each even index, and its display text at the following
  * odd index.
  */
 protected Vector items = new Vector();
	public RMAComboBox()
	{

	}

	public String getRMAText()
	{
		return null;
	}

	public void setRMAText( String text)
	{
	}

	public String getID()
	{
		return id;
	}

	public void  setID(String id)
	{
		this.id = id;
	}
	public void selectValue( String value)
	{
		// An unknown value yields a null description. Any exception from the lookup or from select
		// is printed rather than thrown.
		try{
			super.select( getDesc( value));
		}
		catch(Exception e){
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * The pair is stored before addItem, so it stays in items even if the add is vetoed.
	 */
	public void addValue( String value, String disp)
	{
		items.addElement( value);
		items.addElement( disp);
		try{
			super.addItem( disp);
			}
			catch(PropertyVetoException e){
				e.printStackTrace();
			}
	}
	/**
	 * Reads the pairs two elements at a time and returns the first value whose display text
	 * matches, or null if none does.
	 */
	public String getValue( String desc)
	{
		Enumeration enu = items.elements();
		while( enu.hasMoreElements())
		{
			String value = (String)enu.nextElement();
			String d	 = (String)enu.nextElement();
			if( desc.equals( d))
				return value;
		}
		return null;
	}
	public String getDesc( String value)
	{
		Enumeration enu = items.elements();
		while( enu.hasMoreElements())
		{
			String v = (String)enu.nextElement();
			String d	 = (String)enu.nextElement();
			if( value.equals( v))
				return d;
		}
		return null;
	}



	public void setGroup( String group)
	{
		this.group = group;
	}

	public String getGroup()
	{
		return group;
	}
	public void setComponentName( String name)
	{
		this.componentName = name;
	}
	public String getComponentName()
	{
		return componentName;
	}
	/**
	 * The enabled state follows whichever of setNumeric and setQuoted was called last.
	 */
	public void setNumeric( boolean numeric)
	{
		this.numeric = numeric;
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
		return this.numeric;
	}

	public void setQuoted( boolean quoted)
	{
		this.quoted = quoted;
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
