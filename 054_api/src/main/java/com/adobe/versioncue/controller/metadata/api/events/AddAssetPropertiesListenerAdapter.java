/*
 * Supplies empty implementations of both IAddAssetPropertiesListener callbacks, so a subclass
 * overrides only the one it needs; neither body reads its arguments or throws VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AddAssetPropertiesListenerAdapter implements IAddAssetPropertiesListener {

    public void preCall(IProgressMonitor monitor, IAddAssetPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IAddAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException {
    }
}
