/*
 * Event listener with two callbacks that share an IAddAssetPropertiesEvent and a progress monitor:
 * preCall gets only the event, postCall also gets the resulting IAssetIdentity, and either may
 * throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAddAssetPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IAddAssetPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IAddAssetPropertiesEvent event, IAssetIdentity result)
            throws VersionCueException;
}
