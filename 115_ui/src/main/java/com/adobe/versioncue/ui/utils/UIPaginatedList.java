package com.adobe.versioncue.ui.utils;

import java.util.Comparator;

/**
 * Maintains a sorted list of elements(UIFile, UIFolder or other).
 * An  UIPaginated(inherited) list has the ability to divide itself into different pages.
 * The UIPaginatedList can navigate between those pages.
 *
 */
public class UIPaginatedList extends UISortedList {

	/**
	 * Stores the offset of the visible list.
	 */
	private int offset = 0;

	/**
	 * Stores the number of items on a page.
	 */
	private int itemsPerPage = 0;

    /**
     * This list references the original inherited list and is used when a new
     * comparator is set. The comparator will also be set on the inherited list.
     */
    private SortedList inheritedList = null;

    /**
     * List that contains the visible items
     */
    private UIPaginatedList visibleItems = null;


    /**
     * The constructor to build a UIPaginatedList with the given
     * comparator.
     *
     * @param comparator The comparator for element ordering.
     */
    public UIPaginatedList(Comparator comparator) {
        super(comparator);
    }

    /**
     * The constructor to build a UIPaginatedList with one inherited list.
     *
     * @param inheritedList The list whose comparator is adopted.
     */
    private UIPaginatedList(SortedList inheritedList) {
        // The view copies the parent's comparator once; the parent reference lets setComparator on
        // the view resort the parent too.
        super(inheritedList.getComparator());

        this.inheritedList = inheritedList;
    }

    /**
     * Returns the items that are currently visible through the pagination parameter.
     * The list contains depending on the current offset and itemsPerPage the visible items
     * of the inherited list.
     *
     * @return UIPaginatedList Contains the visible items depending on offset and itemsPerPage.
     */
    public synchronized UIPaginatedList getVisibleItems() {

        // Created lazily and reused, so callers always get the same instance.
        if (visibleItems == null)
        {
            visibleItems = new UIPaginatedList(this);
        }

        // Rebuilt only when the session's TAN differs from the one stamped at the last rebuild;
        // paging within one transaction shows the old page.
        if (!TransactionNumber.isUpToDate(visibleItems.getTan()))
        {
            visibleItems.clear();

            // Make a check for the offset to prevent empty pages
            if (offset >= size())
            {
                // Snap an offset past the end to the last full page: size 25, 10 per page, offset
                // 30 gives 15; an empty list gives 0.
                offset = Math.max(size() - itemsPerPage, 0);
            }
            // Compute the end of the visible range
            int last = itemsPerPage > 0 ?  Math.min(offset + itemsPerPage, size()) : size();

            for (int i = offset; i < last; i++)
            {
                // Elements arrive in order and the view shares the comparator, so sorted insertion
                // keeps that order.
                visibleItems.add(get(i));
             }
            visibleItems.setTan(TransactionNumber.getTAN());
        }
        return visibleItems;
    }

    /**
     * Sets the comparator used for ordering the objects and resorts the list.
     * If the inheritedList is set (only if you're using getVisibleItems before),
     * then this list will also be sorted.
     * 
     * @param comparator The comparator for the sorting, can be set to null.
     */
    public synchronized void setComparator(Comparator comparator) {

        super.setComparator(comparator);

        if (inheritedList != null)
        {
            // The chain of parents ends at a list without inheritedList, so propagation
            // terminates.
            inheritedList.setComparator(comparator);
        }

    }


    /**
	 * Moves to the first page of this UIPaginatedList.
	 */
	public void firstPage() {

		offset = 0;
	}

	/**
     * Returns <code>true</code>, if the current page is the first page.
     */
    public boolean isFirstPage() {

        return (offset == 0);
    }


    /**
     * Moves to the last page.
     */
    public void lastPage() {

        if (itemsPerPage > 0)
        {
            // Aligned to the end, not to page steps: size 25, 10 per page gives offset 15, while
            // nextPage steps 0, 10, 20.
            int newOffset = size() - itemsPerPage;

            offset = newOffset >= 0 ? newOffset : 0;
        }
        else
        {
            offset = 0;
        }
    }

    /**
	 * Returns true if this is the last page. If the itemsPerPage is zero, this does not
     * make sense, the method should return <code>true</code>.
	 */
	public boolean isLastPage() {

		return (itemsPerPage > 0 ? (offset + itemsPerPage) >= size() : true);
	}


	/**
	 * Moves to the previous set of items.
	 */
	public void previousPage() {

        int newOffset = offset - itemsPerPage;

        offset = newOffset >= 0 ? newOffset : 0;
	}

	/**
	 * Returns <code>true</code> if the offset is more than 0.
	 *
	 * @return True if there are previous elements.
	 */
	public boolean isPreviousPage() {

	    return offset > 0;
	}

	/**
	 * Moves to the next set of items.
	 */
	public void nextPage() {

		int newOffset = offset + itemsPerPage;

        // Stay put when the next page would start past the end; with 0 items per page the offset
        // never moves.
        offset = newOffset < size() ? newOffset : offset;
	}

	/**
	 * Returns <code>true</code> if the offset+itemsPerPage is less than the list size.
	 * If the itemsPerPage is zero, the method should return <code>false</code>.
	 * @return true if there are more elements.
	 */
	public boolean isNextPage() {

	    return itemsPerPage > 0 ? (offset + itemsPerPage) < size() : false;
	}

	/**
	 * Gets the 1-based index of the first item on the current page, or 0 if
	 * the list is empty.
	 */
	public int getFirstIndex() {

	    return (size() > 0 ? offset + 1 : 0);
	}

	/**
	 * Gets the last index on the current page, which can be less than the
	 * itemsPerPage. By setting the itemsPerPage to 0 all items could be
	 * displayed
	 */
	public int getLastIndex() {

	    // 1-based last item shown, e.g. offset 20, 10 per page, size 25 gives 25.
	    return itemsPerPage > 0 ? Math.min(offset + itemsPerPage, size()) : size();
	}

	/**
	 * Returns the number of items currently configured to a page.
	 * if the value is 0 all items should be displayed.
	 *
	 * @return int Number of items on a page.
	 */
	public int getItemsPerPage() {

	    return itemsPerPage;
	}

	/**
	 * Set an new number of items on a page for display.
	 *
	 * @param itemsPerPage int New number to set on a page, if 0 all items are displayed;
	 *                     negative values are ignored.
	 */
	public void setItemsPerPage(int itemsPerPage) {

	    if (itemsPerPage >= 0)
	    {
	    	this.itemsPerPage = itemsPerPage;
	    }
	}

}
