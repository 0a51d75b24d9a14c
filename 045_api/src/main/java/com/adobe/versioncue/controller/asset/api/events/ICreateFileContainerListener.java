/*
 * Listener for file-container creation: preCall takes a progress monitor and an
 * ICreateFileContainerEvent, and postCall takes the same pair plus an IAssetIdentity result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICreateFileContainerListener extends IEventListener
{
    public void preCall(IProgressMonitor monitor,
                        ICreateFileContainerEvent event)
        throws VersionCueException;
    /**
     * Differs from preCall only by the extra IAssetIdentity parameter; both declare
     * VersionCueException, so an implementation may fail either hook.
     */
    public void postCall(IProgressMonitor monitor,
                         ICreateFileContainerEvent event,
                         IAssetIdentity result)
        throws VersionCueException;
}
