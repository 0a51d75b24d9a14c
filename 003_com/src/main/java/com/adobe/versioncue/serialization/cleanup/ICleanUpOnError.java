package com.adobe.versioncue.serialization.cleanup;

/**
 * Collects the clean-up tasks of an execution and runs them if it fails.
 */
public interface ICleanUpOnError {

    public void add( ICleanUpTask task );

    public void cleanUp();
}
