package com.adobe.versioncue.internal.processqueue;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.processqueue.runnable.DeleteRunnable;
import com.adobe.versioncue.internal.processqueue.runnable.ProcessRunnable;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.processqueue.IQueueProcessor;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

/**
 * This class services the {@link IPQEntry}s for a {@link QueueManager}. It is
 * just a modified Thread class that locks on the QueueManager and delegates
 * pqEntry processing to the QueueManager. If the QueueManager is suspended,
 * then this Thread will wait inside of the QueueManager.checkSuspended
 * method rather than using its own instance semaphore to monitor if a
 * QueueManager is suspended.
 */
public class QueueExecutor extends Thread {

    private final QueueManager queueMgr;

    /**
     * Constructs a new QueueExecutor that services the IPQEntries for the
     * specified QueueManager.
     * 
     * @param mgr
     *            The QueueManager this executor services.
     */
    public QueueExecutor(QueueManager mgr, int id) {
        // The id only names the thread.
        super("QueueExecutor (" + id + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        this.queueMgr = mgr;
    }

    /**
     * This Thread grabs an IPQEntry from the QueueManager and more importantly,
     * from the database, for processing. It obtains the IQueueProcessor for
     * the entry's type and runs the processing on this Thread. If processing
     * fails, the Thread deletes the IPQEntry from the persistence model.
     */
    @Override
    public void run() {
        // Only QueueShutdownException ends this thread; a RuntimeException from getEntry is logged
        // and the loop continues.
        QueueEntryStore store = queueMgr.getEntryStore();

        while (true) {
            // Wait for entry to be available
            try {
                while (true) {
                    IPQEntry entry = store.getEntry();
                    try {
                        // Throws ProcessQueueException when no processor exists for the type,
                        // which sends the entry to deletion below.
                        IQueueProcessor processor = queueMgr.processorForType(entry.getType());
                        ProcessRunnable runnable = new ProcessRunnable(processor, entry);
                        runnable.execute();

                    } catch (Throwable t) {
                        ILog log = ProcessQueuePlugin.getInstance().getLog();
                        log.error(this, "ProcessQueue failure", t);
                        // Deleted before finishEntry releases the ID, so no other executor picks
                        // the failing entry up again in between.
                        this.deletePQEntry(entry);
                    } finally {
                        store.finishEntry(entry);
                    }
                }
            } catch (QueueShutdownException qse) {
                // 1. drop out of while (true)
                break;
            } catch (RuntimeException t) {
                // Just log
                ILog log = ProcessQueuePlugin.getInstance().getLog();

                log.error(this, "Caught exception", t);
            }
        }
    }

    /**
     * Failures are only logged. The ID is still released, so an undeleted entry can be fetched
     * again.
     */
    private void deletePQEntry(IPQEntry pqEntry) {
        DeleteRunnable runnable = new DeleteRunnable(pqEntry);

        try {
            runnable.execute();
        } catch (Throwable t) {
            ProcessQueuePlugin.getInstance().getLog().fatal(this, "Failed to delete IPQEntry: " + pqEntry, t);
        }
    }
}
