/*
 * Event object for running a server backup: it carries the function name and the BackupParameter,
 * and it notifies registered listeners before and after the call. Each fire method wraps the typed
 * listener callback in an anonymous IFireMethod and hands it to the inherited fire(method,
 * monitor). Listeners get this event, so they reach the parameter through getParameter.
 */
package com.adobe.versioncue.controller.backup.events;

import com.adobe.versioncue.controller.backup.api.events.IExecuteServerBackupEvent;
import com.adobe.versioncue.controller.backup.api.events.IExecuteServerBackupListener;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExecuteServerBackupEvent extends Event implements IExecuteServerBackupEvent
{

    private BackupParameter parameter;

    public ExecuteServerBackupEvent(String functionName, BackupParameter parameter)
    {
        super(functionName);
        this.parameter = parameter;
    }

    public BackupParameter getParameter()
    {
        return parameter;
    }

    public void firePreCall(IProgressMonitor monitor) throws VersionCueException
    {
        // The casts require each listener reached through fire to implement
        // IExecuteServerBackupListener, and the event passed in to be an
        // IExecuteServerBackupEvent; otherwise a ClassCastException is thrown.
        IFireMethod method = new IFireMethod()
        {

            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
            {
                ((IExecuteServerBackupListener) listener).preCall(monitor, (IExecuteServerBackupEvent) event);
            }
        };
        fire(method, monitor);
    }

    public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {

            // Mirrors firePreCall and differs only in calling postCall.
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException
            {
                ((IExecuteServerBackupListener) listener).postCall(monitor, (IExecuteServerBackupEvent) event);
            }
        };
        fire(method, monitor);
    }

}
