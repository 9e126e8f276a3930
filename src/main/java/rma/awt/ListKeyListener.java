package rma.awt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Selects the next row of an RMAJList whose first letter matches the typed key. The selection is
 * made when the key is pressed; the list's look and feel runs its own prefix search on the typed
 * key afterwards, so the row chosen here is put back then.
 */
class ListKeyListener extends KeyAdapter
{
    private final RMAJList list;
    private int _index = -1;

    ListKeyListener(RMAJList list)
    {
	this.list = list;
    }

    public void keyPressed(KeyEvent e)
    {
	_index = -1;
	if (list.isNavigationKey(e.getKeyCode()) || e.getKeyChar() == KeyEvent.CHAR_UNDEFINED)
	    return;
	if (list.selectWithKeyChar(e.getKeyChar()))
	    _index = list.getSelectedIndex();
    }

    public void keyTyped(KeyEvent e)
    {
	if (_index >= 0 && list.getSelectedIndex() != _index)
	{
	    list.setSelectedIndex(_index);
	    list.ensureIndexIsVisible(_index);
	}
	_index = -1;
    }
}
