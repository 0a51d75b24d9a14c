package com.adobe.versioncue.core;

/**
 * <p>
 * The <code>VersionCueObject</code> class is the base class of all Version
 * Cue objects. It implements the <code>IAdaptable</code> interface to enable
 * adaption to other interfaces for a Version Cue object.
 * 
 */
public class VersionCueObject implements IAdaptable {

    /**
     * @see com.adobe.versioncue.core.IAdaptable#getAdapter(java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    public <T> T getAdapter(Class<T> adapter) {
        // Delegates to the shared adapter manager; the unchecked cast relies on it returning an
        // instance of the requested type.
        return (T) Core.getAdapterManager().getAdapter(this, adapter);
    }
}
