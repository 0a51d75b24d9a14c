package com.adobe.versioncue.core.messages;

/**
 * Interface for message codes in the core namespace. Predefined
 * message codes within the core should go here. Each message code
 * consists of a numeric code and a localization id.
 */
public interface IMessageCodes {

    /**
     * Each nested interface pairs a numeric CODE with the localization id used to look up its
     * message text.
     */
    interface OK {
        int CODE = 0;
        String LOC_ID = "com.adobe.versioncue.core.ok"; //$NON-NLS-1$
    }
    
    interface OperationCanceled {
        int CODE = 80;
        String LOC_ID = "com.adobe.versioncue.core.operation_canceled"; //$NON-NLS-1$
    }

    interface SystemError {
        int CODE = 99;
        String LOC_ID = "com.adobe.versioncue.core.system_error"; //$NON-NLS-1$
    }
}
