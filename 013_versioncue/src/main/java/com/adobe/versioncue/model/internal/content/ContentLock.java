package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.locks.GenericLockManager;
import com.adobe.versioncue.core.locks.LockException;
import com.adobe.versioncue.core.locks.LockLevel;

/**
 * A generic class that utilizes a LockManager to sync access and run a cleanup
 * action once the lock has been released.
 */
public class ContentLock<R,O>{

    private GenericLockManager<R,O> lockManager;
    private R resourceId;
    private O ownerId;
    private LockLevel lockLevel;
    private Runnable unlockRunnable;

    /**
     * Holds no lock until lock() is called, and no cleanup runs until setUnlockRunnable() supplies
     * one.
     */
    public ContentLock(GenericLockManager<R,O> lockManager, R resourceId, O ownerId, LockLevel lockLevel)
    {
        this.lockManager = lockManager;
        this.resourceId = resourceId;
        this.ownerId = ownerId;
        this.lockLevel = lockLevel;
    }

    /**
     * Acquires the content lock.
     *
     * @exception RuntimeException
     */
    public void lock(){
        try {
            // Checked lock failures, including interruption, are rethrown unchecked, so callers
            // get a RuntimeException with the original cause attached.
            lockManager.lock(resourceId, ownerId, lockLevel);
        }
        catch(LockException e) {
            throw new RuntimeException(e);
        }
        catch(InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Releases the content lock.
     * 
     * @exception RuntimeException
     */
    public void unlock(){
        try {
            // Cleanup runs only when the manager reports the lock as released. A false result
            // skips it, and with no runnable set nothing runs.
            if (lockManager.unlock(resourceId, ownerId)) {
                if (unlockRunnable != null)
                    unlockRunnable.run();
            }
        }
        catch(LockException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * This method is used to set the Runnable which, after the lock has been released, can cleanup resources.
     * @param runnable
     */
    public void setUnlockRunnable(Runnable runnable)
    {
        unlockRunnable = runnable;
    }
}
