/*
 * IEventListener pair for fetching a metadata view: preCall receives a progress monitor and the
 * IGetMetadataViewEvent, postCall receives those plus the returned IMetadataView, and either
 * callback may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetMetadataViewListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IGetMetadataViewEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetMetadataViewEvent event, IMetadataView result)
            throws VersionCueException;
}
