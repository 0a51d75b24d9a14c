/*
 * Abstract no-op base for IStoreContentListener: both hooks have empty bodies and throw nothing,
 * letting subclasses override just one.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class StoreContentListenerAdapter implements IStoreContentListener 
{
    public void preCall(IProgressMonitor monitor, IStoreContentEvent event) throws VersionCueException 
    {
    }

    public void postCall(IProgressMonitor monitor, IStoreContentEvent event, StoreContentResult result) throws VersionCueException 
    {
    }
}
