/*
 * Implements ISetAssetPropertiesListener with two empty methods, letting a subclass react to only
 * preCall or only postCall; these defaults ignore the IAssetIdentity result.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class SetAssetPropertiesListenerAdapter implements ISetAssetPropertiesListener {

    public void preCall(IProgressMonitor monitor, ISetAssetPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, ISetAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException {
    }
}
