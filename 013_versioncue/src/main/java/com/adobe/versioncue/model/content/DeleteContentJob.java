/*
 * Background system job that removes a batch of content identifiers from the ContentStore one at a
 * time, reporting one unit of progress per item. If one identifier is canceled or fails in the
 * store, a warning is logged and the loop goes on to the next, so a single failure does not stop
 * the batch.
 */
package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.jobs.AbstractSystemJob;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.ModelPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

/*
 * job for content deletion.
 */
public class DeleteContentJob extends AbstractSystemJob {
    /**
     * The caller's array is kept as given; run walks it from first to last.
     */
    private final ContentIdentifier[] ci;

    /**
     * @param priority
     * @param ci the identifiers of the content to delete
     */
    public DeleteContentJob(int priority, ContentIdentifier[] ci) {
        super(priority);
        this.ci = ci;
    }

    @Override
    public String getName() {
        // NLS
        return "Deleting Content...";
    }

    @Override
    public void run(IProgressMonitor monitor) {
        ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
        IMonitor jobMonitor = getMonitor("DeleteContent");
        try {
            jobMonitor.start();
            monitor.beginTask("Deleting content", ci.length);

            for (int i = 0; i < ci.length; i++) {
                try {
                    // NLS
                    monitor.setTaskName("Deleting content: " + ci[i]);
                    // No progress monitor is passed to the store; progress is reported per item on
                    // the job's own monitor instead.
                    contentStore.remove(null, ci[i]);
                } catch (OperationCanceledException e) {
                    ILog log = ModelPlugin.getInstance().getLog();
                    // NLS
                    log.warning(this, "Content not deleted (operation canceled): " + ci[i]);
                } catch (ContentStoreException e) {
                    ILog log = ModelPlugin.getInstance().getLog();
                    log.warning(this, e.getMessage());
                    // NLS
                    log.warning(this, "Content not deleted: " + ci[i]);
                } finally {
                    // Counts the item as done whether it was removed or only logged, keeping
                    // worked in step with the ci.length units given to beginTask.
                    monitor.worked(1);
                }
            }
        } finally {
            // Ends the task and stops the job monitor even when an unexpected exception escapes
            // the loop.
            monitor.done();
            jobMonitor.stop();
        }
    }

}
