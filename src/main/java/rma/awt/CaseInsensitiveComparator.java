package rma.awt;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders objects by their upper-cased string forms; null sorts first.
 */
class CaseInsensitiveComparator implements Comparator, Serializable
{
    CaseInsensitiveComparator(RMAListModel model)
    {
    }

    public int compare(Object o1, Object o2)
    {
	if (o1 == null || o2 == null)
	    return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
	return o1.toString().toUpperCase().compareTo(o2.toString().toUpperCase());
    }
}
