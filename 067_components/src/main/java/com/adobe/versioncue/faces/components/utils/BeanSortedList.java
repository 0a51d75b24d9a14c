package com.adobe.versioncue.faces.components.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * An optimized implementation of a list which holds objects in a sorted order
 * defined by an {@link IBeanComparator}. The implementation provides high
 * performance for sorting and searching as well as for accessing the elements
 * of the list.<br>
 * However, the following existing methods of the <tt>java.util.ArrayList</tt> do not work:
 * <p style="padding-left: 2em"><tt>add(int,Object)</tt><br>
 * <tt>set(int,Object)</tt><br>
 * <tt>addAll(int,Collection)</tt>
 * <p>
 * Instead, these methods will throw an UnsupportedOperationException.
 */
public class BeanSortedList extends ArrayList
{
	/**
	 * Matches ArrayList's default initial capacity.
	 */
	public static final int DEFAULT_CAPACITY = 10;

	/**
	 * The comparator defines the list order. Every insert, search and removal goes through it, not
	 * through equals().
	 */
	private IBeanComparator comparator;
	/**
	 * Set only while a sort runs, so that set(int, Object) is allowed for a sort that writes
	 * elements back through it.
	 */
	private boolean sort = false;

	/**
	 * Instantiate a new BeanSortedList with the default capacity and the
	 * specified comparator for sort order. The comparator is used for every sort
	 * and reorder operation. It must be capable of performing the comparison of
	 * objects.
	 * 
	 * @param comparator
	 *            object to compare stored objects with
	 */
	public BeanSortedList(IBeanComparator comparator)
	{
		super();
		this.comparator = comparator;
	}

	/**
	 * Instantiate a new BeanSortedList containing the elements of the specified
	 * collection sorted according to the comparator. The instance has a
	 * capacity of the collection's size plus 10 percent.
	 * 
	 * @param comparator
	 *            object to compare stored objects with
	 * @param collection
	 *            collection to initialize the data
	 */
	public BeanSortedList(IBeanComparator comparator, Collection collection)
	{
		// Reserves 10% headroom. The long arithmetic avoids int overflow on large sizes. Example:
		// 50 elements give a capacity of 55.
		super((int) Math.min((collection.size() * 110L) / 100, Integer.MAX_VALUE));
		// The comparator must be assigned before addAll, because addAll sorts with it.
		this.comparator = comparator;
		addAll(collection);
	}

	/**
	 * Add element at specified index.
	 * <p>
	 * Please Note: This method is intentionally not supported since it would not
	 * preserve the list in a sorted order.
	 */
	public void add(int index, Object element)
	{
		throw new UnsupportedOperationException(
				"Method 'add(int, Object)' is not supported, please use 'add(Object)' instead!");
	}

	/**
	 * Add object to list according to the order of the comparator. A null
	 * object is inserted at the beginning of the list.
	 * 
	 * @param o
	 *            object to enter into list
	 * @return true to be compatible w/ ArrayList#add method.
	 */
	public boolean add(Object o)
	{
		if (null != o)
		{
			// Binary search keeps the list sorted without a full re-sort. A miss returns
			// -(insertionPoint) - 1; for example, -3 means insert at index 2.
			int pos = Collections.binarySearch(this, o, comparator);
			if (pos >= 0)
			{
				super.add(pos, o);
			}
			else
			{
				super.add(-(pos) - 1, o);
			}
		}
		else
		{
			// A null element is never compared; it always goes to the front.
			super.add(0, null);
		}
		return true;
	}

	/**
	 * Add a set of objects to list and sort it using the comparator.
	 * 
	 * @param c
	 *            collection of objects to add
	 * @return true if the list has changed
	 */
	public boolean addAll(Collection c)
	{
		// The collection is appended unsorted and then the whole list is sorted once. This is
		// cheaper than one binary-search insert per element.
		boolean result = super.addAll(c);
		if (result)
		{
			synchronized (this)
			{
				sort = true;
				Collections.sort(this, comparator);
				sort = false;
			}
		}
		return result;
	}

	/**
	 * Add elements to list starting at specified index.
	 * <p>
	 * Please Note: This method is intentionally not supported since it would not
	 * preserve the list in a sorted order.
	 */
	public boolean addAll(int index, Collection c)
	{
		throw new UnsupportedOperationException(
				"Method 'addAll(int, Collection)' is not supported, please use 'addAll(Collection)' instead!");
	}

	/**
	 * Get the index of specified object. In case of duplicates, the first
	 * matching index is returned.
	 * 
	 * @param o
	 *            object to return index for
	 * @return index starting w/ 0
	 */
	public int indexOf(Object o)
	{
		// The search may land on any of several equal elements, so it walks left to the first one.
		// "Equal" means the comparator returns 0, which can be a different object.
		int pos = Collections.binarySearch(this, o, comparator);
		if (pos >= 0)
		{
			while (pos > 0 && comparator.compare(get(pos - 1), o) == 0)
			{
				pos--;
			}
			return pos;
		}
		return -1;
	}

	/**
	 * Get the last index of specified object. In case of duplicates, the last
	 * matching index is returned.
	 * 
	 * @param o
	 *            object to return index for
	 * @return index starting w/ 0
	 */
	public int lastIndexOf(Object o)
	{
		int pos = Collections.binarySearch(this, o, comparator);
		if (pos >= 0)
		{
			// Walks right to the last element that the comparator rates equal.
			while (pos < size() - 1 && comparator.compare(get(pos + 1), o) == 0)
			{
				pos++;
			}
			return pos;
		}
		return -1;
	}

	/**
	 * Replace object at specified index.
	 * <p>
	 * Please Note: This method is intentionally not supported since it would not
	 * preserve the list in a sorted order. Intended to be used internally only.
	 */
	public Object set(int index, Object element)
	{
		// Only allowed while sorting; otherwise set could break the sort order.
		if (sort)
		{
			return super.set(index, element);
		}
		throw new UnsupportedOperationException(
				"Method 'set(int, Object)' is not supported, please use 'remove(Object) -> add(Object)' instead!");
	}

	/**
	 * Remove the first occurrence of the given object from the list. In case of
	 * duplicates, the first position of the object will be deleted.
	 * 
	 * @param o
	 *            the object to remove from list
	 * @return <b>true</b> if object has been removed from list
	 */
	public boolean remove(Object o)
	{
		// Removes the first element that the comparator rates equal, which is not necessarily the
		// same instance.
		int pos = indexOf(o);
		if (pos >= 0)
		{
			// Calls remove(int), which removes by index; the argument is not boxed into
			// remove(Object).
			remove(pos);
			return true;
		}
		return false;
	}

	/**
	 * Sort and reorder the elements of the list according to the comparator. A
	 * field of the contained beans will be taken for compare. The field has to
	 * implement the {@link java.lang.Comparable Comparable} interface. Moreover,
	 * it has to provide a getter-method.
	 * 
	 * @param sortField
	 *            name of the field to sort by
	 * @param sortAscending
	 *            <b>true</b> for ascending sort order
	 */
	public synchronized void resort(String sortField, boolean sortAscending)
	{
		// The sort flag is held for the whole synchronized sort so that writes done by set(int,
		// Object) succeed.
		sort = true;
		// The field and the direction change on the shared comparator. Any other list using the
		// same comparator instance sees the change.
		comparator.setCompareField(sortField);
		comparator.setSortAscending(sortAscending);
		Collections.sort(this, comparator);
		sort = false;
	}

	/**
	 * Sort and reorder the elements of the list according to the comparator. The
	 * current comparator will be changed and the "compareField" will be taken to
	 * sort the list.
	 * 
	 * @param comparator
	 *            a Comparator to use from in the sort function
	 */
	public synchronized void setComparator(IBeanComparator comparator)
	{
		// A null comparator is rejected before the flag is set, so a rejected call leaves the list
		// unchanged.
		if (null == comparator)
		{
			throw new IllegalArgumentException("The comparator must not be null!");
		}
		sort = true;
		this.comparator = comparator;
		Collections.sort(this, comparator);
		sort = false;
	}

	/**
	 * Return the current comparator used for sorting.
	 * 
	 * @return a IBeanComparator for this List
	 */
	public IBeanComparator getComparator()
	{
		return comparator;
	}
}
