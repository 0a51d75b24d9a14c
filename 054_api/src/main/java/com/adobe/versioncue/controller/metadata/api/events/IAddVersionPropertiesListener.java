/*
 * Declares the IEventListener contract for adding version properties: both callbacks receive a
 * progress monitor and the IAddVersionPropertiesEvent, postCall also receives the IVersionIdentity
 * result, and each may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAddVersionPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IAddVersionPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IAddVersionPropertiesEvent event, IVersionIdentity result)
            throws VersionCueException;
}
