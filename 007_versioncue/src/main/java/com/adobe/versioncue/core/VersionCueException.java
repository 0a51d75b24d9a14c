package com.adobe.versioncue.core;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * <code>VersionCueException</code> is the base exception to indicate
 * failures for accessing a Version Cue enabled server. Version Cue specific
 * exceptions should extend this exception to provide more information what was
 * going wrong to the user.
 * 
 */
public class VersionCueException extends Exception {

    private static final long serialVersionUID = -781897161475839881L;

    /** The status of this exception */
    private IStatus status;

    /**
     * Creates a new <code>VersionCueException</code> with the given status
     * which denotes the reason of the exception.
     * 
     * @param status
     *            the reason status as <code>IStatus</code>. Can not be
     *            <code>null</code>.
     * @see {@link IStatus#getException()} if this Status is an exception any
     *      Throwable can be wrapped into this status to use this status to be
     *      used as argument for this class.
     */
    public VersionCueException(IStatus status) {
        // The message is copied from the status at construction, so the status must not be null.
        super(status.getMessage());
        this.status = status;
    }

    /**
     * Returns the status for this exception that describes the reason for the
     * exception.
     * 
     * @return the status for this exception.
     */
    public IStatus getStatus() {
        return status;
    }

    /**
     * @see java.lang.Throwable#printStackTrace()
     */
    @Override
    public void printStackTrace() {
        // Routed through the PrintStream overload so the status-aware format is used.
        printStackTrace(System.err);
    }

    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    @Override
    public void printStackTrace(final PrintStream s) {
        // Locks the stream so the header and the nested trace are written together by anyone
        // locking on the same stream. When the status wraps an exception, only the wrapped trace
        // follows the header, e.g. "x.SomeException: msg [12]: " then the cause. Otherwise the
        // standard trace is printed.
        synchronized (s) {
            if (status.getException() != null) {
                StringBuffer msg = new StringBuffer();
                msg.append(this.getClass().getName());
                msg.append(": ");
                msg.append(status.getMessage());
                msg.append(" [");
                msg.append(status.getCode());
                msg.append("]: ");
                s.print(msg.toString());
                status.getException().printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }

    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    @Override
    public void printStackTrace(final PrintWriter s) {
        // Same layout as the PrintStream overload, for writers.
        synchronized (s) {
            if (status.getException() != null) {
                StringBuffer msg = new StringBuffer();
                msg.append(this.getClass().getName());
                msg.append(": ");
                msg.append(status.getMessage());
                msg.append(" [");
                msg.append(status.getCode());
                msg.append("]: ");
                s.print(msg.toString());
                status.getException().printStackTrace(s);
            } else {
                super.printStackTrace(s);
            }
        }
    }
}
