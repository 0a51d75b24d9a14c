/*
 * Hook pair for get-content events: both take a progress monitor and an IGetContentEvent, and
 * postCall also receives a GetContentResult.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetContentListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IGetContentEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IGetContentEvent event, GetContentResult result) throws VersionCueException;
}
