/*
 * Hook pair for make-version-current events; the event argument is named param here, and postCall
 * additionally receives an IVersionIdentity result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IMakeVersionCurrentListener extends IEventListener
{
    public void preCall(IProgressMonitor monitor, IMakeVersionCurrentEvent param) throws VersionCueException;
    /**
     * Unlike most listeners in this package, the result is an IVersionIdentity rather than an
     * IAssetIdentity; either hook may throw VersionCueException.
     */
    public void postCall(IProgressMonitor monitor, IMakeVersionCurrentEvent param, IVersionIdentity result) throws VersionCueException;
}
