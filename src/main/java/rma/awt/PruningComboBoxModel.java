package rma.awt;

import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class PruningComboBoxModel extends AbstractListModel
  implements ComboBoxModel
{
  TreeSet _prunedItems;
  TreeSet _allItems;
  Object _selectedItem;
  transient HashSet transientSet;

  public PruningComboBoxModel(TreeSet prunedItems, TreeSet allItems)
  {
    transientSet = new HashSet();
    _prunedItems = prunedItems;
    _allItems = allItems;
  }

  public void setSelectedItem(Object item)
  {
    _selectedItem = item;
    // An index range of -1 to -1 marks a change of selection rather than of the list items.
    fireContentsChanged(this, -1, -1);
  }

  public Object getSelectedItem() {
    return _selectedItem; } 
  /**
   * The count is all items minus pruned items, plus 1 for the leading null entry and 1 for a
   * selected item that is pruned. For example, 10 items, 3 pruned and one of them selected give 9.
   * It assumes every pruned item is in the full set.
   */
  public int getSize() { int i = _allItems.size() - _prunedItems.size() + 1;
    if (_selectedItem != null && _prunedItems.contains(_selectedItem))
      i++;
    return i;
  }

  public Object getElementAt(int index)
  {
    if (index < 0) {
      return null;
    }
    // The list is rebuilt on each call in the TreeSet order: the full set minus pruned items, with
    // the selected item always kept and null at index 0.
    Vector visibleItems = new Vector(_allItems);
    Vector hiddenItems = new Vector(_prunedItems);
    if (_selectedItem != null)
      hiddenItems.remove(_selectedItem);
    visibleItems.removeAll(hiddenItems);
    visibleItems.insertElementAt(null, 0);
    if (index >= visibleItems.size())
      return null;
    return visibleItems.get(index);
  }
}
