package com.adobe.versioncue.faces.components.utils;

import javax.faces.component.UIData;

/**
 * A simple wrapper implementation for a {@link UIData}-instance which does encapsulate
 * all necessary navigation methods for user-input navigation
 */
public class NavigateDataWrapper
{
    /** The data instance which should be navigated */
    private UIData data;

    /**
     * Create a new NavigateDataWrapper for the given UIData
     * 
     * @param data The UIData which should be 'wrapped'
     */
    public NavigateDataWrapper(final UIData data)
    {
        this.data = data;
    }

    // ==================================================================================>> Table navigation
    /**
     * Navigate the UIData-instance to the first row
     */
    public void first()
    {
        navigate(0);
    }

    /**
     * Navigate the UIData-instance backward by one page
     */
    public void previous()
    {
        int rows = getRows();
        // With rows 0 (all rows on one page) this goes to row 0. Otherwise it moves back one page
        // and clamps, e.g. first 5, rows 10 gives -5, then 0.
        navigate(rows > 0 ? getFirst() - getRows() : 0);
    }

    /**
     * Navigate the UIData-instance forward by one page
     */
    public void next()
    {
        // No upper bound is applied here. With rows 0 first stays unchanged.
        navigate(getFirst() + getRows());
    }

    /**
     * Navigate the UIData-instance to the last page
     */
    public void last()
    {
        // Aligns the last page to the end, not to page boundaries, e.g. count 25, rows 10 gives
        // first 15.
        navigate(getRows() > 0 ? count() - getRows() : 0);
    }

    /**
     * Check if there are any rows available before the current table-row
     * 
     * @return true if before the currently rendered row there are rows which should be displayed
     */
    public boolean isPrevious()
    {
        return getFirst() > 0;
    }

    /**
     * Check if there are any rows available after the current table-row
     * 
     * @return true if after the currently rendered row there are rows which should be displayed
     */
    public boolean isNext()
    {
        int rows = getRows();
        // Rows 0 means everything is on one page, so with first 0 there is never a next page.
        rows = rows > 0 ? rows : count();
        return getFirst() + rows < count();
    }

    /**
     * Sets the first displayed row to the specified row, or to 0 if the row is below 1.
     * 
     * @param row the number of the first row to display
     */
    private void navigate(final int row)
    {
        // move the cursor to the desired row
        if (row >= 1) {
            // Any target below 1 ends up at 0, so negative values from previous() or last() are
            // clamped.
            setFirst(row);
        } else {
            setFirst(0);
        }
    }

    /**
     * Determines the total number of rows in the result set.
     * 
     * @return Count Integer representing the total number of rows.
     */
    private int count()
    {
        int n = getRowCount();

        // A negative row count means unknown. The rows are then counted by probing indices.
        if (n >= 0) {
            return n;
        }

        // cursor to the end of the collection
        n = -1;
        // Probes 0, 1, 2... until no row is available, e.g. 3 rows stop at index 3 and return 3.
        // The row index stays at that value afterwards.
        do {
            setRowIndex(++n);
        } while (isRowAvailable());

        return n;
    }

    // ==================================================================================>> Some getters / setters
    /** @return The first visible row */
    public int getFirst()
    {
        return data.getFirst();
    }

    /** @param first Set the first visible row */
    public void setFirst(final int first)
    {
        data.setFirst(first);
    }

    /** @return The number of rows displayed per page */
    public int getRows()
    {
        return data.getRows();
    }

    /** @param rowIndex Set the currently rendered row */

    public void setRowIndex(final int rowIndex)
    {
        data.setRowIndex(rowIndex);
    }

    /** @return The number of rows within the data, or -1 if unknown */
    public int getRowCount()
    {
        return data.getRowCount();
    }

    /** @return Whether the data has a valid row for the current row index */
    public boolean isRowAvailable()
    {
        return data.isRowAvailable();
    }
}
