package rma.awt;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders the elements of an RMAListModel with the model's own compare, in the model's sort
 * direction.
 */
class ItemComparator implements Comparator, Serializable
{
    private final RMAListModel model;

    ItemComparator(RMAListModel model)
    {
	this.model = model;
    }

    public int compare(Object o1, Object o2)
    {
	int result = model.compare(o1, o2);
	return model.isAscendingSort() ? result : -result;
    }
}
