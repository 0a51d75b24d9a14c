/*
 * Implements IGetVersionPropertiesListener with two empty methods, so subclasses can react to only
 * preCall or only postCall; these defaults ignore both the monitor and the IVersionProperty array
 * result.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionProperty;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetVersionPropertiesListenerAdapter implements IGetVersionPropertiesListener {

    public void preCall(IProgressMonitor monitor, IGetVersionPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IGetVersionPropertiesEvent event, IVersionProperty[] result)
            throws VersionCueException {
    }

}
