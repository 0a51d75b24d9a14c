/*
 * Callback pair for XMP retrieval: preCall gets the monitor and the IGetXMPEvent, postCall also
 * gets the result as a byte array, and both may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetXMPListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IGetXMPEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetXMPEvent event, byte[] result)
            throws VersionCueException;
}
