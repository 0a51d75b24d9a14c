/*
 * Hook pair for store-content events: both take a progress monitor and an IStoreContentEvent, and
 * postCall additionally receives a StoreContentResult.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IStoreContentListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IStoreContentEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IStoreContentEvent event, StoreContentResult result) throws VersionCueException;
}
