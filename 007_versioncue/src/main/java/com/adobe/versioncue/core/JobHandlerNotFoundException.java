package com.adobe.versioncue.core;

/**
 * <p>
 * An exception used to indicate that the Job Handler for a Job was not found.
 * 
 */
public class JobHandlerNotFoundException extends VersionCueRuntimeException {

    private static final long serialVersionUID = -2036929293936635678L;

    /**
     * Creates a new <code>JobHandlerNotFoundException</code> with the status.
     * 
     * @param status
     *            the status of the exception. Can not be <code>null</code>.
     */
    public JobHandlerNotFoundException(IStatus status) {
        // The exception message is read from the status, so the status must not be null.
        super(status);
    }
}
