/*
 * Implements a session that does nothing: reference counting, loading and invalidation are empty,
 * and each request for a unit of work yields a new NullUnitOfWork. Callers can use the session
 * interface without a backing store; NullSessionManager hands out these sessions.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.NullUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.TransactionMode;

public class NullSession implements ISession
{
    /**
     * @see com.adobe.versioncue.persistence.ISession#addRef()
     */
    public void addRef()
    {
        // Do Nothing
    }

    /**
     * @see com.adobe.versioncue.persistence.ISession#release()
     */
    public void release()
    {
        // Do Nothing
    }

    /**
     * @see com.adobe.versioncue.persistence.ISession#acquireUnitOfWork()
     */
    public IUnitOfWork acquireUnitOfWork() throws PersistenceException
    {
        // A new instance on each call, so two acquisitions never share a unit of work.
        return new NullUnitOfWork();
    }

    /**
     * @see com.adobe.versioncue.persistence.ISession#acquireUnitOfWork(com.adobe.versioncue.persistence.TransactionMode)
     */
    public IUnitOfWork acquireUnitOfWork(TransactionMode transactionMode) throws PersistenceException
    {
        // The transaction mode is ignored, giving the same result as the overload without it.
        return new NullUnitOfWork();
    }

    /**
     * @see com.adobe.versioncue.persistence.ISession#loadObject(com.adobe.versioncue.model.IModelObject)
     */
    public void loadObject(IModelObject modelObject) throws PersistenceException
    {
        // Do Nothing
    }

    /**
     * @see com.adobe.versioncue.persistence.ISession#invalidateObject(com.adobe.versioncue.model.IModelObject)
     */
    public void invalidateObject(IModelObject modelObject) throws PersistenceException
    {
        // Do Nothing
    }
}
