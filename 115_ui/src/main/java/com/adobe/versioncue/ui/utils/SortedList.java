package com.adobe.versioncue.ui.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * The SortedList class extends the ArrayList class and offers an automatic
 * inserting of objects in the proper order. This is done by a binary search. If
 * a comparator is provided, it will be used by every method. Else the
 * defaultComparator will be used, that depends on the ascending order of the
 * elements. This means that all objects should implement the Comparable
 * interface.
 * <p>
 * The proper position of a new element can be computed by binary search. So you
 * can get the position of an object computing by O(log n).<br>
 * Disadvantage is the result of binary search during this disturbance caused by
 * duplicate elements. Insertion of a new element can be placed before the
 * smallest or after the largest element with the same order. That's why the
 * first result of binary search has to be followed in case of duplicate
 * elements. As the similar elements should be in one region the swapping costly
 * will be reduced.
 * </p>
 */
public class SortedList extends ArrayList {

	/**
	 * Default initial capacity.
	 */
	public static final int DEFAULT_CAPACITY = 10;

	/**
	 * The comparator used for the order of the elements.
	 */
	private Comparator comparator;

	/**
	 * Only true while the list is being sorted; allows set(int, Object).
	 */
	private boolean sort = false;

	/**
	 * The constructor to build a SortedList that uses the given comparator.
	 */
	public SortedList(Comparator comparator) {

		// A null comparator is replaced by the default, as in setComparator.
		this.comparator = (comparator != null) ? comparator : getDefaultComparator();
	}

	/**
	 * The constructor to build a default SortedList that uses a default
	 * comparator (sorting objects in an ascending order).
	 */
	public SortedList(int initialCapacity) {

		super(initialCapacity);

		this.comparator = getDefaultComparator();
	}

	/**
	 * The constructor to build a default SortedList that uses a default
	 * comparator (sorting objects in an ascending order).
	 */
	public SortedList() {

		this(DEFAULT_CAPACITY);
	}

	/**
	 * The constructor to build a default SortedList that uses a default
	 * comparator (sorting objects in an ascending order).
	 */
	public SortedList(Collection collection) {

		// Reserve 10% headroom over the collection size, e.g. 200 elements give capacity 220; the
		// long arithmetic and the clamp keep large sizes from overflowing int.
		super((int) Math.min((collection.size() * 110L) / 100, Integer.MAX_VALUE));

		this.comparator = getDefaultComparator();

		// This is the overriding addAll, so the initial elements end up sorted.
		addAll(collection);
	}

	/**
	 * Inserts the specified element at the specified position in this list. This
	 * method is not supported, please use add(Object obj)!
	 *
	 * @param index
	 *            index at which the specified element is to be inserted.
	 * @param obj
	 *            element to be inserted.
	 * @throws UnsupportedOperationException
	 */
	public void add(int index, Object obj) {

		// An insertion at a caller-chosen index would break the sort order.
		throw new UnsupportedOperationException(
				"Method 'add(int, Object)' is not "
						+ "supported, please use 'add(Object)' instead!");
	}

	/**
	 * Inserts the specified element at its sorted position in this list. A null
	 * element is inserted at the beginning.
	 *
	 * @param obj
	 *            element to be inserted into this list.
	 * @return true (as per the general contract of Collection.add).
	 */
	public boolean add(Object obj) {

		if (obj != null) {

			// The binary search only gives a correct position while the list stays sorted by this
			// same comparator.
			int pos = Collections.binarySearch(this, obj, comparator);

			if (pos >= 0) {

				// An equal element exists at pos; inserting there places the new one beside its
				// equals, keeping them in one region.
				super.add(pos, obj);

			} else {

				// Decode the insertion point: pos = -3 means index 2.
				super.add(-pos - 1, obj);
			}
		} else {

			// Null goes first, which matches the default comparator ranking null lowest.
			super.add(0, null);
		}

		return true;
	}

	/**
	 * Adds all of the elements in the specified Collection to this list and
	 * sorts the list afterwards.
	 *
	 * @param collection
	 *            the elements to be inserted into this list.
	 * @return true if this list changed as a result of the call.
	 */
	public boolean addAll(Collection collection) {

		// Append everything unsorted and sort once, instead of one binary insertion per element.
		boolean result = super.addAll(collection);

		// An empty collection changes nothing, so no resort is needed.
		if (result == true) {

			synchronized (this) {

				// Collections.sort may write back through set(int, Object), which is rejected
				// unless this flag is true.
				sort = true;
				Collections.sort(this, comparator);
				sort = false;
			}
		}

		return result;
	}

	/**
	 * Inserts all of the elements in the specified Collection at the given
	 * position. This method is not supported, please use addAll(Collection)!
	 *
	 * @param index
	 *            the index of this list.
	 * @param collection
	 *            the elements to be inserted into this list.
	 * @throws UnsupportedOperationException
	 */
	public boolean addAll(int index, Collection collection) {

		throw new UnsupportedOperationException(
				"Method 'addAll(int, Collection)' is not supported, please use "
						+ "'addAll(Collection)' instead!");
	}

	/**
	 * Returns the index in this list of the first occurrence of the specified
	 * element, or -1 if this list does not contain this element.
	 *
	 * @param obj
	 *            the element of searching.
	 * @return the index in this list of the first occurrence of the specified
	 *         element, or -1 if this list does not contain this element.
	 */
	public int indexOf(Object obj) {

		// Matches are decided by the comparator, not equals(), so any element comparing as 0
		// counts.
		int pos = Collections.binarySearch(this, obj, comparator);

		if (pos >= 0) {

			/*
			 * search of the first occurrence, the same value could appear more than
			 * once and binarySearch may return any of these positions.
			 */
			while ((pos > 0) && (comparator.compare(get(pos - 1), obj) == 0)) {

				pos--;
			}
		} else {

			// Report -1 rather than the negative insertion point, as the List contract requires.
			pos = -1;
		}

		return pos;
	}

	/**
	 * Returns the index in this list of the last occurrence of the specified
	 * element, or -1 if this list does not contain this element.
	 *
	 * @param obj
	 *            the element of searching.
	 * @return the index in this list of the last occurrence of the specified
	 *         element, or -1 if this list does not contain this element.
	 */
	public int lastIndexOf(Object obj) {

		// As in indexOf, the comparator decides matches; the scan grows with the number of equal
		// elements.
		int pos = Collections.binarySearch(this, obj, comparator);

		if (pos >= 0) {

			/*
			 * search of the last occurrence, the same value could appear more than
			 * once and binarySearch may return any of these positions.
			 */
			while ((pos < (size() - 1)) && (comparator.compare(get(pos + 1), obj) == 0)) {

				pos++;
			}
		} else {

			pos = -1;
		}

		return pos;
	}

	/**
	 * Replaces the element at the specified position in this list with the
	 * specified value. This is only allowed while the list is being sorted;
	 * otherwise an UnsupportedOperationException is thrown and
	 * remove(obj) -> add(obj) has to be used instead.
	 *
	 * @param index
	 *            the index of the element to replace.
	 * @param obj
	 *            element to be stored at the specified position.
	 * @return the object previously at the specified position.
	 */
	public Object set(int index, Object obj) {

		// Only sorting may overwrite a slot; any other replacement could leave the list out of
		// order.
		if (sort == true) {

			return super.set(index, obj);
		} else {

			throw new UnsupportedOperationException(
					"Method 'set(int, Object)' is not supported, please use "
							+ "'remove(Object) -> add(Object)' instead!");
		}
	}

	/**
	 * Removes the first occurrence in this list of the specified element.
	 *
	 * @param obj
	 *            the element of removing.
	 * @return true, if the element has been removed, else false.
	 */
	public boolean remove(Object obj) {

		boolean result = true;

		/* search the position of the first found element */
		int pos = indexOf(obj);

		/* finally remove the object if it found */
		if (pos >= 0) {

			// pos is an int, so this resolves to the inherited remove-by-index, not back to
			// remove(Object).
			remove(pos);
		} else {

			result = false;
		}

		return result;
	}

    /**
	 * Sets the comparator used for ordering the objects and resorts the list.
	 * If the given comparator is null then the default comparator will be set.
	 *
	 * @param comparator
	 *            The comparator for the sorting, can be set to null.
	 */
	public synchronized void setComparator(Comparator comparator) {

		if (comparator != null) {
			this.comparator = comparator;
        } else {
			this.comparator = getDefaultComparator();
        }

		sort = true;
		// Existing elements are reordered at once under the new comparator.
		Collections.sort(this, this.comparator);
		sort = false;
	}

    /**
	 * Gets the comparator used by this SortedList
	 *
	 * @return the comparator used by this SortedList
	 */
	public Comparator getComparator() {

		return comparator;
	}

	/**
	 * Returns the default comparator used to compare two objects. The class of
	 * these objects have to implement the method compareTo() from the interface
	 * Comparable.
	 *
	 * @return The default Comparator
	 */
	private Comparator getDefaultComparator() {

		return new Comparator() {

			public int compare(Object o1, Object o2) {

				// Nulls sort before everything and equal each other.
				if (o1 == null) {

					if (o2 == null) {

						return 0;
					}

					return -1;
				} else {

					if (o2 == null) {

						return 1;
					}

					// Non-null elements must implement Comparable, otherwise this cast throws
					// ClassCastException.
					return ((Comparable) o1).compareTo(o2);
				}
			}
		};
	}
}
