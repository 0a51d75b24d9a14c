/*
 * Listener for thumbnail removal with two callbacks: preCall takes the monitor and the
 * IRemoveThumbnailsEvent, postCall adds an IVersionIdentity result rather than a thumbnail, and
 * both may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRemoveThumbnailsListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IRemoveThumbnailsEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IRemoveThumbnailsEvent event, IVersionIdentity result)
            throws VersionCueException;
}
