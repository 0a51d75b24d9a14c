/*
 * Listener with two callbacks for a getCriteria request: preCall takes the event, and postCall
 * also takes an ISearchCriteria array. GetCriteriaListenerAdapter implements both as no-ops.
 */
package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetCriteriaListener extends IEventListener
{
    public void preCall(IProgressMonitor monitor, IGetCriteriaEvent event) throws VersionCueException;

    public void postCall(IProgressMonitor monitor, IGetCriteriaEvent event, ISearchCriteria[] result)
        throws VersionCueException;
}
