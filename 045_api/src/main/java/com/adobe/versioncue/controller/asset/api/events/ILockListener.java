/*
 * Hook pair for lock events: both take a progress monitor and an ILockEvent, and postCall
 * additionally receives an ILock result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ILockListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, ILockEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, ILockEvent event, ILock result) throws VersionCueException;
}
