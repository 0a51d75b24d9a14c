/*
 * No-op base for IGetXMPListener: both callbacks do nothing, including postCall, whose result is a
 * raw byte array rather than a model object.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetXMPListenerAdapter implements IGetXMPListener {

    public void preCall(IProgressMonitor monitor, IGetXMPEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IGetXMPEvent event, byte[] result) throws VersionCueException {
    }
}
