package rma.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
	An abstract base class for JPanels of the GUI application.
*/

public abstract class AbstractJPanel extends JPanel implements ActionListener, ItemListener, Validatable, Modifiable
{
	/** Indicates that the data shown by this panel have been modified */
	protected boolean _modified = false; 
	
	/**
	 * Starts empty rather than null so getName always yields a string.
	 */
	String _name = "";  // name of this panel
	
	private boolean _ignoreModifiedEvents = false; // for internal use 

	///////////////////////////////////////////////////////////////////////
	//////////////////*** Abstract Methods ***//////////////////////////////
	///////////////////////////////////////////////////////////////////////

	/**
		Implement this method with the code necessary to display and initialize the
		data shown by this panel and to create components used in GUI for user interaction.
	*/
	
	public abstract void fillPanel();
	
	/**
		Implement this method to save the values shown and entered by the user.
		@return true if everything went well an no data was lost False if the storing
		the data somehow failed and that the invalid data might be lost.
	*/
	
	public abstract boolean savePanel();
	
	/**
		This method resets all components of this panel to the values the
		user had defined previously for this panel.
	*/
	
	public abstract void undoEdits();
	
	///////////////////////////////////////////////////////////////////////
	//////////////////*** Public Methods ***////////////////////////////////
	///////////////////////////////////////////////////////////////////////
	
	/**
		Override this method if the panel contains components which 
		"stay active" even when the user leaves the panel (progress bars etc.).
		If this method is not overriden it does nothing.
	*/
	
	public void deselectPanel()
	{}
	
	/**
		The AbstractJPanel.isValid() version enumerates recursively over all components
		this panel contains.
		@return true if the input data of all child components is correct.
	*/
	
	public boolean isValid(boolean fillIfInvalid)
	{
		// The argument is not passed on; every Validatable child is asked with true, whatever the
		// caller gave.
		return validateComponents(this);
	}
	
	/**
		Loops recursively over all components of a container and
		checks wether they implement the Validatable interface and calls isValid()
		for those that implement it.
		@return true if the fields are valid
	*/
		
	public boolean validateComponents(Container container)
	{
	    // A null container counts as valid.
	    if (container == null)
	    	return true;
	    Component[] components = container.getComponents();
	    
	    for (int i = 0; i < components.length; i++)
	    {
	         // A Validatable component is asked about itself only and never descended into, so its
	         // own isValid must cover its children. The first invalid component ends the walk with
	         // false.
	         if (components[i] instanceof Validatable)
	         {
	             if (! ((Validatable) components[i]).isValid(true))
	             	return false;
	         }
	         else if (components[i] instanceof Container)
	         {
	         	if (! validateComponents((Container) components[i]))
	         		return false;
	         }
	    }
	    return true;
	}
	
	/**
		Returns the modified state of the panel
	*/
	public boolean isModified()
	{
		return _modified;
	}
	
	/**
		Setting this to 'true' will also inform its parent that
		the data is modified, i.e. also its parent and its parent's parent
		will be set to modified==true;
		Setting it to 'false' will also inform its children
		that the data is NOT modified anymore.
		@param modified set to true if the data is modified
	*/
	
	public void setModified(boolean modified)
	{
		// While ignoring, neither this flag nor any parent or child changes.
		if (_ignoreModifiedEvents)
			return;
			
		_modified = modified;
	
		// A true value is handed upward through RMAUtil.setParentModified, a false one downward
		// through setChildrenUnmodified.
		if (modified)
			RMAUtil.setParentModified(this);
		else
			RMAUtil.setChildrenUnmodified(this);
	}
	
	/**
		Defines whether calls to setModified() are processed.
		If 'true', all calls to setModified will be skipped
		(the modified-bit will remain unchanged)
	*/ 
	public void setIgnoreModifiedEvents(boolean value) 
	{
		_ignoreModifiedEvents = value;
	}

	/**
		Returns whether the modified events are ignored or not.
	*/ 
	public boolean getIgnoreModifiedEvents()
	{
		return _ignoreModifiedEvents;
	}

	/**
		Sets the name for the actual AbstractJPanel. A null name is ignored.
	*/
	
	public void setName(String name)
	{
		// This overrides Component.setName and keeps the name in _name, so a null is dropped and
		// getName never returns null.
		if (name == null)
			return;
		_name = name;
	}
	
	/**
		Returns the name of the AbstractJPanel.
	*/
	
	public String getName()
	{
		return _name;
	}
	
	///////////////////////////////////////////////////////////////////////
	//////////////////*** Event handlers ***//////////////////////////////
	///////////////////////////////////////////////////////////////////////
	
	public void actionPerformed(ActionEvent event) 
	{}

	/**
	 * Both handlers are empty so subclasses override only the events they use.
	 */
	public void itemStateChanged(ItemEvent event) 
	{}
	
}
