/*
 * Translates low-level persistence exceptions into model exceptions and passes anything it does
 * not recognise to the next handler in a chain. Not-found errors become
 * ModelObjectNotFoundException, PDO exceptions with a cause are unwrapped and checked again, and
 * container errors are sorted by numeric code into lock conflicts, lost-connection recovery or a
 * generic PersistenceException. Each case returns the exception rather than throwing it, leaving
 * the throw to the caller.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IModelExceptionHandler;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.persistence.OptimisticLockException;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.admin.ServiceException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

public class ModelExceptionHandler implements IModelExceptionHandler
{
    /**
     * These three texts are matched as substrings of the container error description, not as whole
     * messages.
     */
    private static final String MYSQL_GONE_WAY = "MySQL server has gone away";

    private static final String MYSQL_LOST_CONNECTION = "Lost connection to MySQL server during query";

    private static final String MYSQL_DEADLOCK = "Deadlock found when trying to get lock; try restarting transaction";

    /**
     * Receives every throwable that is neither a PDO exception with a cause nor a container
     * exception; if it is null, such throwables end in a NullPointerException.
     */
    private IModelExceptionHandler next;

    public ModelExceptionHandler(IModelExceptionHandler nextHandler)
    {
        this.next = nextHandler;
    }

    public ModelException handleException(Throwable throwable)
    {
        if (throwable instanceof PDOObjectNotFoundException)
        {
            String message = "A model object could not be found.";
            Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, throwable);
            return new ModelObjectNotFoundException(status);
        }
        else if (throwable instanceof PDOException && ((PDOException)throwable).getCause() != null)
        {
            // Recursion continues down the cause chain, so a container exception wrapped in a
            // PDOException is still sorted by code; a PDOException without a cause goes on to the
            // next handler.
            return handleException(((PDOException)throwable).getCause());
        }
        else if (throwable instanceof ContainerException)
        {
            ContainerException containerException = (ContainerException)throwable;
            int code = containerException.getCode();
            switch (code)
            {
                // Gives the same result as the PDOObjectNotFoundException branch, built through
                // the helper.
                case 11001:
                {
                    return newModelObjectNotFoundException(containerException);
                }
                case 12001:
                {
                    // deadlock error
                    if (containerException.getDescription().indexOf(MYSQL_DEADLOCK) != -1)
                    {
                        // Checked before the lost-connection texts, so a description containing
                        // both is treated as a deadlock.
                        return new OptimisticLockException(containerException);
                    }
                    // For a dropped connection the handler checks the database, then reconnects,
                    // and reports an optimistic lock conflict only if reconnecting succeeds.
                    if (containerException.getDescription().indexOf(MYSQL_GONE_WAY) != -1 ||
                        containerException.getDescription().indexOf(MYSQL_LOST_CONNECTION) != -1)
                    {
                        try
                        {
                            try
                            {
                                // An IllegalStateException from this check does not stop the
                                // reconnect attempt below.
                                PersistenceComponent.getInstance().ensureRunningDatabase(false);
                            }
                            catch (IllegalStateException e)
                            {
                                // Ignore and reconnect anyway
                            }
                            ServiceAdmin.getInstance().reconnect();
                            return new OptimisticLockException(containerException);
                        }
                        catch (ServiceException e)
                        {
                            // Both catch blocks give the same result, and the status carries the
                            // original throwable rather than the reconnect failure.
                            String message = "Database has gone away.";
                            Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, throwable);
                            return new ModelException(status);
                        }
                        catch (Exception e)
                        {
                            String message = "Database has gone away.";
                            Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, throwable);
                            return new ModelException(status);
                        }
                    }
                    // Any other 12001 description falls out of the switch to the generic
                    // PersistenceException below.
                    break;
                }
                // All five codes map to the same lock conflict without looking at the description.
                case 14029:
                case 14053:
                case 14054:
                case 14066:
                case 14067:
                {
                    return new OptimisticLockException(containerException);
                }
                case 19011:
                {
                    try
                    {
                        // Blocks the handling thread for 500 ms before returning. Catching
                        // InterruptedException sets the thread's interrupt flag again.
                        Thread.sleep(500);
                    }
                    catch (InterruptedException ie)
                    {
                        Thread.currentThread().interrupt();
                    }
                    return new OptimisticLockException(containerException);
                }
                default:
                {
                    break;
                }
            }
            // Reached for unknown codes and unmatched 12001 errors, and logged at debug level
            // only.
            String message = "A model operation unexpectedly failed.";
            Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, throwable);
            ILog log = PersistenceComponent.getInstance().getLog();
            log.debug(this, message, throwable);
            return new PersistenceException(status);
        }
        return this.next.handleException(throwable);
    }

    private ModelObjectNotFoundException newModelObjectNotFoundException(ContainerException cause)
    {
        String message = "A model object could not be found.";
        Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, cause);
        return new ModelObjectNotFoundException(status);
    }
}
