/*
 * Implements both IGetAssetPropertiesListener callbacks as empty methods, letting a subclass
 * override only preCall or only postCall; the IAssetProperty array handed to postCall is ignored
 * here.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetAssetPropertiesListenerAdapter implements IGetAssetPropertiesListener {

    public void preCall(IProgressMonitor monitor, IGetAssetPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IGetAssetPropertiesEvent event, IAssetProperty[] result)
            throws VersionCueException {
    }
}
