/*
 * Hook pair for delete events: both take a progress monitor and an IDeleteEvent, and postCall
 * additionally receives an IAssetIdentity result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeleteListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IDeleteEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IDeleteEvent event, IAssetIdentity result) throws VersionCueException;
}
