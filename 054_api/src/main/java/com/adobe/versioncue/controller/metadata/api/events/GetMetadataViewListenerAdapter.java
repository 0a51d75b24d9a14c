/*
 * Provides do-nothing preCall and postCall for IGetMetadataViewListener, so a subclass that
 * overrides one callback still satisfies the interface; the IMetadataView result is never read
 * here.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetMetadataViewListenerAdapter implements IGetMetadataViewListener {

    public void preCall(IProgressMonitor monitor, IGetMetadataViewEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IGetMetadataViewEvent event, IMetadataView result)
            throws VersionCueException {
    }
}
