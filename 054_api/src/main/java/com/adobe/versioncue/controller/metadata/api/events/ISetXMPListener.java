/*
 * IEventListener for writing XMP: preCall gets a progress monitor and the ISetXMPEvent, postCall
 * also gets the IVersionIdentity result, and both declare VersionCueException for reporting
 * failure.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISetXMPListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, ISetXMPEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, ISetXMPEvent event, IVersionIdentity result)
            throws VersionCueException;
}
