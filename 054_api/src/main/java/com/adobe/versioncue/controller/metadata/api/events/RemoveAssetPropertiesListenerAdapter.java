/*
 * Empty implementations of both IRemoveAssetPropertiesListener callbacks, so a concrete subclass
 * overrides only what it needs; neither method reads the monitor, the event or the IAssetIdentity
 * result, and neither throws.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class RemoveAssetPropertiesListenerAdapter implements IRemoveAssetPropertiesListener {

    public void preCall(IProgressMonitor monitor, IRemoveAssetPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IRemoveAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException {
    }
}
