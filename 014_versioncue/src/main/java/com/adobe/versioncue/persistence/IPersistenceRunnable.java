package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.context.Context;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface for objects executed within a persistence transaction.
 */
public interface IPersistenceRunnable {
    /**
     * Run the actual code.
     * @param context the current context
     * @param monitor a progress monitor
     * @throws InvocationTargetException if running the code causes an exception
     * @throws OperationCanceledException if the operation was canceled by the user
     */
    void run(Context context, IProgressMonitor monitor)
            throws InvocationTargetException, OperationCanceledException;

    /**
     * Called after a retryable exception was caught.
     *
     * @param context the current context
     * @param retry   the retry count
     * @throws InvocationTargetException if some operations cause an exception
     */
    void onRetry(Context context, int retry) throws InvocationTargetException;

    /**
     * Called before run(...) is called. Should prepare for the run, e.g. perform sanity checks.
     * @param context the current context
     * @param monitor a progress monitor
     */
    void setup(Context context, IProgressMonitor monitor);

    /**
     * Called after the run.
     * @param context the current context
     * @param monitor a progress monitor
     */
    void teardown(Context context, IProgressMonitor monitor);
}
