/*
 * Abstract no-op base for IMoveListener: both hooks have empty bodies and throw nothing, so
 * subclasses override only what they need.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class MoveListenerAdapter implements IMoveListener 
{
    public void preCall(IProgressMonitor monitor, IMoveEvent event) throws VersionCueException 
    {
    }
    
    public void postCall(IProgressMonitor monitor, IMoveEvent event, IAssetIdentity result) throws VersionCueException 
    {
    }
}
