/*
 * Hook pair for copy events: both methods take a progress monitor and an ICopyEvent, and postCall
 * also gets an IAssetIdentity result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICopyListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, ICopyEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, ICopyEvent event, IAssetIdentity result) throws VersionCueException;
}
