/*
 * No-op implementation of ISaveListener: both hooks have empty bodies and ignore their arguments,
 * including the IUser result, so a subclass overrides only the hook it cares about.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveListenerAdapter implements ISaveListener
{
    @Override
    public void postCall( IProgressMonitor monitor, ISaveEvent event,
            IUser returnValue ) throws VersionCueException
    {
    }

    @Override
    public void preCall( IProgressMonitor monitor, ISaveEvent event )
            throws VersionCueException
    {
    }
}
