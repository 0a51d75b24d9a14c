/*
 * Runs one process queue entry through its IQueueProcessor inside a Context, then deletes the
 * entry. setup asks the processor to lock the entry and stores either the lock or the failure in
 * fields. run stops when a failure was recorded; otherwise it processes and deletes the normalized
 * entry in the current unit of work. teardown releases any lock held, and onRetry invalidates the
 * entry in a fresh session.
 */
package com.adobe.versioncue.internal.processqueue.runnable;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.processqueue.IQueueProcessor;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProcessRunnable  implements IPersistenceRunnable {

    private final IQueueProcessor processor;

    private final IPQEntry entry;

    /**
     * Lock taken in setup and released in teardown; null when none was taken.
     */
    private SystemLock lock;

    /**
     * Set by setup when locking fails for any reason other than a missing entry, and checked first
     * by run.
     */
    private Exception lockFailure;

    public ProcessRunnable( IQueueProcessor processor, IPQEntry entry ) {
        this.processor = processor;
        this.entry = entry;
        this.lock = null;
    }
    
    public void execute() throws Throwable {
            IProgressMonitor pm = ProgressMonitorFactory.getNullProgressMonitor();
            Context.run( new ContextWithTransactionRunnable( this, pm ), Locale.ENGLISH );
    }


    public void run(Context context, IProgressMonitor progressMonitor)
            throws InvocationTargetException, OperationCanceledException {
        
        // A recorded lock failure stops the call before any processing and is wrapped the same way
        // as the persistence failures below.
        if( lockFailure != null ) {
            throw new InvocationTargetException( lockFailure );
        }
        try {
            IPQEntry pqEntry  = (IPQEntry) WrapManager.getInstance().normalizeObject( entry );
                // A null result skips both processing and deletion, so an entry that no longer
                // resolves leads to no work.
                if( pqEntry != null ) {
                    processor.process(context, pqEntry);  
                    // Deletion follows process, so an exception thrown from process leaves the
                    // entry undeleted in this call.
                    UnitOfWork.currentUnitOfWork().deleteObject( pqEntry );
                }
        } catch (PersistenceException e) {
            throw new InvocationTargetException( e );
        }
    }


    public void onRetry(Context context, int retryCount) throws InvocationTargetException {

        try {
            ISession session = PersistenceComponent.getSessionManager().getSession();
            try {
                // The finally guards only the invalidate, since release needs a session that was
                // obtained; a PersistenceException from any step here is ignored.
                session.invalidateObject( entry );
            } finally {
                session.release();
            }
        } catch( PersistenceException e ) {
            /* ignore */
        }
    }

    public void setup(Context context, IProgressMonitor progressMonitor) {
        try {
            // setup never rethrows, so lock stays null on any failure. A missing entry is ignored
            // quietly, and other failures are logged and recorded so run does not proceed.
            lockFailure = null;
            lock = processor.lockRequest( this.entry );
        } catch( ModelObjectNotFoundException e ) {
            /* ignore */
        } catch( Exception e ) {
            ProcessQueuePlugin.getInstance().getLog().error(this, "Failed to aquire lock");
            lockFailure = e;
        }
    }
    
    public void teardown(Context context, IProgressMonitor progressMonitor) {
        // Unlocks only when setup stored a lock.
        if( lock != null ) {
            lock.unlock();
        }
        
    }
}
