/*
 * Implements IUnitOfWork entirely as no-ops: commits, deletes, loading, invalidation, listener
 * registration and reference counting do nothing, and every method with a result returns null or
 * zero.
 */
package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.IModelObject;

/**
 * Unit of work that does not do anything at all.
 */
public class NullUnitOfWork implements IUnitOfWork {
	/**
	 * There is no owning session, so callers get null here.
	 */
	public ISession getParent() {
		return null;
	}

	public void commitAndRelease() throws PersistenceException {
	}

	public void commitAndResume() throws PersistenceException {
	}

	public void commitAndResume(TransactionMode transactionMode) throws PersistenceException {

	}

	public IModelObject deleteObject(IModelObject object) throws PersistenceException {
		return null;
	}

	public int sendNonSelectSQL(String tableName, String sqlStatement) throws PersistenceException {
		// Returns 0 as the count without sending the statement anywhere.
		return 0;
	}

	public void deleteAllObjects(IModelObject[] objectsToBeDeleted) throws PersistenceException {
	}

	public void registerListener(IUnitOfWorkListener listener) {
	}

	public void unregisterListener(IUnitOfWorkListener listener) {

	}

	public void addRef() {
	}

	public void release() {
	}

	public IUnitOfWork acquireUnitOfWork() throws PersistenceException {
		// No nested unit of work is created; callers receive null rather than a usable object.
		return null;
	}

	public IUnitOfWork acquireUnitOfWork(TransactionMode transactionMode) throws PersistenceException {
		return null;
	}

	public void loadObject(IModelObject model) throws PersistenceException {
	}

	public void invalidateObject(IModelObject model) throws PersistenceException {
	}

}
