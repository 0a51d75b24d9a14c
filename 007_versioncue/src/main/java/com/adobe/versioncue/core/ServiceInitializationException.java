package com.adobe.versioncue.core;

/**
 * <p>
 * A <code>ServiceInitializationException</code> is an exception used to signal that a
 * Service initialization was aborted or failed.
 */
public class ServiceInitializationException extends VersionCueRuntimeException {

    private static final long serialVersionUID = -7521388120392441887L;

    /**
     * Creates a new <code>ServiceInitializationException</code> for the given
     * status.
     * 
     * @param status
     *            the status for this exception. Can not be <code>null</code>.
     */
    public ServiceInitializationException(IStatus status) {
        // Unchecked, so it can leave initialization code without being declared. The message is
        // the status message.
        super(status);
    }
}
