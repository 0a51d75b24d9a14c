/*
 * Listener pair for a rename-group call; both hooks take the same monitor and event, so postCall
 * receives no result value, unlike ISaveListener.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRenameGroupListener extends IEventListener
{
    void preCall( IProgressMonitor monitor, IRenameGroupEvent event )
            throws VersionCueException;

    void postCall( IProgressMonitor monitor, IRenameGroupEvent event )
            throws VersionCueException;
}
