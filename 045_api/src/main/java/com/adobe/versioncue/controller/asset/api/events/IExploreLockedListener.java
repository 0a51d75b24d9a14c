/*
 * Hook pair for explore-locked events: both take a progress monitor and an IExploreLockedEvent,
 * and postCall additionally receives an IAssetIdentity array as its result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IExploreLockedListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IExploreLockedEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IExploreLockedEvent event, IAssetIdentity[] result) throws VersionCueException;
}
