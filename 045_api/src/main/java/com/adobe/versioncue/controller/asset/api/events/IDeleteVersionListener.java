/*
 * Hook pair for version deletion; both methods take just a progress monitor and an
 * IDeleteVersionEvent, with no result argument in postCall.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDeleteVersionListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IDeleteVersionEvent event) throws VersionCueException;
    /**
     * Either hook may throw VersionCueException.
     */
    void postCall(IProgressMonitor monitor, IDeleteVersionEvent event) throws VersionCueException;
}
