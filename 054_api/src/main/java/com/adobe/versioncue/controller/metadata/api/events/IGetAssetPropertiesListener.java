/*
 * Two-callback IEventListener for reading asset properties: preCall sees the monitor and the
 * IGetAssetPropertiesEvent, postCall sees the same plus the IAssetProperty array result, and both
 * may signal failure with VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetAssetPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IGetAssetPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetAssetPropertiesEvent event, IAssetProperty[] result)
            throws VersionCueException;
}
