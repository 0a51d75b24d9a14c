package com.adobe.versioncue.soap.base.manager.calls;

/**
 * Clean up the actual process if somethings goes wrong. After the 
 * clean up of the process the exception is going to be handled.
 */
public interface IToCleanUP {

    /**
     * cleanUp on Error.
     */
    void cleanUpOnError();
}
