package com.adobe.versioncue.model;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

/**
 * An exception that is generated while interacting with the
 * model layer
 */
public class ModelException extends VersionCueException
{
    private static final long serialVersionUID = -8409425789893947113L;

    /**
     * The handler for Model exceptions.
     */
    private static IModelExceptionHandler exceptionHandler = new DefaultModelExceptionHandler();

    /**
     * Get and set are synchronized so that a handler swapped on one thread is seen by others.
     */
    public static synchronized IModelExceptionHandler getModelExceptionHandler()
    {
        return exceptionHandler;
    }

    public static synchronized void setModelExceptionHandler(IModelExceptionHandler theHandler)
    {
        exceptionHandler = theHandler;
    }

    /**
     * A default implementation of the ModelException Handler. Its just wraps
     * PDO exceptions in ModelException, if not declared otherwise.
     */
    public static class DefaultModelExceptionHandler implements IModelExceptionHandler
    {
        public ModelException handleException(Throwable cause)
        {
            // Not-found is checked before any unwrapping, so it maps to
            // ModelObjectNotFoundException and keeps the PDO exception as its cause.
            if (cause instanceof PDOObjectNotFoundException) {
                String message = "A model object could not be found.";
                IStatus status = new Status(ModelPlugin.ID, IStatus.ERROR, 0, message, cause);
                return new ModelObjectNotFoundException(status);
            }

            // unwrap PDOExceptions, if needed.
            if (cause instanceof PDOException && ((PDOException) cause).getCause() != null) {
                cause = ((PDOException) cause).getCause();
            }

            String message = "A model operation unexpectedly failed.";
            IStatus status = new Status(ModelPlugin.ID, IStatus.ERROR, 0, message, cause);

            ILog log = ModelPlugin.getInstance().getLog();
            log.debug(this, message, cause);

            return new ModelException(status);
        }
    }

    public static final ModelException wrap(PDOException e)
    {
        assert (e != null) : "e != null";
        // Handlers must never return null; the assert after this call relies on that.
        ModelException result = getModelExceptionHandler().handleException(e);
        assert (result != null);
        return result;
    }

    /**
     * The ModelException constructor.
     * 
     * See constructor in super class for documentation.
     */
    public ModelException(IStatus status)
    {
        super(status);
    }
}
