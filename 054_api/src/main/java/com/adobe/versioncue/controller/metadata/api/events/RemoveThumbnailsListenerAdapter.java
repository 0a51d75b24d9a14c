/*
 * Gives IRemoveThumbnailsListener do-nothing preCall and postCall bodies. Because the class is
 * abstract, it serves only as a base that subclasses extend to override one callback and inherit
 * the other.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class RemoveThumbnailsListenerAdapter implements IRemoveThumbnailsListener {

    public void preCall(IProgressMonitor monitor, IRemoveThumbnailsEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IRemoveThumbnailsEvent event, IVersionIdentity result)
            throws VersionCueException {
    }
}
