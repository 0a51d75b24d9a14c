/*
 * Callback pair for XMP removal. Unlike the other listeners in this package, its postCall receives
 * no result, only the monitor and the IRemoveXMPEvent, and both callbacks may throw
 * VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRemoveXMPListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IRemoveXMPEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IRemoveXMPEvent event)
            throws VersionCueException;
}
