package com.adobe.versioncue.utils.pax;

import java.io.IOException;

/**
 * Signals that a Pax format error has occurred. 
 * This exception will be thrown by several PAX classes to indicate that a Pax
 * archive could not be read.
 */
public class PaxFormatException extends IOException
{
    /**
     * Pax Format Exception uid.
     */
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Constructs a <code>PaxFormatException</code> with the given 
     * detail message. The detail message is saved for later retrieval
     * by the <code>getMessage()</code> method.
     * 
     * @param reason the exception reason.
     */
    public PaxFormatException(String reason)
    {
        super(reason);
    }


    /**
     * Constructs a <code>PaxFormatException</code> with the given 
     * detail message and cause. 
     * 
     * The detail message is saved for later retrieval by the 
     * <code>getMessage()</code> method. The cause is saved for later retrieval
     * by the <code>getCause()</code> method. 
     * 
     * @param reason the exception reason.
     * @param cause the cause of the exception.
     */
    public PaxFormatException(String reason, Throwable cause)
    {
        // Call the reason constructor
        super(reason);

        // Set the cause
        initCause(cause);
    }
}
