package com.adobe.versioncue.serialization.cleanup;

/**
 * Undoes one side effect of a failed execution, such as an open stream.
 */
public interface ICleanUpTask {

    public void cleanUp();
}
