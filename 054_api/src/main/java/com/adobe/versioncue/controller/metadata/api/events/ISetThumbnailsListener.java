/*
 * Listener for setting thumbnails: preCall takes the monitor and the ISetThumbnailsEvent, postCall
 * adds an IVersion result, a full version rather than an identity, and both may throw
 * VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISetThumbnailsListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, ISetThumbnailsEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, ISetThumbnailsEvent event, IVersion result)
            throws VersionCueException;
}
