/*
 * Listener pair for a group save call; preCall and postCall take identical arguments, so postCall
 * gets no saved group back, and either may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISaveGroupListener extends IEventListener
{
    void preCall( IProgressMonitor monitor, ISaveGroupEvent event )
            throws VersionCueException;

    void postCall( IProgressMonitor monitor, ISaveGroupEvent event )
            throws VersionCueException;
}
