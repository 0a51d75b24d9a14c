/*
 * Hook pair for explore events: both take a progress monitor and an IExploreEvent, and postCall
 * additionally receives an array of IAssetIdentity results.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IExploreListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IExploreEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IExploreEvent event, IAssetIdentity[] result) throws VersionCueException;
}
