/*
 * No-op implementation of IRenameGroupListener whose preCall and postCall both do nothing, so a
 * subclass can override just the hook it needs.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class RenameGroupListenerAdapter implements IRenameGroupListener
{
    @Override
    public void postCall( IProgressMonitor monitor, IRenameGroupEvent event )
            throws VersionCueException
    {
    }

    @Override
    public void preCall( IProgressMonitor monitor, IRenameGroupEvent event )
            throws VersionCueException
    {
    }
}
