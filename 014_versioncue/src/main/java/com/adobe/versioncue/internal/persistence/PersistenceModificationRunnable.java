/*
 * Runs a subclass's work inside a session, a unit of work and an event transaction, then commits
 * or rolls back in a fixed order. run opens the session, joins the thread's existing unit of work
 * or acquires a new one, begins an event operation, calls runWithTransaction, ends the event
 * operation and commits. The finally block rolls back whatever was not committed; each commit or
 * release method returns null so later cleanup sees that step as done. Setup and teardown hooks
 * bracket the whole run.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class PersistenceModificationRunnable implements IPersistenceRunnable
{
    /**
     * @see com.adobe.versioncue.persistence.IPersistenceRunnable#run(com.adobe.versioncue.model.context.Context,
     *      org.eclipse.core.runtime.IProgressMonitor)
     * @throws InvocationTargetException
     * @throws OperationCanceledException
     */
    public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException,
                    OperationCanceledException
    {
        assert context != null : "context != null";

        // The 1000 ticks are split 800 for the subclass work and 200 for ending the event
        // operation.
        monitor.beginTask(null, 1000);
        try
        {
            setup(context, monitor);
            // Read before the session opens: when the thread already has a unit of work, this run
            // joins it and leaves its commit and release to the outer owner.
            boolean hasUnitOfWork = hasUnitOfWork();
            ISession session = null;
            EventTransaction eventTransaction = null;
            IUnitOfWork unitOfWork = null;
            try
            {
                session = createSession();
                unitOfWork = createUnitOfWork(session, hasUnitOfWork);
                eventTransaction = createEventTransaction();
                IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 800);
                runWithTransaction(context, subMonitor);
                subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 200);
                // Events end before the unit of work commits, and the null result keeps the
                // finally block from rolling them back.
                eventTransaction = commitEventTransaction(eventTransaction, subMonitor);
                // Picks up a unit of work the subclass may have put on the thread, so the commit
                // acts on the current one.
                unitOfWork = checkForUnitOfWorkModification(unitOfWork);
                unitOfWork = commitUnitOfWork(unitOfWork, hasUnitOfWork);
            }
            catch (OperationCanceledException e)
            {
                // ModelException also covers PersistenceException, which the exception handler
                // returns as a ModelException, so failures to open or commit are wrapped too.
                throw new InvocationTargetException(e);
            }
            catch (ModelException e)
            {
                throw new InvocationTargetException(e);
            }
            finally
            {
                // Cleanup runs in reverse order of creation, and each step skips a value a commit
                // already set to null.
                eventTransaction = releaseEventTransaction(eventTransaction);
                unitOfWork = checkForUnitOfWorkModification(unitOfWork);
                unitOfWork = releaseUnitOfWork(unitOfWork, hasUnitOfWork);
                session = releaseSession(session);
            }
        }
        finally
        {
            // Runs even if setup throws, so teardown must cope with a partly prepared state.
            teardown(context, monitor);
            monitor.done();
        }
    }

    /**
     * Compares the held unit of work with the thread's current one; if they differ, the held one
     * is released and the current one adopted. For example, if the held value is null and the
     * thread has a unit of work, release throws, the error is swallowed and the current one is
     * still returned because it was assigned first; if the lookup itself fails, the held value
     * comes back unchanged.
     */
    private IUnitOfWork checkForUnitOfWorkModification(IUnitOfWork unitOfWork)
    {
        IUnitOfWork curUOW = unitOfWork;
        try
        {
            curUOW = com.adobe.versioncue.persistence.UnitOfWork.currentUnitOfWork();
            if (unitOfWork != curUOW)
            {
                unitOfWork.release();
            }
        }
        catch (Exception e)
        {
            // Ignore
        }
        catch (Error e)
        {
            // Ignore
        }
        return curUOW;
    }

    /**
     * Empty hooks for subclasses; setup runs before the session exists and teardown after it is
     * released.
     */
    public void setup(Context context, IProgressMonitor monitor)
    {

    }

    public void teardown(Context context, IProgressMonitor monitor)
    {

    }

    protected abstract void runWithTransaction(Context context, IProgressMonitor monitor)
                    throws InvocationTargetException, OperationCanceledException;

    /**
     * A joined unit of work is the thread's current one; otherwise the session supplies a new one.
     */
    protected IUnitOfWork createUnitOfWork(ISession session, boolean hasUnitOfWork) throws PersistenceException
    {
        assert session != null : "session != null";
        IUnitOfWork result;
        if (hasUnitOfWork)
        {
            result = com.adobe.versioncue.persistence.UnitOfWork.currentUnitOfWork();
        }
        else
        {
            result = session.acquireUnitOfWork();
        }
        return result;
    }

    /**
     * A joined unit of work is left uncommitted for its owner, and the null result tells
     * releaseUnitOfWork there is nothing left to release.
     */
    protected IUnitOfWork commitUnitOfWork(IUnitOfWork unitOfWork, boolean hasUnitOfWork) throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        if (!hasUnitOfWork)
        {
            unitOfWork.commitAndRelease();
        }
        return null;
    }

    protected IUnitOfWork releaseUnitOfWork(IUnitOfWork unitOfWork, boolean hasUnitOfWork)
    {
        if (!hasUnitOfWork)
        {
            if (unitOfWork != null)
            {
                unitOfWork.release();
            }
        }
        return null;
    }

    protected EventTransaction createEventTransaction()
    {
        return AssetChangeSource.beginOperation();        
    }
    
    protected EventTransaction commitEventTransaction(EventTransaction eventTransaction,
                    IProgressMonitor monitor)
                                    throws ModelException, OperationCanceledException
    {
        assert eventTransaction != null : "eventTransaction != null";
        eventTransaction.endOperation(monitor);
        return null;
    }

    /**
     * A non-null value here means endOperation was not reached or failed, so the operation is
     * rolled back.
     */
    protected EventTransaction releaseEventTransaction(EventTransaction eventTransaction)
    {
        if (eventTransaction != null)
        {
            eventTransaction.endOperationWithRollback();
        }
        return null;
    }

    protected ISession createSession() throws PersistenceException
    {
        return PersistenceComponent.getSessionManager().getSession();
    }

    /**
     * Returns null so the caller's variable is cleared after release.
     */
    protected ISession releaseSession(ISession session)
    {
        if (session != null)
        {
            session.release();
        }
        return null;
    }

    private boolean hasUnitOfWork()
    {
        return com.adobe.versioncue.persistence.UnitOfWork.hasUnitOfWork();
    }

}
