package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;

import java.util.List;

/**
 * Wraps a list supplied by the caller as a selection list. The sort field is taken from that
 * list's comparator.
 */
public class UiSelectionBean extends BaseListBean implements AdminConstants {

    /** name of this bean instance. This is used to refer this bean instance
     * in the faces context.
     */
    public static final String BEAN_NAME = "uiSelectionBean";

    /** list referenced by this bean instance. */
    private BeanSortedList internalList;

    public UiSelectionBean(Class beanClazz, BeanSortedList choices) {
        super(BEAN_NAME, beanClazz, choices.getComparator().getCompareField());
        internalList = choices;
    }

    public BeanSortedList getList() {
        return internalList;
    }

    /**
     * Makes the base class work on the supplied list.
     */
    protected BeanSortedList getInternalList() {
        return getList();
    }

    /**
     * The size of the internal list is given by the size of the UI selection
     * list!
     * @return Number of entries.
     */
    public int getListSize() {
        return getList().size();
    }

    public List getUpdatedList() {
        // The entries are supplied at construction and never reloaded, so calling this throws.
        throw new UnsupportedOperationException("Don't call me!!!");
    }
}
