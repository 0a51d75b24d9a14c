package com.adobe.versioncue.model;

/**
 * The predicate used when no other is given: it selects every object.
 */
public class DefaultPredicate implements IPredicate
{
    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.IPredicate#select(java.lang.Object)
     */
    public boolean select(Object candidate)
    {
        return true;
    }
}
