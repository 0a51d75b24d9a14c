package com.adobe.versioncue.model;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;

/**
 * The validation exception is similar to model exception, but is used to indicate that a request
 * is invalid. Such as invalid parameters, or the like.
 */
public class ValidationException extends ModelRuntimeException
{
    private static final long serialVersionUID = 6938228284127854384L;

    public ValidationException(int code, String message)
    {
        // Carries the caller's code in the status. Being unchecked, it needs no throws clause.
        super(new Status(ModelPlugin.ID, IStatus.ERROR, code, message));
    }
}
