package rma.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts lists in place, ascending or descending.
 */
public class Sorter
{
    /**
     * Sorts by compareTo where two elements are Comparable to each other, otherwise by their
     * string forms; null sorts first.
     */
    public static void quickSort(List list, boolean ascending)
    {
	quickSort(list, ascending, new Comparator() {
	    public int compare(Object o1, Object o2)
	    {
		if (o1 == null || o2 == null)
		    return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
		if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
		    return ((Comparable) o1).compareTo(o2);
		return o1.toString().compareTo(o2.toString());
	    }
	});
    }

    public static void quickSort(List list, boolean ascending, Comparator comparator)
    {
	Collections.sort(list, ascending ? comparator : Collections.reverseOrder(comparator));
    }
}
