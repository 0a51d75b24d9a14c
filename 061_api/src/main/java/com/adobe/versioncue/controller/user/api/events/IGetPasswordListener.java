/*
 * Listener pair for a get-password call: preCall gets the monitor and event, postCall additionally
 * gets the password String, and both may throw VersionCueException.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetPasswordListener extends IEventListener {
    void preCall( IProgressMonitor monitor, IGetPasswordEvent event )
            throws VersionCueException;

    void postCall( IProgressMonitor monitor,
            IGetPasswordEvent event, String password )
            throws VersionCueException;
}
