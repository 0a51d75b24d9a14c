/*
 * No-op implementation of IRetrieveContentListener; unlike the other adapters here it is not
 * abstract, so it can be instantiated directly as a listener that does nothing.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class RetrieveContentListenerAdapter implements IRetrieveContentListener
{
    public void preCall(IProgressMonitor monitor, IRetrieveContentEvent event) throws VersionCueException
    {
    }

    /**
     * Empty body, so an override need not call super.
     */
    public void postCall(IProgressMonitor monitor,
                         IRetrieveContentEvent event, RetrieveContentResult result)
            throws VersionCueException
    {
    }
}
