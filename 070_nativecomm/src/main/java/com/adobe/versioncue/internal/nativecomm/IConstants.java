/*
 * Message ids that open each response from the native side, and the map keys that error and
 * progress responses carry; NativeService dispatches on them.
 */
package com.adobe.versioncue.internal.nativecomm;

public interface IConstants {

    public static final int         MSGID_RESULT = 0;
    public static final int         MSGID_ERROR = 1;
    public static final int         MSGID_PROGRESS = 2;
 
    public static final String      ERROR_REASON_CODE = "errReason";	
    public static final String      ERROR_MESSAGE = "errWhy";
    public static final String      PROGRESS_TASKNAME = "taskname";	
    public static final String      PROGRESS_VALUE = "progress";
    
}
