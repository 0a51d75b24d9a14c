/*
 * IEventListener with preCall and postCall for reading version properties; both receive a progress
 * monitor and the IGetVersionPropertiesEvent, postCall also receives the IVersionProperty array
 * result, and each may throw VersionCueException.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetVersionPropertiesListener extends IEventListener {

    public void preCall(IProgressMonitor monitor, IGetVersionPropertiesEvent event)
            throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetVersionPropertiesEvent event, IVersionProperty[] result)
            throws VersionCueException;
}
