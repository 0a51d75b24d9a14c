/*
 * Listener contract around a find-group-by-name call, extending IEventListener with a preCall and
 * a postCall hook that each take a progress monitor and the event.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IFindGroupByNameListener extends IEventListener
{
    void preCall( IProgressMonitor monitor, IFindGroupByNameEvent event )
            throws VersionCueException;

    /**
     * Unlike preCall, this also receives the IGroup the call produced; it may throw
     * VersionCueException.
     */
    void postCall( IProgressMonitor monitor,
            IFindGroupByNameEvent event,
            IGroup returnValue ) throws VersionCueException;
}
