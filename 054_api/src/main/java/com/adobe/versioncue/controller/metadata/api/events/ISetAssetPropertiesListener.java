/*
 * IEventListener for setting asset properties: preCall receives a progress monitor and the
 * ISetAssetPropertiesEvent, postCall receives those plus the resulting IAssetIdentity, and either
 * callback may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISetAssetPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, ISetAssetPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, ISetAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException;
}
