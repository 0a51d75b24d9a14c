/*
 * Holds the localization id and numeric code for I/O failures.
 */
package com.adobe.versioncue.soap.metadata.messages;

public interface IMessageCodes {

    interface ErrorIOException {
        String LOC_ID = "com.adobe.versioncue.soap.metadata.error_ioexception";
        int CODE = 1952;
     }   
}
