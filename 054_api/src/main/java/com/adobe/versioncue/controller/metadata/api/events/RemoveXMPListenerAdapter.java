/*
 * Empty defaults for both IRemoveXMPListener callbacks; as in the interface, postCall takes no
 * result, and neither body does anything.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class RemoveXMPListenerAdapter implements IRemoveXMPListener {

    public void preCall(IProgressMonitor monitor, IRemoveXMPEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IRemoveXMPEvent event) throws VersionCueException {
    }
}
