/*
 * Hook pair for file creation: each method takes a progress monitor and an ICreateFileEvent, and
 * postCall also gets an IAssetIdentity result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICreateFileListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, ICreateFileEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, ICreateFileEvent event, IAssetIdentity result) throws VersionCueException;
}
