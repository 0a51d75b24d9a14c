package com.adobe.versioncue.core;

/**
 * A status that collects other statuses as its children.
 * 
 * @see CompositeStatus
 */
public interface ICompositeStatus extends IStatus
{
    /**
     * Adds the status to this composite; a composite status adds its children instead. The
     * severity of this status rises to the highest severity added.
     * 
     * @param status the status to merge
     */
    public void merge(IStatus status);
}
