/*
 * Abstract no-op base for IMakeVersionCurrentListener.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class MakeVersionCurrentListenerAdapter implements IMakeVersionCurrentListener
{

    /**
     * Empty body: ignores the monitor and event and throws nothing.
     */
    public void preCall(IProgressMonitor monitor, IMakeVersionCurrentEvent param) throws VersionCueException
    {
    }

    /**
     * Empty as well, so subclasses that care only about the IVersionIdentity result override this
     * hook alone.
     */
    public void postCall(IProgressMonitor monitor,
                         IMakeVersionCurrentEvent param,
                         IVersionIdentity result)
        throws VersionCueException
    {
    }

}
