/*
 * Adapts a wire-connection progress handler to the serialization progress-monitor interface by
 * forwarding the task name, work units, cancellation checks and completion straight to it.
 */
package com.adobe.versioncue.wire.execution.job;

import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.wire.connection.IProgressMonitorHandler;

public class SerializationProgressMonitor implements ISerializationProgressMonitor
{

    /**
     * Receives every call; this class keeps no state of its own.
     */
    private final IProgressMonitorHandler handler;

    public SerializationProgressMonitor( final IProgressMonitorHandler handler )
    {
        super();
        this.handler = handler;
    }

    public void setTaskName( final String taskName )
    {
        handler.setTaskName( taskName );
    }

    public void worked( final int worked )
    {
        handler.worked( worked );
    }

    public boolean isCaneled()
    {
        return handler.isCanceled();
    }

    public void done()
    {
        handler.done();
    }

}
