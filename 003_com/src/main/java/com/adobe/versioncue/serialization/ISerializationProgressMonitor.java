package com.adobe.versioncue.serialization;

/**
 * Progress of a method execution, reported to the caller.
 */
public interface ISerializationProgressMonitor {

    public void setTaskName( String taskName );

    public void worked( int worked );

    /**
     * @return true once the caller asked to cancel
     */
    public boolean isCaneled();

    public void done();
}
