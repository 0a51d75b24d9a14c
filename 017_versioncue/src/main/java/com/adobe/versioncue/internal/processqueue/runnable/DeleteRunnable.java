/*
 * Deletes one process queue entry from persistence inside a Context with a null progress monitor.
 * execute passes this object, wrapped in a ContextWithTransactionRunnable, to Context.run. run
 * normalizes the held entry and deletes it in the current unit of work. onRetry invalidates the
 * held entry in a fresh session. setup and teardown do nothing.
 */
package com.adobe.versioncue.internal.processqueue.runnable;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteRunnable implements IPersistenceRunnable {
    private final IPQEntry entry;

    public DeleteRunnable(IPQEntry entry) {
        this.entry = entry;
    }

    public void execute() throws Throwable {
        try {
            IProgressMonitor pm = ProgressMonitorFactory.getNullProgressMonitor();

            Context.run(new ContextWithTransactionRunnable(this, pm), Locale.ENGLISH);

        } catch( InvocationTargetException e ) {
            // Rethrows the wrapped cause instead of the InvocationTargetException itself, for
            // example the PersistenceException that run wraps below.
            throw e.getTargetException();
        }
    }

    public void run(Context context, IProgressMonitor pm) throws InvocationTargetException,
            OperationCanceledException {
        // The delete acts on the object normalizeObject returns for the held entry, not on the
        // held reference itself.
        IPQEntry pqEntry = (IPQEntry) WrapManager.getInstance().normalizeObject(entry);

        try {
            UnitOfWork.currentUnitOfWork().deleteObject(pqEntry);
        } catch( PersistenceException e ) {
            throw new InvocationTargetException(e);
        }
    }

    public void onRetry(Context context, int retryCount) throws InvocationTargetException {
        ISession session = null;
        try {
            session = PersistenceComponent.getSessionManager().getSession();
            // Failures here are swallowed, so a retry goes ahead even when invalidation fails; the
            // session is released only if it was obtained.
            session.invalidateObject(entry);
        } catch( PersistenceException e ) {
            /* ignore */
        } finally {
            if( session != null ) {
                session.release();
            }
        }
    }

    public void setup(Context context, IProgressMonitor progressMonitor) {
    }

    public void teardown(Context context, IProgressMonitor progressMonitor) {
    }

}
