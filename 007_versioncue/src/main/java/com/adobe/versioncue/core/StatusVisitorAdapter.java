package com.adobe.versioncue.core;

/**
 * Base class for status visitors that are only interested in the leaf statuses: every composite
 * status is entered, so {@link #visitStatus(IStatus)} sees all the leaves of the tree.
 */
public abstract class StatusVisitorAdapter implements IStatusVisitor
{
    /**
     * Enters every composite status.
     * 
     * @see com.adobe.versioncue.core.IStatusVisitor#visitCompositeStatus(com.adobe.versioncue.core.ICompositeStatus)
     */
    public boolean visitCompositeStatus(ICompositeStatus status)
    {
        return true;
    }
}
