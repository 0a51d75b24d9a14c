package com.adobe.versioncue.model;

import com.adobe.versioncue.core.IStatus;

/**
 * The ModelObjectNotFoundException exception is used when the persistent
 * model could not retrieve a model object because it could not be found.
 */
public class ModelObjectNotFoundException extends ModelException
{
    private static final long serialVersionUID = -5008120806375334435L;

    /**
     * The ModelObjectNotFoundException constructor.
     *
     * See constructor in super class for documentation.
     */
    public ModelObjectNotFoundException(IStatus status)
    {
        // Returned by DefaultModelExceptionHandler for PDOObjectNotFoundException, so callers can
        // catch this case separately.
        super(status);
    }
}
