package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.IModelObject;

/**
 * A session abstracts a user to database and manages model objects.
 * An instance of session corresponds to one connection to a database.
 * <p>
 * The lifecycle of a session is always bounded by a persistence context. 
 * A persistence context holds a session, i.e. a session cannot exist globally within the application but
 * has to be executed within a context. 
 * <p>
 * As a session is always bound to a context, the underlying database has to be opened as long as the context exists.
 */
public interface ISession {	
	/**
	 * Adds a refernece to this session.
	 * <p>
	 * Increases the reference count to signal that the session is part of this context. Sessions can be part of 
	 * multiple contexts. To signal that a session is part of a context, addRef has to be called.
	 */
	void addRef();
	
	/**
	 * Releases a reference to this sesssion.
	 * <p>
	 * decreases the reference count to signal that the session is no longer part of this context.
	 * <p>
	 * If the reference count decreases to 0, this means that the session is not part of any context anymore. It is 
	 * safe to close a database after this point. 
	 */
	void release();
	
	/**
	 * Starts a unit of work with the default transaction mode.
	 * 
	 * @return a new unit of work.
     * @throws PersistenceException 
     * @see IUnitOfWork
	 */
	IUnitOfWork acquireUnitOfWork() throws PersistenceException;

	/**
	 * Starts a unit of work for the specified transaction mode.	 
	 * @param transactionMode the transaction mode for the new unit of work
	 * @return a new unit of work.
     * @throws PersistenceException 
     * @see IUnitOfWork
	 */
	IUnitOfWork acquireUnitOfWork(TransactionMode transactionMode) throws PersistenceException;

	/**
	 * Loads a model object by its persistent identity from the openend database.
	 * <p>
	 * The model object doesn't actually have to exist. If it doesn't exist, the object has to be created by the session.
	 * 
	 * @param model	the model object to be loaded
	 * @throws PersistenceException in case of a problem in the peristence umbrella
	 */
	void loadObject(IModelObject model) 
		throws PersistenceException;

	/**
	 * Invalidates a model object that is contained in the database.
	 * <p>
	 * Invalidation of a model object means that the object is removed from the database, an object with the same identity 
	 * is loaded again from the database and the state of the given model object is copied to the object loaded from the database. 
	 * <p>
	 * This operation is only valid at the IContext level. Invalidation should only be performed from outside a transaction boundary.
	 * 
	 * @param model	the model object to be invalidated
	 * @throws PersistenceException in case of a problem in the peristence umbrella
	 */
	void invalidateObject(IModelObject model) 
		throws PersistenceException;
}
