package com.adobe.versioncue.internal.processqueue;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.model.processqueue.PQFactory;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWorkListenerAdapter;
import com.adobe.versioncue.processqueue.ProcessQueueException;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class stores {@link IPQEntry}s for the QueueManager. It talks directly
 * to the persistence model through PQFactory.
 */
public class QueueEntryStore {
    /**
     * Milliseconds an idle executor waits for a commit before querying the database again, so
     * entries are still found at least once a minute without a notification.
     */
    private static final int DELAY = 60000;

    private final QueueManager queueMgr;
    private final EntryListener entryListener = new EntryListener();

    /**
     * This set stores the database IDs of IPQEntries that are being processsed
     * by the QueueManager. This is used to avoid querying the database for
     * IPQEntries that are currently in queue.
     */
    private final Set<Integer> activeEntryIDs;

    /**
     * Constructs a new QueueEntryStore
     * 
     * @param mgr
     *            the QueueManager that this store services
     */
    public QueueEntryStore(QueueManager mgr) {
        assert mgr != null : "mgr != null";

        this.queueMgr = mgr;
        // Synchronized because finishEntry removes IDs without holding this store's lock while
        // getEntry adds them.
        activeEntryIDs = Collections.synchronizedSet(new HashSet<Integer>());
        // Seeded with 0 so the exclusion list handed to findEntry is never empty; an entry with ID
        // 0 is therefore never picked up.
        activeEntryIDs.add(new Integer(0));
    }

    void shutdown() {
        entryListener.dismiss();
    }

    /**
     * Synchronized so only one executor queries at a time and no two can claim the same entry
     * before its ID is recorded. Other executors block here, even while the caller waits inside
     * the loop. Loops until an entry is found and leaves only by QueueShutdownException.
     */
    synchronized IPQEntry getEntry() throws QueueShutdownException {
        IPQEntry result;

        while (true) {
            // Checked on every pass so a suspend or invalidate takes effect before the next query.
            queueMgr.checkSuspended();
            result = findPQEntry();
            if (result != null) {
                break;
            }

            // Returns after DELAY, a commit notification, dismissal or interruption; the loop then
            // rechecks everything.
            entryListener.waitForQueueEntry();
        }

        return result;
    }

    /**
     * Makes the entry eligible for findEntry again if it is still stored. On ModelException the ID
     * stays excluded.
     */
    void finishEntry(IPQEntry entry) {
        try {
            activeEntryIDs.remove(entry.getId());
        } catch (ModelException me) {
            ProcessQueuePlugin.getInstance().getLog().fatal(this, "Error finishing IPQEntry", me);
        }
    }

    /**
     * Adds an entry for the version and type to the database unless one
     * already exists.
     * 
     * @return the existing or new entry, or null if the operation was canceled
     * @throws ProcessQueueException
     *             if the entry cannot be looked up or created
     */
    IPQEntry addEntry(final IVersion data, final int type) throws ProcessQueueException {
        assert data != null : "data != null";

        try {
            // One-element holders let the anonymous runnable pass results back.
            final IPQEntry[] entry = { null };

            PersistenceRunnableAdapter runnable = new PersistenceRunnableAdapter() {
                public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException,
                        OperationCanceledException {
                    try {
                        entry[0] = PQFactory.findByAssetAndType(data, type);
                        if (entry[0] == null) {
                            // The listener is registered only when an entry is created, so finding
                            // an existing one wakes nobody.
                            entry[0] = PQFactory.create(data, type, "");
                            // Wake waiting executors once the new entry is committed
                            UnitOfWork.currentUnitOfWork().registerListener(entryListener);
                        }
                    } catch (ModelException e) {
                        throw new InvocationTargetException(e);
                    }
                }
            };

            IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
            Context.run(new ContextWithTransactionRunnable(runnable, monitor), Locale.ENGLISH);

            return entry[0];
        } catch (InvocationTargetException it) {
            throw new ProcessQueueException(new Status("com.adobe.versioncue.processqueue", IStatus.ERROR, ProcessQueueException.STATUS_CANNOT_CREATE_PQENTRY,
                    "Error creating IPQEntry", it));
        } catch (OperationCanceledException e) {
            // A canceled operation returns null rather than throwing.
            return null;
        }
    }

    /**
     * Returns an IPQEntry from the database or null if no IPQEntries need to be
     * processed at this time.
     * 
     * @return an IPQEntry, or null if none.
     */
    private IPQEntry findPQEntry() {
        Integer[] empty = new Integer[0];

        try {
            // Snapshot taken before the query. Only finishEntry can change the set meanwhile, and
            // only by removal, so the snapshot can over-exclude but never re-select an active
            // entry.
            final Integer[] excludedIDs = activeEntryIDs.toArray(empty);
            final IPQEntry[] entry = { null };
            final Integer[] foundId = { null };

            PersistenceRunnableAdapter runnable = new PersistenceRunnableAdapter() {
                public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException,
                        OperationCanceledException {
                    try {
                        entry[0] = PQFactory.findEntry(excludedIDs);
                        if (entry[0] != null) {
                            // Read inside the runnable so getId's ModelException goes through the
                            // same error path as the query.
                            foundId[0] = entry[0].getId();
                        }
                    } catch (ModelException e) {
                        throw new InvocationTargetException(e);
                    }
                }
            };
            IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
            Context.run(new IContextRunnable() {
                public Object run() throws InvocationTargetException, OperationCanceledException {
                    PersistenceComponent.run(runnable, monitor);
                    return null;
                }
            }, Locale.ENGLISH);

            if (entry[0] == null) {
                return null;
            }
            // Excluded from later queries until finishEntry releases it.
            activeEntryIDs.add(foundId[0]);
            return entry[0];
        } catch (InvocationTargetException it) {
            // Errors count as "no entry", so getEntry waits and retries instead of stopping the
            // executor.
            ProcessQueuePlugin.getInstance().getLog().fatal(this, "Error querying IPQEntries: ", it);
            return null;
        } catch (OperationCanceledException e) {
            return null;
        }
    }

    private class EntryListener extends UnitOfWorkListenerAdapter {

        private boolean dismissed = false;

        /**
         * Checked before waiting; a thread woken by dismiss returns normally and sees the shutdown
         * through checkSuspended, because invalidate clears active first.
         */
        public synchronized void waitForQueueEntry() throws QueueShutdownException {
            try {
                if (dismissed) {
                    throw new QueueShutdownException();
                }
                // Releases only this listener's monitor; the store lock stays held.
                wait(DELAY);
            } catch (InterruptedException e) {
                // Just exit normally
            }
        }

        public synchronized void dismiss() {
            dismissed = true;
            // Every waiter is woken, and any later call throws.
            notifyAll();
        }

        /**
         * Wakes a single waiter per commit, matching one new entry.
         */
        @Override
        public synchronized void postCommitTransaction(IUnitOfWork unitOfWork) {
            // TODO don't notify if this was a delete commit
            notify();
        }
    }
}
