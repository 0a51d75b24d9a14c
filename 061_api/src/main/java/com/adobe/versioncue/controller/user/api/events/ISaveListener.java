/*
 * Listener pair for a user save call: preCall takes the monitor and event, while postCall
 * additionally takes the IUser the call returned; both may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISaveListener extends IEventListener
{
    void preCall( IProgressMonitor monitor, ISaveEvent event )
            throws VersionCueException;

    void postCall( IProgressMonitor monitor, ISaveEvent event, IUser returnValue )
            throws VersionCueException;
}
