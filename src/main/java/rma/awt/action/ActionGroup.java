package rma.awt.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * This "magic" action can used by PopupMenu or popupbuttons to
 * group some actions together<br>
 * An action group may also contain other actions and action groups as well
 */
public class ActionGroup extends AbstractAction
{
	/**
	 * Insertion order is kept and becomes menu order.
	 */
	ArrayList m_actionList = new ArrayList();
    public ActionGroup()
    {
    	super();
    }
    
    public ActionGroup(String name, char mnemonic)
    {
    	this();
    	this.putValue(Action.NAME, name);
    	// The mnemonic char is stored as its int code.
    	this.putValue(Action.MNEMONIC_KEY, new Integer((int)mnemonic));
    }
    
    /**
     * Does nothing; the group only carries its actions.
     */
    public void actionPerformed(ActionEvent action)
    {

    }

    public void addAction(Action action)
    {
		// Nulls are dropped, so an in-range index never yields null.
		if (action == null) return;
		m_actionList.add(action);
    }

    public int getActionCount()
    {
		return m_actionList.size();
    }

    public Action getAction(int number)
    {
		// An out-of-range index gives null rather than an exception.
		if (number < 0 || number >= m_actionList.size()) return null;
		return (Action)m_actionList.get(number);
    }
}
