package com.adobe.versioncue.core.jobs;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.debug.CompositeMonitor;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;

import org.eclipse.core.runtime.Platform;

/**
 * Ids come from Core when the object is built, so earlier jobs get lower ids and run first among
 * jobs of equal priority.
 */
public abstract class AbstractSystemJob implements ISystemJob {
    // Implementation note: please note that the core thread pool relies on monotonically increasing
    // id values to sort jobs.
    private final int id = Core.getInstance().createJobId();
    private final int priority;
    private IMonitor nullMonitor;

    public AbstractSystemJob(final int priority) {
        this.priority = priority;

        final String option = "com.adobe.versioncue.core/monitor/SystemJobs";

        final String monitorOption = Platform.getDebugOption(option);

        // Boolean.valueOf is false for a missing option, so monitoring stays off unless the option
        // reads "true".
        if (!Boolean.valueOf(monitorOption)) {
            // This monitor is turned off by default.
            // It can be turned on by setting the debug option to true.
            nullMonitor = Debug.getInstance().createNullMonitor();
        }
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the shared null monitor when monitoring is off. Otherwise each call builds a new
     * composite that reports to both "SystemJob" and "SystemJob#" plus monitorName.
     */
    protected IMonitor getMonitor(final String monitorName) {
        if (nullMonitor != null) {
            return nullMonitor;
        }
        final IMonitor[] monitors = new IMonitor[] {
            Debug.getInstance().createMonitor("SystemJob"),
            Debug.getInstance().createMonitor("SystemJob#" + monitorName)
        };
        return new CompositeMonitor(monitors);
    }
}
