package com.adobe.versioncue.core.locks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generic lock manager implementation.
 */
public class GenericLockManager<R, O> {
    /**
     * 180000 ms is 3 minutes. It is used only when there is no deadlock detector.
     */
    private static final int DEFAULT_TIMEOUT = 180000;

    private final IGenericLockListener<R, O> listener;
    private final Map<R, GenericLock<R, O>> lockMap;
    /**
     * The constructor leaves this null. While it is null, the detector calls are skipped and
     * lock() uses DEFAULT_TIMEOUT.
     */
    private IGenericLockListener<R, O> deadlockDetector;
    private Lock mutex = new ReentrantLock();

    private class GenericLockListener implements IGenericLockListener<R, O> {
        public boolean detectDeadlocks(R resourceId, O ownerId) {
            if (isDeadlockDetectionSupported()) {
                return deadlockDetector.detectDeadlocks(resourceId, ownerId);
            }
            return false;
        }

        public void lockAcquired(R resourceId, O ownerId) {
            if (isDeadlockDetectionSupported()) {
                deadlockDetector.lockAcquired(resourceId, ownerId);
            }
        }

        public void lockReleased(R resourceId, O ownerId) {
            // Runs inside release with the mutex held. A GenericLock leaves the map only when
            // nobody holds it or waits on it. Registered waiters keep it mapped.
            GenericLock<R, O> lock = getLock(resourceId);
            if (!lock.hasOwners() && !lock.hasWaiters()) {
                lockMap.remove(resourceId);
            }

            if (isDeadlockDetectionSupported()) {
                deadlockDetector.lockReleased(resourceId, ownerId);
            }
        }

        public void waiterAcquired(R resourceId, O ownerId) {
            if (isDeadlockDetectionSupported()) {
                deadlockDetector.waiterAcquired(resourceId, ownerId);
            }
        }

        public void waiterReleased(R resourceId, O ownerId) {
            if (isDeadlockDetectionSupported()) {
                deadlockDetector.waiterReleased(resourceId, ownerId);
            }
        }
    }

    public GenericLockManager() {
        this.listener = new GenericLockListener();
        this.lockMap = new HashMap<R, GenericLock<R, O>>();
        this.deadlockDetector = null;
    }

    /**
     * Blocks until a lock (read or write) can be placed on a given resource or
     * the specified timeout is reached.
     * 
     * @param resourceId resource to acquire lock for
     * @param ownerId lock owner
     * @param lockLevel {@link LockLevel#EXCLUSIVE} or
     *            {@link LockLevel#SHARED}
     * @return always <code>true</code>
     */
    public boolean lock(R resourceId, O ownerId, LockLevel lockLevel)
            throws LockException, InterruptedException {
        // Without a detector, a deadlock ends as a timeout after 3 minutes. With one, the wait is
        // unbounded and ends on detection.
        long timeout =
                (isDeadlockDetectionSupported()) ? Long.MAX_VALUE
                        : DEFAULT_TIMEOUT;
        return lock(resourceId, ownerId, lockLevel, timeout);
    }

    /**
     * Blocks until a lock (read or write) can be placed on a given resource or
     * the specified timeout is reached.
     * 
     * @param resourceId resource to acquire lock for
     * @param ownerId lock owner
     * @param lockLevel {@link LockLevel#EXCLUSIVE} or
     *            {@link LockLevel#SHARED}
     * @param timeout maximum wait time in milliseconds
     * @return <code>true</code> when the lock was acquired; <code>false</code>
     *         when the timeout is zero and the lock is not immediately
     *         available
     */
    public boolean lock(R resourceId, O ownerId, LockLevel lockLevel,
            long timeout) throws LockException, InterruptedException {
        // A single ReentrantLock serializes all resources. A waiting acquire releases it through
        // its condition.
        mutex.lock();
        try {
            GenericLock<R, O> lock = getLock(resourceId);
            return lock.acquire(ownerId, lockLevel, timeout);
        } finally {
            mutex.unlock();
        }
    }

    /**
     * Removes a lock (read or write lock) from a given resource.
     * 
     * @param resourceId resource to remove lock from
     * @param ownerId lock owner
     * @return <code>true</code> when the lock was completely removed from the
     *         lock owner; <code>false</code> otherwise (other references of
     *         the same owner remain)
     */
    public boolean unlock(R resourceId, O ownerId) throws LockException {
        mutex.lock();
        try {
            // For a resource with no entry, a new lock is created and release throws
            // IllegalStateException.
            GenericLock<R, O> lock = getLock(resourceId);
            return lock.release(ownerId);
        } finally {
            mutex.unlock();
        }
    }

    public boolean isDeadlockDetectionSupported() {
        return deadlockDetector != null;
    }

    /**
     * The caller must hold mutex, since lockMap is a plain HashMap.
     */
    private GenericLock<R, O> getLock(R resourceId) {
        GenericLock<R, O> result = lockMap.get(resourceId);
        if (result == null) {
            result = new GenericLock<R, O>(resourceId, listener, mutex);
            lockMap.put(resourceId, result);
        }
        return result;
    }
}
