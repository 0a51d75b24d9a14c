/*
 * Provides empty preCall and postCall for ISetXMPListener, so subclasses override only what they
 * need; neither default touches the monitor, the event or the IVersionIdentity result.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class SetXMPListenerAdapter implements ISetXMPListener {

    public void preCall(IProgressMonitor monitor, ISetXMPEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, ISetXMPEvent event, IVersionIdentity result)
            throws VersionCueException {
    }
}
