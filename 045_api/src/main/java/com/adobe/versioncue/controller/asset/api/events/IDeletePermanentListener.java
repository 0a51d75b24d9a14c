/*
 * Hook pair for permanent deletion; unlike most listeners here, postCall gets no result argument,
 * only the progress monitor and the IDeletePermanentEvent.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeletePermanentListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IDeletePermanentEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IDeletePermanentEvent event) throws VersionCueException;
}
