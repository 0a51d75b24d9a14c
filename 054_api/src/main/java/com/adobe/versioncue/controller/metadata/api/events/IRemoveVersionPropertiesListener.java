/*
 * IEventListener for removing version properties: both callbacks receive a progress monitor and
 * the IRemoveVersionPropertiesEvent, postCall also receives the IVersionIdentity result, and
 * either may report failure by throwing VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRemoveVersionPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IRemoveVersionPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IRemoveVersionPropertiesEvent event, IVersionIdentity result)
            throws VersionCueException;
}
