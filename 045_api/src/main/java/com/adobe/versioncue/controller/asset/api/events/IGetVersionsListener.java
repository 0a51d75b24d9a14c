/*
 * Hook pair for get-versions events: both take a progress monitor and an IGetVersionsEvent, and
 * postCall additionally receives an array of IVersionIdentity results.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetVersionsListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IGetVersionsEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IGetVersionsEvent event, IVersionIdentity[] result) throws VersionCueException;
}
