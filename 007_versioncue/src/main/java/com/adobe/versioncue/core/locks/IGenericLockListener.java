package com.adobe.versioncue.core.locks;

/**
 * GenericLock calls these from acquire and release. Implementations run inside those calls.
 */
public interface IGenericLockListener<R, O> {
    /**
     * Notification to indicate that a waiting session does not have a lock on
     * the resource.
     * 
     * @param resourceId resource that the waiting session is interested in
     * @param ownerId waiting session
     * @return <code>true</code> when the associated session should be denied
     *         the lock request; <code>false</code> otherwise
     */
    boolean detectDeadlocks(R resourceId, O ownerId);

    /**
     * Called on every successful acquire, while lockReleased comes only after the owner's last
     * reference is released.
     */
    void lockAcquired(R resourceId, O ownerId);

    void lockReleased(R resourceId, O ownerId);

    void waiterAcquired(R resourceId, O ownerId);

    void waiterReleased(R resourceId, O ownerId);
}
