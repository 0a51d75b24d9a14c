package com.adobe.versioncue.persistence;

/**
 * Default for IUnitOfWorkListener.
 * Methods do nothing and throw no exceptions
 */
public class UnitOfWorkListenerAdapter implements IUnitOfWorkListener
{
    /**
     * Only preCommitTransaction declares PersistenceException, so only an override of it can
     * report a checked failure.
     */
    public void preCommitTransaction(IUnitOfWork unitOfWork) throws PersistenceException {};
    public void postCommitTransaction(IUnitOfWork unitOfWork) {};
    public void preRollbackTransaction(IUnitOfWork unitOfWork) {};
    public void postRollbackTransaction(IUnitOfWork unitOfWork) {};
    public void cleanUp(IUnitOfWork unitOfWork) {};
}
