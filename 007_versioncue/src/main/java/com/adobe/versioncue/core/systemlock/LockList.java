package com.adobe.versioncue.core.systemlock;

import java.util.Iterator;

/** 
 * Keeps the threads waiting for locks and wakes them up periodically.
 */
class LockList implements Runnable {
    /** singleton instance */
    private static LockList sInstance = new LockList();

    /** internale lock table */
    private java.util.Vector<LockWaiter> iLockWaiters;

    /** If the Thread should continue */
    private boolean shouldContinue = true;

    /** get the singleton instance */
    public static LockList getInstance() {
        return sInstance;
    }

    /** protected constructor */
    protected LockList() {
        iLockWaiters = new java.util.Vector<LockWaiter>();
        // The thread is a daemon, so it never keeps the JVM alive. It starts when the singleton is
        // created.
        Thread t = new Thread(this, "SystemLock"); //$NON-NLS-1$
        t.setDaemon(true);
        t.start();
    }

    /**
     * Returns the waiter already registered by this thread for the same url, so repeated retries
     * share one waiter. Otherwise it returns a new waiter, which is added to the list only by
     * waitForLock.
     */
    public LockWaiter newLockWaiter(String url) {
        // check if there is already a LockWaiter for this thread
        synchronized (iLockWaiters) {
            Iterator i = iLockWaiters.iterator();
            while (i.hasNext()) {
                LockWaiter curWait = (LockWaiter)i.next();
                if (curWait.getIURL().equals(url) && curWait.getT() == Thread.currentThread()) {
                    return curWait;
                }
            }
        }
        return new LockWaiter(url);
    }

    /**
     * Wakes the sweeper early, but only when someone is waiting.
     */
    public synchronized void notifyWaiters() {
        if (iLockWaiters.size() > 0) {
            notifyAll();
        }
    }

    /**
     * The woken thread still finishes one sweep before it sees the flag and exits.
     */
    public synchronized void end() {
        shouldContinue = false;
        notify();
    }

    public void run() {
        // The snapshot buffer lets waiters be notified outside the iLockWaiters lock. It grows to
        // the list size and never shrinks.
        LockWaiter[] waiters = new LockWaiter[100]; // initial capacity
        // grown when more LockWaiters are registered
        int elements = 0;
        int i = 0;

        while (shouldContinue) {
            try {
                // Wakes at most 2000 ms apart even without notifyWaiters, so blocked threads retry
                // their lock periodically.
                synchronized (this) {
                    // wait max 2 secs for notifywaiters
                    // otherwise DO notify all
                    this.wait(2000);
                }
                synchronized (iLockWaiters) {
                    elements = iLockWaiters.size();
                    if (waiters.length < elements) {
                        waiters = new LockWaiter[elements];
                    }
                    // copyInto needs an array at least elements long, hence the resize above.
                    // Entries past elements are stale and ignored.
                    iLockWaiters.copyInto(waiters);
                } // end iLockWaiters SYNC

                // notify all LockWaiters
                for (i = 0; i < elements; i++) {
                    // Runs outside the iLockWaiters lock, because notifyLock takes each waiter's
                    // own monitor.
                    waiters[i].notifyLock();
                }

            } catch (InterruptedException e) {
                // An interrupt runs the same sweep and then keeps looping. Only end() stops the
                // thread.
                SystemLock.getLog().warning(this, "LockList interrupted", e); //$NON-NLS-1$
                // notify all LockWaiters
                synchronized (iLockWaiters) {
                    elements = iLockWaiters.size();
                    if (waiters.length < elements) {
                        waiters = new LockWaiter[elements];
                    }
                    iLockWaiters.copyInto(waiters);
                } // end iLockWaiters SYNC

                // notify all LockWaiters
                for (i = 0; i < elements; i++) {
                    waiters[i].notifyLock();
                }
            }
        }
        SystemLock.getLog().warning(this, "LockList finished"); //$NON-NLS-1$
    }

    /**
     * <code>LockWaiter</code> internal class to handle inter Thread waitings
     * for synchronized URLs
     */
    public class LockWaiter {
        /**
         * Captured when the waiter is created, so it belongs to the creating thread. newLockWaiter
         * matches on it.
         */
        private Thread t = Thread.currentThread();

        private String iURL;

        private java.util.Date iStart;

        private int iNotifyCount;

        protected LockWaiter(String url) {
            iURL = url;
        }
        
        /**
		 * @param timeout
		 *            when calling waitForLock it is possible to specify a
		 *            timeout as wait condition, if that timeout will be reached
		 *            the LockWaiter will throw an LockException
		 */
        public synchronized void waitForLock(long timeout) throws LockException {
            // Set on the first wait only, and cleared by release.
            if (iStart == null) {
                iStart = new java.util.Date();
            }

            // Registering makes the sweeper start notifying this waiter.
            if (!iLockWaiters.contains(this)) {
                iLockWaiters.addElement(this);
            }
            try {
                // Blocks only when no notification is pending. A notifyLock that arrived between
                // lock attempts is consumed without waiting.
                if (iNotifyCount == 0) {
                    // in case of timeouts we must measure the time and throw an exception if the time is up
                    // anyway a spurious wake up could also happen so there
                    // could have been some time left already
                    long starttime = iStart.getTime();
                    // A timeout of 0 waits until notified, and the sweeper notifies at least every
                    // 2000 ms.
                    wait(timeout);
                    if (timeout > 0) {
                        // Throws only if the whole timeout elapsed. A notify or a spurious wake
                        // returns, so the caller retries the lock.
                        if ((System.currentTimeMillis() - starttime) > timeout) {
                            throw new LockException("Timeout occured in waiting for resource '" + iURL + "'");
                        }
                    }
                }
            } catch (InterruptedException e) {
            }

            // Consumes one pending notification.
            if (iNotifyCount > 0) {
                iNotifyCount--;
            }
        }

        protected synchronized void notifyLock() {
            iNotifyCount++;
            notifyAll();
        }

        public synchronized void release() {
            // Leaves the sweep list. A later waitForLock would register the waiter again.
            iLockWaiters.removeElement(this);
            iStart = null;
            iURL = null;
        }

        public String getIURL() {
            return iURL;
        }

        public Thread getT() {
            return t;
        }
    }
}
