/*
 * No-op base for IRemoveVersionPropertiesListener: both callbacks ignore their arguments,
 * including the IVersionIdentity result, so a subclass overrides just the callback it cares about
 * and keeps the other empty.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class RemoveVersionPropertiesListenerAdapter implements IRemoveVersionPropertiesListener {

    public void preCall(IProgressMonitor monitor, IRemoveVersionPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IRemoveVersionPropertiesEvent event, IVersionIdentity result)
            throws VersionCueException {
    }
}
