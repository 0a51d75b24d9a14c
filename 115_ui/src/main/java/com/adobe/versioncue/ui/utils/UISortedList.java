package com.adobe.versioncue.ui.utils;

import java.util.Comparator;

/**
 * A sorted list of UI elements that remembers the transaction number (TAN) of the request that
 * filled it, so a form can tell whether it must fill the list again (see TransactionNumber).
 */
public class UISortedList extends SortedList {

    /**
     * TAN of the last filling; -1 never matches a TAN, so a new list counts as out of date.
     */
    private long tan = -1;

    /**
     * The constructor to build a UISortedList with the given comparator.
     *
     * @param comparator The comparator for element ordering.
     */
    public UISortedList(Comparator comparator) {
        super(comparator);
    }

    /**
     * @return the field the list is sorted by, null unless its comparator is a GenericComparator
     */
    public String getSortField() {
        Comparator comparator = getComparator();
        return comparator instanceof GenericComparator ? ((GenericComparator) comparator).getCompareField() : null;
    }

    public long getTan() {
        return tan;
    }

    public void setTan(long tan) {
        this.tan = tan;
    }
}
