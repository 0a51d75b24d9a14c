/*
 * Listener with two callbacks for a search request: preCall takes the event, and postCall also
 * takes an IVersionIdentity array rather than a ResultSetPage. SearchListenerAdapter stubs both.
 */
package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ISearchListener extends IEventListener
{
    public void preCall(IProgressMonitor monitor, ISearchEvent event) throws VersionCueException;
    
    public void postCall(IProgressMonitor monitor, ISearchEvent event, IVersionIdentity[] result) throws VersionCueException;
}
