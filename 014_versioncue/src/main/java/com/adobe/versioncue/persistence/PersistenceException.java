package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.ModelException;
import com.melmera.container.ContainerException;
import com.melmera.ddc.transaction.TransactionException;

/**
 * PersistenceException is the root of all persistence layer exceptions.
 * It should encapsulate any exceptional events that may be thrown from the 
 *  persistence layer.
 *
 * <p>
 * Internal persistence agents should throw subclasses of PersistenceException. However, 
 * the access to the underlying persistence mechanism allows functionality (such as CacheMgr) that
 * will throw "foreign" exceptions, such as EdgeXtend's <code>TransactionException</code> and <code>ContainerException</code>
 * Those classes may be useful to the developer and, as a result, a factory is provided to convert
 * these two classes into the respective equivalent.
 * </p>
 */
public class PersistenceException extends ModelException
{
    private static final long serialVersionUID = -6996563577085965605L;

    /**
     * Creates a new <code>PersistenceException</code> based on a <code>TransactionException</code>.
     * 
     * @param e The <code>TransactionException</code> being encapsulated
     * 
     * @return A new <code>PersistenceException</code>.
     */
    public static final PersistenceException fromTransactionException(TransactionException e)
    {
        // A wrapped ContainerException is unwrapped so its code can still be classified as an
        // optimistic lock conflict.
        Throwable cause = e.getCause();
        if (cause instanceof ContainerException) {
            ContainerException containerException = (ContainerException)cause;
            return PersistenceException.fromContainerException(containerException);
        }
        else {
            return new PersistenceException(e);    
        }
    }
    
    static private final String MYSQL_RESTARTING_TRANSACTION = "Deadlock found when trying to get lock; try restarting transaction";
    /**
     * Creates a new <code>PersistenceException</code> based on a <code>ContainerException</code>.
     * 
     * @param e The <code>ContainerException</code> being encapsulated
     * @return A new <code>PersistenceException</code>.
     */
    public static final PersistenceException fromContainerException( ContainerException e )
    {
        int code = e.getCode();
        switch (code) {
            // Each listed code is mapped to OptimisticLockException, which run() retries.
            case 14029:
            case 14053:
            case 14054:
            case 14066:
            case 14067:
                return new OptimisticLockException(e);
            case 12001:
                /**
                 * Generic SQL error: duplicate entries and MySQL deadlock
                 * messages in the description are treated as optimistic
                 * lock conflicts.
                 */
                String description = e.getDescription();
                // Plain substring tests against the driver's description text, so a change in that
                // wording changes the classification.
                if (description.indexOf("Duplicate entry") != -1)
                {
                    return new OptimisticLockException(e);
                }
                else if (description.indexOf(MYSQL_RESTARTING_TRANSACTION) >= 0)
                {
                    return new OptimisticLockException(e);
                }
                // Other descriptions fall through to a plain PersistenceException.
                break;
            case 19011:
                try {
                    // Pauses the calling thread 500 ms before reporting a retryable conflict.
                    // Interruption restores the thread's interrupt status and the conflict is still returned.
                    Thread.sleep(500); // Wait a little bit.
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                };
                return new OptimisticLockException(e);
        }
        return new PersistenceException(e);                    
    }
      
    /**
     * Construct a new PersistenceException instance.
     * @param status The status that caused this exception.
     */
    public PersistenceException( IStatus status)
    {
        super( status );
    }

    /**
     * Construct a new PersistenceException instance.
     * 
     * @param e The exception that caused this exception.
     */
    protected PersistenceException( TransactionException e)
    {
        // The status holds the exception's own cause when there is one, or else the exception
        // itself, so it is never without a throwable.
        super(new Status(PersistenceComponent.ID, IStatus.ERROR, 0, e.getMessage(), e.getCause() != null ? e.getCause() : e));
    }

    /**
     * Construct a new PersistenceException instance.
     * @param e The exception that caused this exception.
     */
    protected PersistenceException( ContainerException e)
    {
        // Same cause rule as the TransactionException constructor.
        super(new Status(PersistenceComponent.ID, IStatus.ERROR, 0, e.getMessage(), e.getCause() != null ? e.getCause() : e));
    }
}
