/*
 * Version Cue exception for process queue failures, carrying an IStatus; the two constants are
 * status codes for a missing processor and for a failed entry creation.
 */
package com.adobe.versioncue.processqueue;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class ProcessQueueException extends VersionCueException {
    private static final long serialVersionUID = -5388374424943777812L;
    
    public static final int STATUS_NO_PROCESSOR = 1;
    public static final int STATUS_CANNOT_CREATE_PQENTRY = 2;
    
    public ProcessQueueException( IStatus status ) {
        super( status );
    }

}
