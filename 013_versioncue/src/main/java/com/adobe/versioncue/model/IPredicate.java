package com.adobe.versioncue.model;

/**
 * A predicate that selects objects, e.g. the assets or links an operation is
 * applied to.
 */
public interface IPredicate
{
    /**
     * @param candidate the object to test
     * @return true if the candidate is selected
     */
    public boolean select(Object candidate);
}
