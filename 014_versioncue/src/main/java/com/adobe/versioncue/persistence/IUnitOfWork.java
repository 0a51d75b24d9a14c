package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.IModelObject;

/**
 * A unit of work is a session that bounds one transaction. Objects changed within it are written
 * when it is committed; releasing it without a commit rolls the transaction back.
 */
public interface IUnitOfWork extends ISession {
	/**
	 * Returns the session that this unit of work was acquired from.
	 * 
	 * @return the parent session
	 */
	ISession getParent();

	/**
	 * Commits the transaction and releases this unit of work.
	 * 
	 * @throws PersistenceException if the commit fails
	 */
	void commitAndRelease() throws PersistenceException;

	/**
	 * Commits the transaction and starts a new one in the current transaction mode.
	 * 
	 * @throws PersistenceException if the commit fails
	 */
	void commitAndResume() throws PersistenceException;

	/**
	 * Commits the transaction and starts a new one in the given transaction mode.
	 * 
	 * @param transactionMode the transaction mode for the new transaction
	 * @throws PersistenceException if the commit fails
	 */
	void commitAndResume(TransactionMode transactionMode) throws PersistenceException;

	/**
	 * Deletes a model object from the database.
	 * 
	 * @param object the model object to be deleted
	 * @return the deleted model object
	 * @throws PersistenceException in case of a problem in the peristence umbrella
	 */
	IModelObject deleteObject(IModelObject object) throws PersistenceException;

	/**
	 * Deletes all given model objects from the database.
	 * 
	 * @param objectsToBeDeleted the model objects to be deleted
	 * @throws PersistenceException in case of a problem in the peristence umbrella
	 */
	void deleteAllObjects(IModelObject[] objectsToBeDeleted) throws PersistenceException;

	/**
	 * Sends an SQL statement that is not a SELECT to the table of the given class.
	 * 
	 * @param tableName the class whose table the statement addresses
	 * @param sqlStatement the statement
	 * @return the number of rows affected
	 * @throws PersistenceException if the statement fails
	 */
	int sendNonSelectSQL(String tableName, String sqlStatement) throws PersistenceException;

	/**
	 * Registers a listener that is told of the commit, the rollback and the cleanup of this unit of work.
	 * 
	 * @param listener the listener
	 */
	void registerListener(IUnitOfWorkListener listener);

	/**
	 * Unregisters a listener.
	 * 
	 * @param listener the listener
	 */
	void unregisterListener(IUnitOfWorkListener listener);
}
