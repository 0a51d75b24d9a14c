/*
 * Abstract no-op base for ILockListener: both hooks have empty bodies and throw nothing, so a
 * subclass overrides only the hook it needs.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class LockListenerAdapter implements ILockListener
{

    public void preCall(IProgressMonitor monitor, ILockEvent event)
            throws VersionCueException 
    {
    }

    public void postCall(IProgressMonitor monitor, ILockEvent event, ILock result)
            throws VersionCueException 
    {
    }

}
