package com.adobe.versioncue.core;

/**
 * A visitor over a tree of statuses, see {@link IStatus#accept(IStatusVisitor)}.
 */
public interface IStatusVisitor
{
    /**
     * Visits a composite status.
     * 
     * @param status the composite status
     * @return <code>true</code> if the children of the status are to be visited
     */
    public boolean visitCompositeStatus(ICompositeStatus status);

    /**
     * Visits a status that is not a composite.
     * 
     * @param status the status
     */
    public void visitStatus(IStatus status);
}
