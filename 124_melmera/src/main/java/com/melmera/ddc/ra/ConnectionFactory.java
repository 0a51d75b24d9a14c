package com.melmera.ddc.ra;

import com.melmera.ddc.transaction.EISTransactionActiveException;
import com.melmera.ddc.transaction.NoActiveTransactionException;

import java.io.Serializable;

import javax.resource.Referenceable;
import javax.resource.ResourceException;

/**
 * Connection factory of the resource adapter, bound in JNDI by the application server.
 */
public interface ConnectionFactory extends Serializable, Referenceable {

	/**
	 * Returns a connection for the calling thread: the one bound to its container transaction, or
	 * a shared one outside any container transaction.
	 *
	 * @throws ResourceException if no connection can be had.
	 */
	public Connection getConnection() throws ResourceException;

	/**
	 * Starts the EIS transaction of the active container transaction with the given transaction
	 * modes, and returns its connection.
	 *
	 * @throws NoActiveTransactionException if no container transaction is active.
	 * @throws EISTransactionActiveException if the container transaction already has an EIS
	 * transaction.
	 * @throws ResourceException if no connection can be had.
	 */
	public Connection getConnectionWithInfo(ConnectionInfo connInfo)
		throws ResourceException, NoActiveTransactionException, EISTransactionActiveException;
}
