package com.adobe.versioncue.model;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueRuntimeException;

/**
 * The constructor is package-private, so instances come only from this package, such as
 * ValidationException.
 */
public class ModelRuntimeException extends VersionCueRuntimeException
{
    private static final long serialVersionUID = -362923465792310185L;

    /**
     * The ModelRuntimeException constructor.
     *
     * See constructor in super class for documentation.
     */
    ModelRuntimeException(IStatus status)
    {
        super(status);
    }
}
