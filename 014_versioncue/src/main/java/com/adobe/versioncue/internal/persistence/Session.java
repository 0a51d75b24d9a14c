/*
 * Reference-counted per-thread session that opens units of work and loads or invalidates
 * persistent objects. acquireUnitOfWork first registers a context hook that runs when the current
 * context dies, checking for leftover sessions and rolling back any transaction still active. It
 * then begins a native transaction in the requested mode, opens it for writing and starts a
 * WrapManager transaction. loadObject and invalidateObject unwrap a model object to its PDO and
 * turn container failures into PersistenceException. release returns the session to the session
 * manager when its count drops to zero, so addRef and release calls must pair.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.TransactionMode;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

/**
 * A VersionCue session.
 * <em>not thread-safe</em>
 */
public class Session implements ISession
{
    /**
     * Each call builds a new session with a count of zero; SessionManager.getSession takes the
     * first reference.
     */
    final static public ISession newInstance()
    {
        return new Session();
    }

    Session()
    {
    }

    public void addRef()
    {
        refCount++;
    }

    public void release()
    {
        assert refCount > 0 : "refCount > 0";
        // The session manager is told only when the count goes from one to zero; any later release
        // would fail the assertion above.
        if( --refCount == 0 )
        {
            PersistenceComponent.getSessionManager().release( this );
        }
    }

    public IUnitOfWork acquireUnitOfWork() throws PersistenceException
    {
        // A null mode makes the overload below call plain begin().
        return acquireUnitOfWork( null );
    }

    public IUnitOfWork acquireUnitOfWork(final TransactionMode transactionMode ) throws PersistenceException
    {
        attachSecurityNet();

        UnitOfWork result = null;

        try
        {
            // Only one unit of work may hold a transaction on the thread at a time.
            assert !UnitOfWork.hasActiveTransaction() : "!UnitOfWork.hasActiveTransaction()";
            result = (UnitOfWork)UnitOfWork.newInstance( this );

            // begin transaction
            if (transactionMode == null) {
            	NativeTransactionMgr.getInstance().begin();
            }
            else if (transactionMode == TransactionMode.WRITE_ON_COMMIT) {
            	int mode = 2;
            	NativeTransactionMgr.getInstance().beginWithMode(mode);
            }
            else if (transactionMode == TransactionMode.WRITE_NEVER) {
            	int mode = 4;
            	NativeTransactionMgr.getInstance().beginWithMode(mode);
            }

            // always open read/write
            NativeTransactionMgr.getInstance().write();
            // The wrapper layer's transaction starts only after the native transaction is open for
            // writing.
            WrapManager.getInstance().beginTransaction();

            assert UnitOfWork.hasActiveTransaction() : "UnitOfWork.hasActiveTransaction()";
        }
        catch (ContainerException e)
        {
            throw PersistenceException.fromContainerException(e);
        }

        // The reference is added only after the transactions have started; if beginning failed,
        // the new UnitOfWork is dropped without one.
        result.addRef();
        return result;
    }

    public void loadObject(final IModelObject object) throws PersistenceException
    {
        // A null object is ignored.
        if (object != null)
        {
            try
            {
                PDO pdo = WrapManager.getInstance().unwrapObject(object);
                pdo.load();
            }
            catch (PDOException e)
            {

                // Only failures caused by a ContainerException are converted to
                // PersistenceException; any other PDOException propagates as it is.
                if (!(e.getCause() instanceof ContainerException))
                {
                    throw e;
                }

                ContainerException cause = (ContainerException) e.getCause();
                PersistenceException pe = PersistenceException.fromContainerException(cause);
                throw pe;
            }

        }
    }

    public void invalidateObject(final IModelObject object ) throws PersistenceException
    {
        if (object != null)
        {
            try
            {
                PDO pdo = WrapManager.getInstance().unwrapObject(object);
                // Same conversion as loadObject, with invalidate applied to the PDO behind the
                // model object.
                pdo.invalidate();
            }
            catch (PDOException e)
            {

                if (!(e.getCause() instanceof ContainerException))
                {
                    throw e;
                }

                ContainerException cause = (ContainerException) e.getCause();
                PersistenceException pe = PersistenceException.fromContainerException(cause);
                throw pe;
            }

        }
    }

    int getRefCount()
    {
        return refCount;
    }

    private void attachSecurityNet()
    {
        // contextDied runs when the current context ends: it first clears any session left in the
        // thread's slot, then rolls back a still-active transaction and logs it as fatal.
        Context.currentContext().set( "TransactionNet", new IContextObject()
            {
                public void contextDied()
                {
                    // The session manager may be null at this point, so it is checked before use.
                    if ( PersistenceComponent.getSessionManager() != null )
                    {
                        PersistenceComponent.getSessionManager().checkForActiveSessions();
                    }
                    try
                    {
                        if( UnitOfWork.hasActiveTransaction() )
                        {
                            ILog log = PersistenceComponent.getInstance().getLog();
                            log.fatal( this, "Found active transaction at end of request. Rolled back!" );
                            NativeTransactionMgr.getInstance().rollback();
                        }
                    }
                    catch( ContainerException e )
                    {
                    }
                    catch( PersistenceException e )
                    {
                    }
                }
            } );
    }

    /**
     * Counts outstanding references; it starts at zero and is raised by getSession and by callers
     * of addRef.
     */
    private volatile int refCount;
}
