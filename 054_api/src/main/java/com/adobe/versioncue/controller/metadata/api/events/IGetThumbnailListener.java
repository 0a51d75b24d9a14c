/*
 * Listener contract for thumbnail retrieval: preCall takes the monitor and the IGetThumbnailEvent,
 * postCall adds the IThumbnail result, and both declare VersionCueException so an implementation
 * can report failure.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IThumbnail;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetThumbnailListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IGetThumbnailEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetThumbnailEvent event, IThumbnail result)
            throws VersionCueException;
}
