package com.adobe.versioncue.core.progress;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Maps a child task's own work units onto a fixed number of parent ticks. Nested beginTask/done
 * pairs are only counted, and only the outermost pair reports.
 */
public class SubProgressMonitor implements IProgressMonitor {
    /** The monitor to report progress to */
    private final IProgressMonitor monitor;

    /** The number of progress units in the parent monitor */
    private final int parentWork;

    /** The amount of progress per level to report to the caller */
    private double scale;

    /** The amount of the scaled progress that has been reported */
    private double sentToParent;

    /** The nesting level returned by last invocation of beginTask */
    private int nestingCount;

    /**
     * Create a progress monitor used to perform subtasks.
     * 
     * @param theMonitor
     *            the parent monitor to forward the progress to
     * @param theParentWork
     *            the number of ticks to spin
     */
    SubProgressMonitor(IProgressMonitor theMonitor, int theParentWork) {
        assert theMonitor != null : "theMonitor != null"; //$NON-NLS-1$
        this.monitor = theMonitor;
        this.parentWork = theParentWork;
    }

    public void beginTask(String taskName, int totalWork) {
        /* Only the outermost beginTask is forwarded to the parent. */
        nestingCount++;
        if (nestingCount > 1) {
            return; // just increment nestingLevel
        }

        // Example: parentWork 10 and totalWork 200 give a scale of 0.05, so worked(40) sends 2
        // ticks. A totalWork of 0 makes the scale infinite, and the clamp in internalWorked then
        // caps what is sent.
        scale = (double) parentWork / totalWork;

        if (null != taskName) {
            monitor.setTaskName(taskName);
        }
    }

    public void done() {
        /* Nested done() calls only decrement the nesting level. */
        if (0 == nestingCount) {
            return;
        }
        nestingCount--;
        if (nestingCount > 0) {
            return; // just decrement nestingLevel
        }

        // Sends whatever is still unreported, so on the outermost done the parent has advanced by
        // parentWork in total.
        double remainingWork = parentWork - sentToParent;
        if (remainingWork > 0) {
            monitor.internalWorked(remainingWork);
        }
    }

    public boolean isCanceled() {
        return monitor.isCanceled();
    }

    public void setCanceled(boolean canceled) {
        monitor.setCanceled(canceled);
    }

    public void setTaskName(String taskName) {
        if (null != taskName) {
            monitor.setTaskName(taskName);
        }
    }

    public void worked(int work) {
        internalWorked(work);
    }

    public void subTask(String name) {
        /* subTask is treated like setTaskName. */
        setTaskName(name);
    }

    /**
     * Before beginTask the scale is 0, so any work reported then is dropped.
     */
    public void internalWorked(double work) {
        work = work * scale;

        // make sure we don't send too much
        if (sentToParent + work > parentWork) {
            work = parentWork - sentToParent;
        }

        // Zero or negative amounts are never forwarded.
        if (work > 0) {
            monitor.internalWorked(work);
            sentToParent += work;
        }
    }

}
