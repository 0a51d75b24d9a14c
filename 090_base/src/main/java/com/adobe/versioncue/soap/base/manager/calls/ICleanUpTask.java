package com.adobe.versioncue.soap.base.manager.calls;

/**
 * Clean up task for SOAP-calls "undo" the actual process if something
 * later on failes.
 */
public interface ICleanUpTask {

    /**
     * create an delegate object to clean up what the 
     * actual process has done. 
     * @param toCleanUp the "cleanup"-objecte
     */
    void setToCleanUp(IToCleanUP toCleanUp);
}
