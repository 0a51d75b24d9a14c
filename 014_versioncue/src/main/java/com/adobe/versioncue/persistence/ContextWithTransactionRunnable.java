/*
 * Adapts an IPersistenceRunnable to the IContextRunnable interface, so a context can run it inside
 * a persistence transaction with the progress monitor captured at construction.
 */
package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ContextWithTransactionRunnable implements IContextRunnable {
    private IPersistenceRunnable runnable;
    private IProgressMonitor monitor;

    public ContextWithTransactionRunnable(IPersistenceRunnable theRunnable, IProgressMonitor theMonitor) {
        this.runnable = theRunnable;
        this.monitor = theMonitor;
    }

    public Object run() throws InvocationTargetException, OperationCanceledException {
        PersistenceComponent.runWithTransaction(this.runnable, this.monitor);
        // The transaction run yields no value, so the interface's NO_RESULT marker is passed back.
        return NO_RESULT;
    }
}
