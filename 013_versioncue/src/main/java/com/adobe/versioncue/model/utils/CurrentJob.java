/*
 * Holds the job for the current context: setCurrentJob must run before getCurrentJob in that
 * context, or the getter throws IllegalStateException.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.model.context.ContextLocal;

public final class CurrentJob {
    private static ContextLocal currentJobContext = new ContextLocal("Current Job");

    public static void setCurrentJob(IJob job) {
        currentJobContext.set(job);
    }

    public static IJob getCurrentJob() {
        if (!currentJobContext.isInitialized())
            throw new IllegalStateException("CurrentJob not initialized");

        return (IJob)currentJobContext.get();
    }
}
