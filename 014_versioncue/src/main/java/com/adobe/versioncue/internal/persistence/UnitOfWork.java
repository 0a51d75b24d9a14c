package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHLock;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.ContextLocal;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.IUnitOfWorkListener;
import com.adobe.versioncue.persistence.OptimisticLockException;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.TransactionMode;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.admin.ServiceException;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.transaction.TransactionException;
import com.melmera.ddc.transaction.TransactionMgr;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link IUnitOfWork}.
 */
public final class UnitOfWork
    extends Session
    implements IUnitOfWork
{
    
    /** Context local variable to store instance of a new unit of work. */
    private static ContextLocal clsUnitOfWork = new ContextLocal(IUnitOfWork.class.getName());
    
    /** Parent session object. */
    private final ISession parent;
    
    /** Set of listeners registered with this unit of work. */
    private Set<IUnitOfWorkListener> listeners;
    
    /**
     * The transaction mode of this unit of work. Initially
     * {@link TransactionMode#WRITE_ON_COMMIT}; set to {@link TransactionMode#WRITE_NEVER}
     * by {@link #commitAndResume(TransactionMode)}.
     */
    private TransactionMode currentMode = TransactionMode.WRITE_ON_COMMIT;

    /**
     * Tracks whether the current transaction has been activated for writing.
     */
    private boolean txActivated = true;

    /**
     * Creates a new unit of work and binds it to the context
     * of the calling thread.
     * @param parent Parent session object from which this object was created.
     * @return New unit of work instance.
     */
    public static IUnitOfWork newInstance(ISession parent)
    {
        IUnitOfWork result = new UnitOfWork(parent);
        clsUnitOfWork.set(result);
        return result;
    }

    /**
     * Private constructor to create an object of this class.
     *
     * @param parent The parent session object.
     */
    private UnitOfWork(ISession parent)
    {
        super();
        this.parent = parent;
        this.listeners = new HashSet<IUnitOfWorkListener>();
    }

    /**
     * @see IUnitOfWork#getParent()
     * {@inheritDoc}
     */
    public ISession getParent()
    {
        return this.parent;
    }

    /**
     * @see IUnitOfWork#commitAndRelease()
     * {@inheritDoc}
     */
    public void commitAndRelease()
        throws PersistenceException
    {
        // Callers must hold the only reference and have an open transaction; the asserts only
        // check this when assertions are enabled.
        assert this.getRefCount() == 1: "getRefCount() == 1";
        assert hasActiveTransaction(): "hasActiveTransaction()";

        // Set only after commit() returns, so postCommit() and the release decision below see
        // false for every failure path.
        boolean successful = false;
        try
        {
            commit();
            successful = true;
            assert !hasActiveTransaction(): "!hasActiveTransaction()";
        }
        catch (PersistenceException e)
        {
            // rollback() logs its own failures and does not throw them (except Error), so the
            // original exception is the one that reaches the caller.
            rollback(); 
            throw e;
        }
        catch (ContainerException e)
        {
            // If the container has already ended the transaction, shared wrappers are dropped
            // before the rollback notifications run.
            if (!hasActiveTransaction())
            {
                /*
                * Ensure that objects are released to
                * garbage collector before next transaction.
                */
                this.flushCaches();
            }

            rollback();
            throw PersistenceException.fromContainerException(e);
        }
        catch (RuntimeException e)
        {
            this.rollback();
            throw e;
        }
        catch (Error e)
        {
            this.rollback();
            throw e;
        }
        finally
        {
            try 
            {
                // postCommit() runs before the hook maps are removed below, because it reads the
                // invalidation or rollback map.
                this.postCommit(successful);
            }
            finally
            {
                // Nested finally: the hook maps and wrap transaction are cleared even if
                // postCommit() throws.
                HookManagerImpl hookManager = HookManagerImpl.getInstance();
                hookManager.removeInvalidationMap();
                hookManager.removeRollbackMap();
                WrapManager.getInstance().endTransaction();
                hookManager.flushReferenceList();
                // On failure the unit of work is not released here and stays bound to the context;
                // the transaction has already been rolled back.
                if (successful)
                    this.release();
            }
        }
    }

    /**
     * @see IUnitOfWork#commitAndResume()
     * {@inheritDoc}
     */
    public void commitAndResume() 
        throws PersistenceException
    {
        assert this.getRefCount() == 1: "getRefCount() == 1";
        assert hasActiveTransaction(): "hasActiveTransaction()";

        try
        {
            commit();
            // A fresh native transaction replaces the one just committed, so the unit of work
            // stays usable. If begin() fails, rollback() finds no active transaction but still
            // notifies post-rollback listeners.
            NativeTransactionMgr.getInstance().begin();
            assert hasActiveTransaction(): "hasActiveTransaction()";
        }
        catch (PersistenceException e)
        {
            rollback();
            throw e;
        }
        catch (ContainerException e)
        {
            if (!hasActiveTransaction())
            {
                /*
                 * Ensure that objects are released to
                 * garbage collector before next transaction.
                 */
                this.flushCaches();
            }

            rollback();
            throw PersistenceException.fromContainerException(e);
        }
        catch (RuntimeException e)
        {
            this.rollback();
            throw e;
        }
        catch (Error e)
        {
            this.rollback();
            throw e;
        }
    }

    /**
     * @see IUnitOfWork#commitAndResume(TransactionMode)
     * {@inheritDoc}
     */
    public void commitAndResume(TransactionMode mode) 
        throws PersistenceException
    {
        assert this.getRefCount() == 1: "getRefCount() == 1";
        assert hasActiveTransaction(): "hasActiveTransaction()";

        try
        {
            commit();
            // Only WRITE_NEVER changes currentMode and opens a read-only transaction. Any other
            // mode opens a regular new transaction after the commit.
            if (mode == TransactionMode.WRITE_NEVER)
            {
                this.currentMode = mode;
                // native read-only transaction mode
                int txMode = 4;
                NativeTransactionMgr.getInstance().beginWithMode(txMode);
            }
            else
            {
                NativeTransactionMgr.getInstance().begin();
            }
            assert hasActiveTransaction(): "hasActiveTransaction()";
        }
        catch (PersistenceException e)
        {
            rollback();
            throw e;
        }
        catch (ContainerException e)
        {
            if (!hasActiveTransaction())
            {
                /*
                 * Ensure that objects are released to
                 * garbage collector before next transaction.
                 */
                this.flushCaches();
            }

            rollback();
            throw PersistenceException.fromContainerException(e);
        }
        catch (RuntimeException e)
        {
            this.rollback();
            throw e;
        }
        catch (Error e)
        {
            this.rollback();
            throw e;
        }
    }
    
    
    /**
     * @see com.adobe.versioncue.internal.persistence.Session#release()
     * {@inheritDoc}
     */
    @Override
    public void release()
    {
        try
        {
            // The rollback below happens only when this call drops the reference count to zero.
            super.release();

            /*
             * Implicit transaction mode. Always roll back unless an explicit
             * commit is invoked.
             */
            if ((getRefCount() == 0) && hasActiveTransaction())
            {
                this.rollback();
            }
        }
        catch (PersistenceException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "UnitOfWork.release() failed.", e);
        }
        finally
        {
            // Cleanup notification and unbinding from the context happen on every call, even while
            // references remain.
            notifyListenersCleanup();
            clsUnitOfWork.remove();
        }
    }
    
    /**
     * @see com.adobe.versioncue.persistence.IUnitOfWork#deleteObject(IModelObject)
     * {@inheritDoc}
     */
    public IModelObject deleteObject(IModelObject object)
        throws PersistenceException
    {
        // A null object is returned unchanged and nothing is deleted.
        if (object != null)
        {
            PDO pdo = WrapManager.getInstance().unwrapObject(object);
            boolean pending = true;
            // At most three attempts. If all three fail with 11001, the loop ends without an
            // exception and the object is returned as if deleted.
            for (int i = 0; (i<3) && pending; ++i)
            {
                try
                {
                    pdo.remove();
                    if (pdo instanceof BHLock)
                        pdo.store();
                    pending = false;
                }
                catch (PDOException e)
                {
                    /*
                     * exception 11001 indicates its being "referenced" by other objects. exception 14054 indicates the object has been deleted already.
                     * The first is retried, the second is ignored since the object is already deleted.
                     */
                    if (e.getCause() instanceof ContainerException)
                    {
                        switch (((ContainerException)e.getCause()).getCode())
                        {
                            case 11001 : // Object in Use break out so we can retry
                                break;
                            case 14054: // Container.Error14054: Service Object Not Found. Object has already been deleted
                                pending = false;
                                break;
                            default :
                                // Any other container code ends the loop at once with a wrapped
                                // exception.
                                throw (PersistenceException)PersistenceException.wrap(e);
                        }
                    }
                    else
                    {
                        throw (PersistenceException)PersistenceException.wrap(e);
                    }
                }
            }
        }
        return object;
    }
    
    /**
     * @see IUnitOfWork#deleteAllObjects(IModelObject[])
     * {@inheritDoc}
     */
    public void deleteAllObjects(IModelObject[] objects)
        throws PersistenceException
    {
        // A null array throws NullPointerException; null elements are skipped by deleteObject().
        for (int i = 0; i < objects.length; i++)
        {
            deleteObject(objects[i]);
        }
    }

    /**
     * @see IUnitOfWork#sendNonSelectSQL(String, String)
     * {@inheritDoc}
     */
    public int sendNonSelectSQL(String classSpec, String sqlStatement)
        throws PersistenceException
    {
        try
        {
           // If the transaction has not been activated for writing, switch the
           // native transaction to write mode before issuing a non-SELECT statement.
           if (currentMode == TransactionMode.WRITE_ON_COMMIT && ! txActivated)
           {
                NativeTransactionMgr.getInstance().write();
                txActivated = true;
            }

            DBClassMgr mgr = ServiceAdmin.getInstance().getDBClassMgr();
            return mgr.sendNonSelectSQL(classSpec, sqlStatement);
        }
        catch (ContainerException e)
        {
            // Catch order matters: ContainerException and PDOException must precede
            // ServiceException, and the final Exception catch takes everything else, including
            // runtime exceptions.
            throw (PersistenceException) PersistenceException.wrap(new PDOException(e));
        }
        catch (PDOException e)
        {
            throw (PersistenceException) PersistenceException.wrap(e);
        }
        catch (ServiceException e)
        {
            // Unwrap container and PDO exceptions carried as the cause.
            final Throwable cause = e.getCause();
            
            // A cause is unwrapped before the deadlock check, so a deadlock carried as a container
            // or PDO cause is reported as that type, not as an optimistic lock failure.
            if (cause instanceof ContainerException)
            {
                throw (PersistenceException) PersistenceException.wrap(new PDOException(cause));
            }
            if (cause instanceof PDOException)
            {
                throw (PersistenceException) PersistenceException.wrap((PDOException) cause);
            }
            
            // Deadlocks are reported as optimistic lock failures.
            if (e.getMessage().contains("Deadlock found")) {
                throw new OptimisticLockException(e);
            }
            else 
            {
                final Status status = new Status("com.adobe.versioncue.persistence",
                                                IStatus.ERROR,
                                                -1,
                                                "Failed to execute non-select SQL statement.",
                                                cause);
                throw new PersistenceException(status);
            }
        }
        catch (Exception e)
        {
            final Status status = new Status("com.adobe.versioncue.persistence",
                    IStatus.ERROR,
                    -1,
                    "Failed to retrieve DBClassMgr.",
                    e);
            
            throw new PersistenceException(status);
        }
    }


    /**
     * @see IUnitOfWork#registerListener(IUnitOfWorkListener)
     * {@inheritDoc}
     */
    public void registerListener(IUnitOfWorkListener listener)
    {
        assert listener != null: "listener != null";
        
        // Backed by a Set, so registering the same listener twice has no further effect.
        this.listeners.add(listener);
    }

    /**
     * @see IUnitOfWork#unregisterListener(IUnitOfWorkListener)
     * {@inheritDoc}
     */
    public void unregisterListener(final IUnitOfWorkListener listener)
    {
        assert listener != null: "listener != null";
        assert this.listeners != null: "listeners != null";
        // Removing a listener that was never registered does nothing.
        this.listeners.remove(listener);
    }

    /**
     * Check whether the persistence engine has an active transaction
     * in the current thread of execution.
     *
     * @return TRUE, if there is an active transaction,
     *         otherwise FALSE.
     * @throws PersistenceException Thrown if transaction status cannot be obtained.
     */
    public static boolean hasActiveTransaction()
         throws PersistenceException
    {
        try
        {
            // The status value is not used; an engine failure here surfaces as ContainerException
            // or TransactionException.
            TransactionMgr.getInstance().getStatus();
            // Counts as active only at nesting depth exactly 1; depth 0 or a nested depth of 2
            // both report false.
            return (NativeTransactionMgr.getInstance().getNestingCount() == 1);
        }
        catch (ContainerException e)
        {
            throw
                PersistenceException.fromContainerException(e);
        }
        catch (TransactionException e)
        {
            throw
                PersistenceException.fromTransactionException(e);
        }
    }
    
    /**
     * Flush wrappers and invoke garbage collector so that objects
     * are released before the next transaction.
     */
    private void flushCaches()
    {
        WrapManager.getInstance().flushSharedWrappers();
        // Only a request to the JVM; collection is not guaranteed to have happened on return.
        System.gc();
    }
    
    /**
     * Sends commit to the persistence manager, notifying listeners
     * before and after.
     *
     * @throws ContainerException Thrown when commit goes wrong.
     * @throws PersistenceException Thrown when notified listeners threw an exception 
     */
    private void commit()
        throws ContainerException, PersistenceException
    {
        // A PersistenceException from any pre-commit listener aborts before the native commit is
        // sent. Post-commit listener exceptions are logged, not thrown.
        notifyListenersPreCommit();
        NativeTransactionMgr.getInstance().commit();
        notifyListenersPostCommit();
    }
    
    /**
     * Rolls back the active transaction, if any. Exceptions are logged.
     */
    private void rollback()
    {
        try
        {
            // Pre-rollback listeners hear only about a real rollback, but the finally block below
            // runs even when no transaction was active.
            if (hasActiveTransaction())
            {
                notifyListenersPreRollback();
                NativeTransactionMgr.getInstance().rollback();
            }

            assert !hasActiveTransaction(): "!hasActiveTransaction()";
        }
        catch (PersistenceException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "UnitOfWork.rollback() failed.", e);
        }
        catch (ContainerException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "UnitOfWork.rollback() failed.", e);
        }
        catch (RuntimeException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "UnitOfWork.rollback() failed.", e);
        }
        catch (Error e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "UnitOfWork.rollback() failed.", e);
            // Only Error is rethrown; all other failures are logged so callers can rethrow their
            // own exception.
            throw e;
        }
        finally
        {
            WrapManager.getInstance().endTransaction();
            HookManagerImpl.getInstance().flushReferenceList();
            // Call this last because listeners need to know who they are rolling back
            notifyListenersPostRollback();
        }
    }
    
    private abstract static class CustomIterator {
        private boolean catchExceptions = false;
        public CustomIterator()
        {
            this.catchExceptions = false;
        }
        public CustomIterator(boolean catchExceptions)
        {
            this.catchExceptions = catchExceptions;
        }
        public void notifyListener(IUnitOfWork uow, Collection<IUnitOfWorkListener> allListeners)
        {
            // Iterates a copy so listeners may register or unregister during notification without
            // ConcurrentModificationException. HashSet order is unspecified, so listeners must not
            // rely on notification order.
            Set<IUnitOfWorkListener> listenersCopy = new HashSet<IUnitOfWorkListener>(allListeners);
            Iterator iter = listenersCopy.iterator();
            while (iter.hasNext())
            {
               final IUnitOfWorkListener uowListener = (IUnitOfWorkListener) iter.next();
               if (catchExceptions)
               {
                   try
                   {
                       this.doNotifiy(uow, uowListener);
                   }
                   catch (Throwable e)
                   {
                       ILog log = PersistenceComponent.getInstance().getLog();
                       log.fatal(this, "Exception caught from listener: " + uowListener.getClass().getName(), e);
                   }
               }
               else
               {
                       // Without catchExceptions a throwing listener stops the loop and the
                       // remaining listeners are not notified.
                       this.doNotifiy(uow, uowListener);
               }
            }
        }
        protected abstract void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowListener);
    }
    
    private void notifyListenersPreCommit()
        throws PersistenceException
    {
        // A one-element array because the anonymous class can only capture final locals. If
        // several listeners throw, only the last exception is kept.
        final PersistenceException[] persistenceException = new PersistenceException[1];
        // Uses the non-catching iterator: a RuntimeException from a listener propagates at once,
        // while PersistenceException is deferred until every listener has run.
        CustomIterator ci = new CustomIterator()
        {
            protected void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowl)
            {
                try
                {                    
                    uowl.preCommitTransaction(uow);
                }
                catch (PersistenceException e)
                {
                    persistenceException[0] = e;    // rethrown after all listeners were notified
                }
            }
        };
        
        ci.notifyListener(this, listeners);
        if (persistenceException[0] != null)
        {
            throw persistenceException[0];
        }
    }
    
    private void notifyListenersPostCommit()
    {
        // Post-phase and cleanup notifications catch and log every Throwable, so one listener
        // cannot stop the others or undo a finished commit or rollback.
        CustomIterator ci = new CustomIterator(true)
        {
            protected void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowl)
            {
                uowl.postCommitTransaction(uow);
            }
        };
        ci.notifyListener(this, listeners);
    }
    
    private void notifyListenersPreRollback()
    {
        CustomIterator ci = new CustomIterator(true)
        {
            protected void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowl)
            {
                uowl.preRollbackTransaction(uow);
            }
        };
        ci.notifyListener(this, listeners);
    }
    
    private void notifyListenersPostRollback()
    {
        CustomIterator ci = new CustomIterator(true)
        {
            protected void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowl)
            {
                uowl.postRollbackTransaction(uow);
            }
        };
        ci.notifyListener(this, listeners);
    }
    
    private void notifyListenersCleanup()
    {
        CustomIterator ci = new CustomIterator(true)
        {
            protected void doNotifiy(IUnitOfWork uow, IUnitOfWorkListener uowl)
            {
                uowl.cleanUp(uow);
            }
        };
        ci.notifyListener(this, listeners);
    }

    /**
     * Procedure called after commit to do post-commit work. Invalidates
     * changed objects on success, or notifies them of the rollback
     * otherwise.
     * 
     * @param successful TRUE, if the commit was successful.
     */
    private void postCommit(boolean successful)
    {
        HookManagerImpl hookManager = HookManagerImpl.getInstance();
        try
        {
            if (successful)
            {
                // On success only the objects recorded in the invalidation map are invalidated;
                // the rollback map is not read.
                Map invalidationMap = hookManager.getInvalidationMap(false);
                WrapManager.getInstance().invalidateObjectsFromMap(invalidationMap);
            }
            else
            {
                Map invalidationMap = hookManager.getRollbackMap(false);
                Iterator it = invalidationMap.entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    // invalidationMap needs to have both the pdo object instance and the eventType
                    // but it should be safe to ignore pdo exceptions here. We don't really need the
                    // object per se, only its type and the fact that we are rolling back the transaction 
                    int changeType = ((Integer) entry.getValue()).intValue();
                    try
                    {
                        // A PDOException skips only this entry. A ModelException ends the loop and
                        // is logged below, so later entries miss onRollback().
                        IModelObject o = WrapManager.getInstance().wrapObject((PDO)entry.getKey());
                        if (o instanceof IPersistenceHook)
                        {
                            ((IPersistenceHook) o).onRollback(changeType);
                        }
                    }
                    // if you can't get the o eat the exception. we already know we are rolling back
                    // and we can just sort of forget all about this object anyway
                    catch (PDOException e)
                    {   
                    }
                }
            }
        }
        catch (ModelException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.fatal(this, "Caught ModelException.", e);
        }
    }
}
