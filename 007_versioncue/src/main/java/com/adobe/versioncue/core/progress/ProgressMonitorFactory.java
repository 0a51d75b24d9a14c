package com.adobe.versioncue.core.progress;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class ProgressMonitorFactory {

    /**
     * Every caller of getNullProgressMonitor shares this one instance, so a setCanceled on it is
     * seen by all of them.
     */
    private static final IProgressMonitor NULL_PROGRESS_MONITOR = new NullProgressMonitor();

    // utility class -- cannot instantiate
    private ProgressMonitorFactory() {
        super();
    }

    /**
     * Creates a subprogress monitor that will report progress on the parent monitor.
     * 
     * @param monitor
     *            the progress monitor to report progress on
     * @param ticks
     *            the number of ticks to spin
     */
    public static IProgressMonitor createSubMonitor(IProgressMonitor monitor, int ticks) {
        // The parent must not be null. ticks is the total share of the parent's work that the
        // child may ever report.
        return new SubProgressMonitor(monitor, ticks);
    }

    /**
     * Returns a monitor that does not report progress.
     */
    public static IProgressMonitor getNullProgressMonitor() {
        return NULL_PROGRESS_MONITOR;
    }

}
