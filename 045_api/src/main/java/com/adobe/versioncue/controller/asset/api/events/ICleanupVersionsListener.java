/*
 * Declares a pair of hooks for cleanup-versions events: each takes a progress monitor and an
 * ICleanupVersionsEvent, and only postCall also receives an ICleanupVersionsResult.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICleanupVersionsListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, ICleanupVersionsEvent event) throws VersionCueException;
    /**
     * This hook may throw VersionCueException, as may preCall.
     */
    void postCall(IProgressMonitor monitor, ICleanupVersionsEvent event, ICleanupVersionsResult result) throws VersionCueException;
}
