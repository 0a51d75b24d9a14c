/*
 * Do-nothing base for ISetThumbnailsListener; a subclass overrides preCall, postCall or both, and
 * the IVersion passed to postCall is never read here.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class SetThumbnailsListenerAdapter implements ISetThumbnailsListener {

    public void preCall(IProgressMonitor monitor, ISetThumbnailsEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, ISetThumbnailsEvent event, IVersion result)
            throws VersionCueException {
    }
}
