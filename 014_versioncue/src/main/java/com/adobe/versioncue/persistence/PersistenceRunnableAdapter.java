package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.context.Context;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Convenience implementation of <code>IPersistenceRunnable</code> for implementors
 * that only desire to override some of the methods of <code>IPersistenceRunnable</code>.
 * <ul>
 *   <li> <code>setup()</code> defaults to invoke nothing.
 *   <li> <code>run()</code> defaults to invoke nothing.
 *   <li> <code>onRetry()</code> defaults to invoke nothing.
 *   <li> <code>teardown()</code> defaults to invoke nothing.
 * </ul>
 */
public class PersistenceRunnableAdapter implements IPersistenceRunnable
{
    public void setup(Context context,IProgressMonitor monitor) {
    }
    /**
     * An empty run succeeds at once, so run() returns after a single attempt.
     */
    public void run( Context context,IProgressMonitor monitor) 
        throws InvocationTargetException, OperationCanceledException {
    }
    public void teardown(Context context,IProgressMonitor monitor) {
    }
    /**
     * Receives the attempts still remaining. The default lets retries proceed unchanged.
     */
    public void onRetry(Context context,int retryCount) throws InvocationTargetException {
    }
}
