package rma.awt;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import rma.util.Sorter;
import rma.util.StringMatcher;

/**
 * Mutable List of Objects, works with combo box as the model for
 * components by firing events (fireIntervalAdded, fireIntervalRemoved,
 * fireContentsChanged) to keep any registered ListDataListener
 * up-to-date.
 **/
public class RMAListModel
    extends AbstractListModel
    implements MutableComboBoxModel, Serializable
{
    /** use ascending when sorting vector? */
    protected boolean _ascendingSort          = true;

    /** Flag to enable sorting of Vector elements */
    protected boolean _enableSort             = false;

    protected boolean _caseInsensitiveSort    = false;

    /**
     * The selection may be absent from the list. Removals clear it only when the removed element
     * is the same instance; setSelectedItem compares with equals.
     */
    Object _selectedObject;

    /**
     * Underlying Vector that holds the elements.
     */
    protected List delegate = new Vector();

    /**
     *  Public constructor.
     *
     *  Specify whether or not the sort method is enabled.
     */
    public RMAListModel(boolean enable)
    {
        _enableSort = enable;
    }

    public RMAListModel(boolean enable,
                        List list)
    {
        this(enable);
        // Once the elements are added, the whole list is sorted if sorting is enabled.
        addAll(list);
    }

    public RMAListModel(boolean enable,
                        Object[] list)
    {
        this(enable);
        addAll(list);
    }

    /**
     * Set true/false whether to sort the Vector model in ascending order.
     * @param b if sorting is ascending
     */
    public void setAscendingSort(boolean b)
    {
        _ascendingSort = b;
    }
    /**
     * Returns true if the model is sorted in ascending order.
     */
    public boolean isAscendingSort()
    {
        return _ascendingSort;
    }

    ////////////////////////////////////////////////////////////////////
    // required for extending AbstractListModel
    ////////////////////////////////////////////////////////////////////

    public int getSize()
    {
        return delegate.size();
    }

    public Object getElementAt(int index)
    {
        return delegate.get(index);
    }

    ////////////////////////////////////////////////////////////////////
    // delegate methods for Vector
    ////////////////////////////////////////////////////////////////////

    public void copyInto(Object obj[])
    {
        delegate.toArray(obj);
    }
    /**
     * This and the other casts require delegate to remain a Vector.
     */
    public void trimToSize()
    {
        ((Vector)delegate).trimToSize();
    }
    public void ensureCapacity(int minCapacity)
    {
        ((Vector)delegate).ensureCapacity(minCapacity);
    }
    public void setSize(int newSize)
    {
        int oldSize = delegate.size();

        ((Vector)delegate).setSize(newSize);
        // Growing pads with nulls. For example, 5 to 3 fires removed 3..4, and 3 to 5 fires added
        // 3..4.
        if (oldSize > newSize)
                fireIntervalRemoved(this, newSize, oldSize-1);
        else if (oldSize < newSize)
                fireIntervalAdded(this, oldSize, newSize-1);
    }
    public int capacity()
    {
        return ((Vector)delegate).capacity();
    }
    public int size()
    {
        return delegate.size();
    }
    public boolean isEmpty()
    {
        return delegate.isEmpty();
    }
    public Enumeration elements()
    {
        return ((Vector)delegate).elements();
    }

    public Iterator iterator()
    {
        return delegate.iterator();
    }

    public boolean contains(Object elem)
    {
        return delegate.contains(elem);
    }
    /**
     * Search the underlying object list for the first instance of the string
     * tofind.
     *
     * @param tofind string to search in model for
     * @param firstIndex index of the first item to search in, from 0..size
     * @param findAfter true to wrap around and search from the start of the
     *        list up to firstIndex
     * @param regExpr passed to the StringMatcher
     * @param caseSens if should be a case sensitive search
     * @return < 0 if no match was found
     */
    public int firstIndexOf(String tofind, int firstIndex, boolean findAfter,
                            boolean regExpr, boolean caseSens)
    {
        // A start index outside 0..size-1 returns -1. With findAfter the search wraps: for size 5
        // and start 3 it checks 3, 4, then 0, 1, 2.
        if (firstIndex < 0 || firstIndex >= delegate.size())
            return(-1);

        int s = delegate.size();
        int beg = firstIndex;
        int end = s;
        StringMatcher sm = new StringMatcher(regExpr);

        // For a case-insensitive search both sides are upper-cased, the target here and each
        // element in matchAt.
        if (!caseSens)
            tofind = tofind.toUpperCase();

        int cntr = beg;

        while (cntr < end)
        {
            if (matchAt(cntr, tofind, caseSens, sm))
            {
                return(cntr);
            }
            if (++cntr >= s)
            {
                // test 'first part' of search condition else over
                if (findAfter)
                {
                    beg = 0;
                    end = firstIndex;
                    cntr = beg;
                }
                else
                    return(-1);
            }
        }

        return(-1);
    }
    /**
     * Search the underlying object list for the last instance of the string
     * tofind at or before the index firstIndex.
     *
     * @param tofind string to search in model for
     * @param firstIndex index of the first item to search in, from 0..size
     * @param regExpr passed to the StringMatcher
     * @param caseSens if should be a case sensitive search
     * @return < 0 if no match was found, or the index
     */
    public int lastIndexOf(String tofind, int firstIndex,
                           boolean regExpr, boolean caseSens)
    {
        if (firstIndex < 0 || firstIndex >= delegate.size())
            return(-1);

        StringMatcher sm = new StringMatcher(regExpr);

        if (!caseSens)
            tofind = tofind.toUpperCase();

        // Walks backward from firstIndex to 0 and never wraps.
        int cntr = firstIndex;

        while (cntr >= 0)
            if (matchAt(cntr, tofind, caseSens, sm))
                return(cntr);
            else
                cntr--;

        return(-1);
    }

    /**
     * Checks if the object at the index contains the target.
     *
     * @return true if a match was found, else false
     */
    private boolean matchAt(int index, String tofind, boolean caseSens,
                            StringMatcher sm)
    {
        Object resObj = delegate.get(index);

        // Null elements never match. Other elements are tested on their toString form.
        if (resObj == null)
            return(false);

        String str = resObj.toString();

        if (!caseSens)
            str = str.toUpperCase();

        if (sm.contains(str, tofind))
            return(true);

        return(false);
    }

    public int indexOf(Object elem)
    {
        return delegate.indexOf(elem);
    }
    public int indexOf(Object elem, int index)
    {
        return ((Vector)delegate).indexOf(elem, index);
    }
    public int lastIndexOf(Object elem)
    {
        return delegate.lastIndexOf(elem);
    }
    public int lastIndexOf(Object elem, int index)
    {
        return ((Vector)delegate).lastIndexOf(elem, index);
    }

    public Object get(int index)
    {
        return delegate.get(index);
    }
    public Object firstElement()
    {
        return ((Vector)delegate).firstElement();
    }

    public Object lastElement()
    {
        return ((Vector)delegate).lastElement();
    }
    public void setElementAt(Object obj, int index)
    {
        delegate.set(index, obj);
        fireContentsChanged(this, index, index);
    }

    public void removeElementAt(int index)
    {
        Object removedObj = delegate.get(index);
        delegate.remove(index);
        fireIntervalRemoved(this, index, index);
        // The selection is cleared only when it is the same instance as the removed element.
        if (_selectedObject == removedObj)
            _selectedObject = null;
    }
    public void insertElementAt(Object obj, int index)
    {
        delegate.add(index, obj);
        fireIntervalAdded(this, index, index);
    }

    /** returns true if all objects in the list can be compared */
    public boolean checkComparable(List list)
    {
        // A null list counts as comparable.
        if (list == null)
            return true;

        int s = list.size();
        for (int cntr = 0; cntr < s; cntr++)
        {
            if (!(list.get(cntr) instanceof Comparable))
            {
                return false;
            }
        }

        return true;
    }

    /** returns true if sort is using case-insensitive comparator */
    public boolean getCaseInsensitiveSort()
    {
        return _caseInsensitiveSort;
    }

    /** pass true to use the case-insensitive comparator */
    public void setCaseInsensitiveSort(boolean sense)
    {
        _caseInsensitiveSort = sense;
    }

    /**
     *  Sort the list if sorting is enabled.
     *
     *  @return true if the list was sorted, else false
     */
    public boolean sort()
    {
        // When sorting is enabled this returns true even if no element moved, and callers then
        // fire a full contents change. An all-Comparable list uses ItemComparator. Otherwise
        // Sorter applies the _ascendingSort direction.
        if (!_enableSort)
            return false;

        if (checkComparable(delegate))
        {
            Collections.sort(delegate, new ItemComparator(this));
        }
        else if (_caseInsensitiveSort)
        {
            Sorter.quickSort(delegate, _ascendingSort, new CaseInsensitiveComparator(this));
        }
        else
        {
            Sorter.quickSort(delegate, _ascendingSort);
        }

        return true;
    }

    // For combo boxes
    /**
     * Adds the non-null objects in order, then sorts the list if
     * sorting is enabled.
     *
     * @param elements to add to the list
     */
    public void addElements(Object[] elements)
    {
        if (elements == null || elements.length < 1)
            return;

        int old_last = 0;
        int new_last = 0;
        int save_last = 0;
        int save_first = 0;

        // add all elements, then sort once
        save_last = old_last = delegate.size();
        // Null entries are skipped. For example, 3 non-null entries added to 4 elements fire added
        // 4..6 when no sort happens.
        for (int i = 0; i < elements.length; i++)
            if (elements[i] != null)
                delegate.add(elements[i]);
        new_last = delegate.size() - 1;

        if (sort())
            fireContentsChanged(this, 0, delegate.size() - 1);
        else
            fireIntervalAdded(this, save_last, new_last);
    }

    /**
     *  Adds an object, at its sorted place if sorting is enabled, else
     *  at the end of the list.
     *
     *  @param anObject
     */
    public void addElement(Object anObject)
    {
        // Listeners get the actual position, which is the sorted slot when sorting is enabled.
        int index = insertSorted(anObject);
        fireIntervalAdded(this, index, index);
    }

    /** insert the object sorted (if enabled) and return its index */
    private int insertSorted(Object anObject)
    {
        int index = delegate.size();

        // insert before the first element that sorts after it
        if (_enableSort && delegate.size() > 0)
        {
            boolean found = false;
            for (index = 0; index < delegate.size(); index++)
            {
                if ((_ascendingSort ? compare(anObject, delegate.get(index))
                                    : compare(delegate.get(index), anObject)) < 0)
                {
                    delegate.add(index, anObject);
                    found = true;
                    break;
                }
            }

            if (!found)
                delegate.add(anObject);

        }
        else
            delegate.add(anObject);

        return index;
    }

    /**
     * Compares the string forms of two objects.
     * Override this for any type that requires compareTo be cast into
     * the type before comparison.
     */
    protected int compare(Object o1, Object o2)
    {
        // Elements are compared by their toString form, not by compareTo, so 10 sorts before 9.
        // A null sorts first.
        if (o1 == null || o2 == null)
            return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
        if (_caseInsensitiveSort)
            return o1.toString().toUpperCase().compareTo(o2.toString().toUpperCase());
        else
            return o1.toString().compareTo(o2.toString());
    }

    /** Removes an object from the list. */
    public void removeElement(Object anObject)
    {
        // The index is taken before removal, so the event names the old position. An element that
        // is not in the list fires nothing.
        int prev = indexOf(anObject);
        delegate.remove(anObject);
        if (prev >= 0)
            fireIntervalRemoved(this, prev, prev);

        if (_selectedObject == anObject)
            _selectedObject = null;
    }

    /** Removes objects from the list using an equality search. */
    public void removeElements(Object[] elements)
    {
        if (elements == null || elements.length < 1)
            return;

        int indx = 0;
        // Each removal shifts later elements down, so indx plus the count removed before it
        // bounds the element's old index; the range is in the list's indices before removal.
        int removed = 0;
        int first = delegate.size();
        int last = -1;

        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i] != null)
            {
                indx = indexOf(elements[i]);
                if (indx >= 0)
                {
                    delegate.remove(elements[i]);
                    first = Math.min(first, indx);
                    last = Math.max(last, indx + removed++);
                    if (_selectedObject == elements[i])
                        _selectedObject = null;
                }
            }
        }

        if (first <= last)
            fireIntervalRemoved(this, first, last);
    }

    /**
     * Removes all elements and clears the selection.
     */
    public void removeAllElements()
    {
        // This is the last index, so an empty list fires nothing.
        int size = delegate.size() - 1;
        delegate.clear();

        if (size >= 0)
            fireIntervalRemoved(this, 0, size);

        _selectedObject = null;
    }

    /** returns an Object array of the elements stored in the Vector  */
    public Object[] toArray()
    {
        Object[] rtnArray = new Object[delegate.size()];
        delegate.toArray(rtnArray);

        return rtnArray;
    }

    /** returns the element at the index */
    public Object elementAt(int index)
    {
        return delegate.get(index);
    }

    /**
     * replace the element at the index, returning the old one
     */
    public Object set(int indx, Object ele)
    {
        Object old_ele = delegate.get(indx);
        delegate.set(indx, ele);
        fireContentsChanged(this, indx, indx);

        return old_ele;
    }
    /**
     * add an element at the index
     */
    public void add(int indx, Object ele)
    {
        delegate.add(indx, ele);
        fireIntervalAdded(this, indx, indx);
    }

    /**
     * remove the element at the index
     */
    public Object remove(int indx)
    {
        Object old_ele = delegate.get(indx);
        delegate.remove(indx);
        fireIntervalRemoved(this, indx, indx);
        if (_selectedObject == old_ele)
            _selectedObject = null;
        return old_ele;
    }

    public void clear()
    {
        int size = delegate.size() - 1;
        delegate.clear();

        if (size >= 0)
            fireIntervalRemoved(this, 0, size);
    }
    public void removeRange(int fromIndex, int toIndex)
    {
        // Removes from the top down so the lower indices stay valid. Both ends are inclusive: 2..4
        // removes three elements.
        for (int i = toIndex; i >= fromIndex; i--)
        {
            Object old_ele = delegate.get(i);
            delegate.remove(i);
            if (_selectedObject == old_ele)
                _selectedObject = null;
        }

        fireIntervalRemoved(this, fromIndex, toIndex);
    }

    /**
     * Enables or disables sorting of the elements.
     */
    public void setEnableSort(boolean flag)
    {
        _enableSort = flag;
    }

    /**
     * Determines if object sorting is enabled.
     */
    public boolean isEnableSort()
    {
        return(_enableSort);
    }
    /**
     * Set the current selection.
     */
    public void setSelectedItem(Object anObject)
    {
        // Fires only when the selection changes by equals. The range -1..-1 is the Swing combo box
        // convention for a selection change.
        if ((_selectedObject != null && !_selectedObject.equals(anObject)) ||
            _selectedObject == null && anObject != null)
        {
            _selectedObject = anObject;
            fireContentsChanged(this, -1, -1);
        }
    }

    /** Implementation of method required by the ComboBoxModel interface.
     * Return the current selection.   */
    public Object getSelectedItem()
    {
        return _selectedObject;
    }

    /**
     * returns the selected index, will return -1 if not found
     */
    public int getSelectedIndex()
    {
        // Returns -1 when nothing is selected or the selection is not in the list. The match uses
        // equals.
        return delegate.indexOf(_selectedObject);
    }

    ////////////////////////////////////////////////////////////////////
    // Methods to empty the list, and replace with external arrays/collections
    ////////////////////////////////////////////////////////////////////

    /**
     * Replaces whatever is in the model now with the contents
     * of the passed array.
     */
    public void setAll(Object objs[])
    {
        if (objs == null)
            return;

        delegate.clear();

        int last = 0;
        // Each element goes into its sorted slot when sorting is enabled. Nulls are not filtered
        // here.
        for (int i = 0; i < objs.length; i++)
            last = insertSorted(objs[i]);

        fireContentsChanged(this, 0, objs.length);
    }
    /** Replace the current contents with objects from the collection. */
    public void setAll(Collection we)
    {
        // copy the previous size & clear the list of values
        int previous_size = delegate.size();
        delegate.clear();

        if (we == null)
        {
            // fire change event for objects removed.
            fireContentsChanged(this, 0, previous_size);
            return;
        }

        Iterator ee = we.iterator();

        // add all objects, then sort once
        while (ee.hasNext())
            delegate.add(ee.next());

        sort();
        fireContentsChanged(this, 0, we.size());
    }

    /**
     * Add (don't replace) the elements of the collection.
     */
    public void addAll(Collection we)
    {
        // A null or empty collection changes nothing. Null elements are added as they are, unlike
        // the array form.
        if (we == null || we.size() == 0)
            return;

        Iterator ee = we.iterator();
        int last = 0;
        int first = delegate.size();

        while (ee.hasNext())
            delegate.add(ee.next());

        last = delegate.size() - 1;

        if (last < 0)
            last = 0;

        if (sort())
            fireContentsChanged(this, 0, last);
        else
            fireIntervalAdded(this, first, last);
    }

    /**
     * Add (don't replace) elements of array.
     * Nulls are ignored.
     */
    public void addAll(Object[] objs)
    {
        if (objs == null || objs.length == 0)
            return;

        int first = delegate.size();
        int last = 0;

        for (int i = 0; i < objs.length; i++)
            if (objs[i] != null)
                delegate.add(objs[i]);

        last = delegate.size() - 1;

        if (sort())
            fireContentsChanged(this, 0, last);
        else
            fireIntervalAdded(this, first, last);
    }

    ////////////////////////////////////////////////////////////////////
    // Extracting the contents
    ////////////////////////////////////////////////////////////////////

    /**
     * return a copy of the vector data
     * (so not affected by modifications made to rtnVec)
     */
    public Vector getVector()
    {
        // Shallow copy: the list is new but the elements are shared.
        Vector rtnVec = new Vector(delegate);
        return rtnVec;
    }

    /** return a clone of the underlying Vector */
    public List getList()
    {
        Vector v = (Vector)((Vector)delegate).clone();
        return v;
    }

    /**
     * @return the elements' strings, one per line
     */
    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < delegate.size(); i++)
           ret.append(delegate.get(i).toString()).append("\n");

        return ret.toString();
    }

    // -------------------- main for testing --------------------- //

    /** main for testing */
    public static void main(String[] args)
    {
        System.out.println("Generating test strings");
        Vector toAdd = new Vector();
        Vector toAddAll = new Vector();
        Random r = new Random();

        for (int q = 0; q < 1000; q++)
            toAdd.addElement(Double.toString(r.nextDouble() * 100000.0));

        Object[] toAddArray = new Object[toAdd.size()];
        toAdd.copyInto(toAddArray);

        RMAListModel test = new RMAListModel(true);

        System.out.println("Testing addElements");
        test.addElements(toAddArray);
        System.out.println("Testing addAll (Collection)");
        test.addAll(toAdd);
        System.out.println(test);

        System.out.println("Testing addAll (Object[])");
        test.removeAllElements();
        test.addAll(toAddArray);
        System.out.println(test);

        System.out.println("Testing setAll (Collection)");
        test.setAll(toAdd);
        System.out.println(test);

        System.out.println("Testing setAll (Object[])");
        test.setAll(toAddArray);
        System.out.println(test);

    }
}
