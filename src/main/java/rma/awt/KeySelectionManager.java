package rma.awt;

import javax.swing.AbstractListModel;

/**
 * Chooses the list row that a typed key selects.
 */
public interface KeySelectionManager
{
    /**
     * @return the row to select, or -1 for none
     */
    int selectionForKey(char key, AbstractListModel model);
}
