/*
 * Gives IAddVersionPropertiesListener no-op defaults for preCall and postCall. Because the class
 * is abstract, it is used only through a subclass, which overrides the callback it cares about and
 * inherits the other.
 */
package com.adobe.versioncue.controller.metadata.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AddVersionPropertiesListenerAdapter implements IAddVersionPropertiesListener {

    public void preCall(IProgressMonitor monitor, IAddVersionPropertiesEvent event) throws VersionCueException {
    }

    public void postCall(IProgressMonitor monitor, IAddVersionPropertiesEvent event, IVersionIdentity result)
            throws VersionCueException {
    }
}
