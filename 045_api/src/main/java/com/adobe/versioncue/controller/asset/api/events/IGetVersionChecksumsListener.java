/*
 * Hook pair for version-checksum requests: both take a progress monitor and an
 * IGetVersionChecksumsEvent, and postCall additionally receives a GetVersionChecksumsResult.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetVersionChecksumsListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IGetVersionChecksumsEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IGetVersionChecksumsEvent event, GetVersionChecksumsResult result) throws VersionCueException;
}
