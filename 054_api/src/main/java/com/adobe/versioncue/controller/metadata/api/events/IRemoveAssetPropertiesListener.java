/*
 * IEventListener for removing asset properties: preCall receives a progress monitor and the
 * IRemoveAssetPropertiesEvent, postCall receives those plus an IAssetIdentity result, and either
 * may throw VersionCueException to report failure.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRemoveAssetPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IRemoveAssetPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IRemoveAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException;
}
