/*
 * Empty defaults for both IGetThumbnailListener callbacks; a subclass overrides the one it needs,
 * and these bodies leave the IThumbnail given to postCall untouched.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IThumbnail;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetThumbnailListenerAdapter implements IGetThumbnailListener {

    public void preCall(IProgressMonitor monitor, IGetThumbnailEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IGetThumbnailEvent event, IThumbnail result)
            throws VersionCueException {
    }
}
