package com.adobe.versioncue.persistence;

/**
 * Listener that a unit of work tells of its commit, its rollback and its cleanup.
 * 
 * @see IUnitOfWork#registerListener(IUnitOfWorkListener)
 * @see UnitOfWorkListenerAdapter
 */
public interface IUnitOfWorkListener {
	/**
	 * Called before the transaction of the unit of work is committed.
	 * 
	 * @param unitOfWork the unit of work
	 * @throws PersistenceException to keep the transaction from being committed
	 */
	void preCommitTransaction(IUnitOfWork unitOfWork) throws PersistenceException;

	/**
	 * Called after the transaction of the unit of work has been committed.
	 */
	void postCommitTransaction(IUnitOfWork unitOfWork);

	/**
	 * Called before the transaction of the unit of work is rolled back.
	 */
	void preRollbackTransaction(IUnitOfWork unitOfWork);

	/**
	 * Called after the transaction of the unit of work has been rolled back.
	 */
	void postRollbackTransaction(IUnitOfWork unitOfWork);

	/**
	 * Called when the unit of work is released.
	 */
	void cleanUp(IUnitOfWork unitOfWork);
}
