/*
 * Hook pair for retrieve-content events: both take a progress monitor and an
 * IRetrieveContentEvent, and postCall additionally receives a RetrieveContentResult.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRetrieveContentListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IRetrieveContentEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IRetrieveContentEvent event, RetrieveContentResult result) throws VersionCueException;
}
