/*
 * An AWT event that carries an index and a selected flag, always created with id 9001.
 */
package rma.awt.event;

import java.awt.AWTEvent;

public class CheckBoxToggleEvent extends AWTEvent
{
    int _index;
    boolean _selected;

    /**
     * All three ids are 9001, so the event type range holds only CHECKBOX_TOGGLED.
     */
    public static final int ACTION_FIRST     = 9001;
    public static final int ACTION_LAST      = 9001;
    public static final int CHECKBOX_TOGGLED = 9001;

    public CheckBoxToggleEvent(Object source, int index, boolean sel)
    {
	super(source, ACTION_FIRST);
	_index = index;
	_selected = sel;
    }

    public int getIndex()
    {
	return _index;
    }

    public boolean getSelected()
    {
	return _selected;
    }
}
