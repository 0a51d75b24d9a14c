/*
 * Signals an optimistic lock conflict as a PersistenceException; transaction and container
 * exceptions go straight to the superclass, any other exception becomes an error status first.
 */
package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.melmera.container.ContainerException;
import com.melmera.ddc.transaction.TransactionException;

/**
 * Optimistic Lock Exception
 */
public class OptimisticLockException extends PersistenceException
{
  	private static final long serialVersionUID = 8864455247963747832L;

  	public OptimisticLockException(TransactionException e)  
  	{
  			super(e);
  	}

  	public OptimisticLockException(ContainerException e)  
  	{
  			super(e);
  	}
  	
 	/**
 	 * Java overloading picks this only when the argument's static type is neither
 	 * TransactionException nor ContainerException.
 	 */
 	public OptimisticLockException(Exception e)  
  	{
  		super(createStatusFromException(e));
  	}

	/**
	 * Creates an error IStatus with an unspecified result code for the given exception.
	 */
	private static IStatus createStatusFromException(Exception e)
  	{
  		// The exception's message becomes the status message, and the exception itself is kept as
  		// the cause.
  		Status result = new Status(
  				"com.adobe.versioncue.persistence",
  				IStatus.ERROR,
  				-1,
  				e.getMessage(),
  				e);
  			
        return result;
  	}
}
