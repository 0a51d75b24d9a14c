/*
 * Hands out one Session per thread, kept in a ThreadLocal, and clears that slot when the session
 * is released. getSession reuses the thread's session, or, when there is none, rolls back any
 * transaction left active on the thread and then creates one. Either way it adds a reference, so
 * each getSession must pair with a release on the session. Session.release calls release here when
 * its count reaches zero, which empties the slot and again rolls back any leftover transaction.
 * checkForActiveSessions runs when a request context dies and logs and clears a session the thread
 * still holds.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.ISessionManager;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;

public class SessionManager implements ISessionManager
{
    public synchronized ISession getSession()
        throws PersistenceException
    {

        Session result = threadLocalSession.get();
        if( result == null )
        {
            try
            {
                // A transaction that is active while the thread holds no session is rolled back so
                // the new session starts without one; failures of the check or the rollback are
                // ignored.
                if( UnitOfWork.hasActiveTransaction() )
                {
                    ILog log = PersistenceComponent.getInstance().getLog();
                    log.error( this, "Found active transaction on getSession(). Rolled back!" );
                    NativeTransactionMgr.getInstance().rollback();
                }
            }
            catch( ContainerException e )
            {
            }
            catch( PersistenceException e )
            {
            }
            result = (Session)Session.newInstance();
            threadLocalSession.set( result );
        }
        // Each call adds one reference, whether the session is new or reused.
        result.addRef();
        return result;
    }

    public synchronized void release( ISession session )
    {
        Session result = threadLocalSession.get();
        // Only the thread's own current session clears the slot; a session from another thread, or
        // one already released, is ignored.
        if( result == session )
        {
            threadLocalSession.set( null );
            try
            {
                if( UnitOfWork.hasActiveTransaction() )
                {
                    ILog log = PersistenceComponent.getInstance().getLog();
                    log.error( this, "Found active transaction on release(). Rolled back!" );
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
    }

    /**
     * Each thread has its own slot in this manager.
     */
    private ThreadLocal<Session> threadLocalSession = new ThreadLocal<Session>();

    public void checkForActiveSessions()
    {
        Session result = threadLocalSession.get();
        if( result != null )
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            // The slot is emptied without touching the session's reference count; the context hook
            // that calls this method rolls back any active transaction itself.
            log.error( this, "Found active session." );

            // clean thread local _here_ !
            threadLocalSession.set( null );
        }
    }

}
