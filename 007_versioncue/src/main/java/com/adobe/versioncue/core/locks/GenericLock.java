package com.adobe.versioncue.core.locks;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Generic lock implementation (multiple readers, single writer)
 * for a given resource.
 */
public class GenericLock<R, O> {
    private static final char CHAR_TAB = '\t';
    private static final char CHAR_LINE_FEED = '\n';

    /**
     * All fields are read and changed while the shared mutex is held. GenericLockManager holds it
     * around acquire and release.
     */
    private final R resource;
    private final Map<O, LockOwner> ownerMap;
    private final List<LockOwner> waiterList;
    private final IGenericLockListener<R, O> listener;
    private Lock mutex;
    private Condition condition;

    public GenericLock(R resource, Lock mutex) {
        // NullListener never reports a deadlock, so a blocked acquire ends only on success,
        // timeout or interrupt.
        this(resource, new NullListener(), mutex);
    }

    public GenericLock(R resource, IGenericLockListener<R, O> listener,
            Lock mutex) {
        assert resource != null : "resource != null";
        assert listener != null : "listener != null";

        this.resource = resource;
        this.listener = listener;
        this.mutex = mutex;
        // The condition comes from the shared mutex, so await releases that mutex while waiting
        // and lets release() run.
        this.condition = mutex.newCondition();
        this.ownerMap = new HashMap<O, LockOwner>();
        this.waiterList = new LinkedList<LockOwner>();
    }

    /**
     * This method blocks until the resource is properly locked or until the
     * associated timeout is reached.
     * 
     * @param ownerId owner of this lock request
     * @param lockLevel lock level
     * @param timeout specified in milliseconds
     * @return <code>true</code> when the lock has been acquired;
     *         <code>false</code> when the timeout is zero and the lock is not
     *         immediately available
     * @throws LockException on deadlock or when the timeout is reached
     * @throws InterruptedException
     */
    @SuppressWarnings("unchecked")
    public boolean acquire(O ownerId, LockLevel lockLevel, final long timeout)
            throws LockException, InterruptedException {
        assert ownerId != null : "ownerId != null";
        assert lockLevel != null : "lockLevel != null";
        assert timeout >= 0 : "timeout >= 0L";

        // The listener is told about every successful acquire, including repeat acquisitions by
        // the same owner.
        if (tryLock(ownerId, lockLevel)) {
            listener.lockAcquired(resource, ownerId);
            return true;
        }

        // A zero timeout means a single attempt, with no waiter registration and no exception.
        if (timeout == 0) {
            return false;
        }

        // loop until we get the lock or we reach the timeout
        long attemptBegin = System.currentTimeMillis();
        boolean success = false;
        do {
            // A fresh waiter entry is made on each pass. registerWaiter removes any equal entry
            // first, so the list holds no duplicates.
            LockOwner<O> waitingOwner = new LockOwner<O>(ownerId, lockLevel);
            try {
                // enqueue waiter
                registerWaiter(waitingOwner);

                // adjust timeout
                long waitTimeout = System.currentTimeMillis() - attemptBegin;
                // Each wait is capped at 5000 ms so the deadlock check runs at least every 5 s,
                // even if no release signals. Example: timeout 12000 gives waits of 5000, 5000,
                // then 2000. Any overrun is clamped to 0.
                waitTimeout =
                        (timeout - waitTimeout > 5000L)
                                ? 5000L
                                : timeout - waitTimeout;

                // wait for lock to become available
                condition.await(waitTimeout > 0 ? waitTimeout : 0,
                        TimeUnit.MILLISECONDS);

                // The wakeup may come from signalAll, the wait time running out or a spurious
                // return, so the lock is tried again.
                if (tryLock(ownerId, lockLevel)) {
                    listener.lockAcquired(resource, ownerId);
                    success = true;
                } else if (listener.detectDeadlocks(resource, ownerId)) {
                    throw new LockException("Deadlock detected");
                }
            } finally {
                // Runs on success, deadlock, timeout and interrupt alike, so the detector never
                // keeps a stale wait.
                unregisterWaiter(waitingOwner);
            }
        } while (!success
                && System.currentTimeMillis() - attemptBegin < timeout);

        // Apart from the zero-timeout case, failure is reported by exception, never by returning
        // false.
        if (!success) {
            throw new LockException("acquire() timed out");
        }
        return true;
    }

    /**
     * @param ownerId owner to release lock for
     * @return <code>true</code> when the lock was removed from the last
     *         owner; <code>false</code> otherwise
     */
    @SuppressWarnings("unchecked")
    public boolean release(O ownerId) {
        assert ownerId != null : "ownerId != null";

        LockOwner ownerLock = ownerMap.get(ownerId);
        if (ownerLock == null) {
            // Releasing a lock the owner does not hold is an error.
            throw new IllegalStateException();
        }

        // only take action if all refs are removed
        if (ownerLock.removeRef() != 0) {
            return false;
        }
        // The owner is removed before the listener runs, so the manager's listener sees
        // hasOwners() without it.
        ownerMap.remove(ownerId);
        listener.lockReleased(resource, ownerId);

        // wake up all waiters
        condition.signalAll();

        return true;
    }

    public boolean hasLock(O ownerId) {
        assert ownerId != null : "ownerId != null";
        return ownerMap.get(ownerId) != null;
    }

    public boolean hasOwners() {
        return !ownerMap.isEmpty();
    }

    public boolean hasWaiters() {
        return !waiterList.isEmpty();
    }

    public R getResource() {
        return resource;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        mutex.lock();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Owners (");
            builder.append(ownerMap.size());
            builder.append(')');
            builder.append(CHAR_LINE_FEED);
            for (LockOwner owner : ownerMap.values()) {
                builder.append(CHAR_TAB).append(owner.toString()).append(CHAR_LINE_FEED);
            }
            // waiterList is also guarded by its own monitor, as in registerWaiter and
            // unregisterWaiter.
            synchronized (waiterList) {
                int waiters = waiterList.size();
                builder.append(CHAR_LINE_FEED);
                builder.append("Waiters (");
                builder.append(waiters);
                builder.append(')');
                builder.append(CHAR_LINE_FEED);
                for (LockOwner owner : waiterList) {
                    builder.append(CHAR_TAB).append(owner.toString()).append(CHAR_LINE_FEED);
                }
            }
            return builder.toString();
        } finally {
            mutex.unlock();
        }
    }

    /**
     * @param ownerId
     * @param lockLevel
     * @return <code>true</code> when the lock was acquired; <code>false</code>
     *         otherwise
     */
    private boolean tryLock(O ownerId, LockLevel lockLevel) {
        assert ownerId != null : "ownerId != null";
        assert lockLevel != null : "lockLevel != null";

        // check whether owner already has lock
        LockOwner ownerLock = ownerMap.get(ownerId);
        // If the owner already holds an equal or higher level, only a reference is added. Example:
        // holding EXCLUSIVE and asking for SHARED keeps EXCLUSIVE.
        if (ownerLock != null
                && lockLevel.compareTo(ownerLock.getLockLevel()) <= 0) {
            ownerLock.addRef();
            return true;
        }

        // An upgrade is checked only against the other owners, with the requester's own entry
        // excluded.
        LockOwner highestOwner = getHighestOwner(ownerLock, lockLevel);
        LockLevel otherLockLevel =
                highestOwner != null ? highestOwner.getLockLevel() : null;
        if (isCompatible(lockLevel, otherLockLevel)) {
            // On upgrade, the existing entry gains a reference and the raised level.
            addLockOwner(ownerLock, ownerId, lockLevel);
            return true;
        }

        return false;
    }

    private void addLockOwner(LockOwner ownerLock, O ownerId,
            LockLevel lockLevel) {
        assert ownerId != null : "ownerId != null";
        assert lockLevel != null : "lockLevel != null";

        if (ownerLock == null) {
            ownerMap.put(ownerId, new LockOwner<O>(ownerId, lockLevel));
        } else {
            ownerLock.addRef();
            ownerLock.setLockLevel(lockLevel);
        }
    }

    /**
     * @param requestedLevel
     * @param highestLevel
     * @return <code>true</code> when the new lock level is compatible with the
     *         highest current (= existing) lock level; <code>false</code>
     *         otherwise
     * @see #getOrdinal(LockLevel)
     */
    private boolean isCompatible(LockLevel requestedLevel,
            LockLevel highestLevel) {
        assert requestedLevel != null : "requestedLevel != null";
        int exclusiveOrdinal = getOrdinal(LockLevel.EXCLUSIVE);
        // Ordinals are: none 0, SHARED 1, EXCLUSIVE 2. SHARED beside SHARED gives 1 <= 1
        // (granted). EXCLUSIVE beside SHARED gives 2 <= 1 (refused). EXCLUSIVE with no owner gives
        // 2 <= 2 (granted). This depends on the declaration order in LockLevel.
        return getOrdinal(requestedLevel) <= exclusiveOrdinal
                - getOrdinal(highestLevel);
    }

    private int getOrdinal(LockLevel lockLevel) {
        // Null stands for "no other owner" and maps to 0.
        return lockLevel != null ? lockLevel.ordinal() + 1 : 0;
    }

    /**
     * @param owner (optional)
     * @param lockLevel
     * @return the owner with the highest lock level (excluding the specified
     *         owner when non-null)
     */
    private LockOwner getHighestOwner(LockOwner owner, LockLevel lockLevel) {
        assert lockLevel != null : "lockLevel != null";

        LockOwner result = null;
        for (LockOwner otherOwner : ownerMap.values()) {
            // equals is the Object default here, so the entry is excluded by identity. A null
            // owner excludes nothing.
            if (!otherOwner.equals(owner)
                    && (result == null || result.getLockLevel().compareTo(
                            otherOwner.getLockLevel()) < 0)) {
                result = otherOwner;
            }
        }
        return result;
    }

    private void unregisterWaiter(LockOwner<O> lockOwner) {
        assert lockOwner != null : "lockOwner != null";

        synchronized (waiterList) {
            waiterList.remove(lockOwner);
        }
        listener.waiterReleased(resource, lockOwner.ownerId);
    }

    private void registerWaiter(LockOwner<O> lockOwner) {
        assert lockOwner != null : "lockOwner != null";

        synchronized (waiterList) {
            waiterList.remove(lockOwner);
            waiterList.add(lockOwner);
        }
        listener.waiterAcquired(resource, lockOwner.ownerId);
    }

    private static class LockOwner<O> {
        private final O ownerId;
        private int refCount;
        private LockLevel lockLevel;

        public LockOwner(O ownerId, LockLevel lockLevel) {
            assert ownerId != null : "ownerId != null";
            assert lockLevel != null : "lockLevel != null";

            this.ownerId = ownerId;
            this.lockLevel = lockLevel;
            // A new owner starts with one reference.
            this.refCount++;
        }

        public void addRef() {
            refCount++;
        }

        public int removeRef() {
            if (--refCount < 0) {
                throw new IllegalStateException();
            }
            return refCount;
        }

        public void setLockLevel(LockLevel lockLevel) {
            assert lockLevel != null : "lockLevel != null";
            this.lockLevel = lockLevel;
        }

        public LockLevel getLockLevel() {
            return lockLevel;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(ownerId).append('[').append(lockLevel).append(']');
            return builder.toString();
        }
    }

    private static class NullListener<R, O> implements
            IGenericLockListener<R, O> {
        public boolean detectDeadlocks(R resourceId, O ownerId) {
            return false;
        }

        public void lockAcquired(R resourceId, O ownerId) {
            // do nothing
        }

        public void lockReleased(R resourceId, O ownerId) {
            // do nothing
        }

        public void waiterAcquired(R resourceId, O ownerId) {
            // do nothing
        }

        public void waiterReleased(R resourceId, O ownerId) {
            // do nothing
        }
    }
}
