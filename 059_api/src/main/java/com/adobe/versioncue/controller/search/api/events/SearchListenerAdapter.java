package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for {@link ISearchListener}s that only allow a selection
 * of event methods to be implemented and do nothing by default.
 */
public class SearchListenerAdapter
    implements ISearchListener
{
    /*
     * (non-Javadoc)
     * @see ISearchListener#postCall(IProgressMonitor, ISearchEvent, IVersionIdentity[])
     */
    public void postCall(IProgressMonitor monitor, ISearchEvent event, IVersionIdentity[] result)
        throws VersionCueException
    {
    }


    /*
     * (non-Javadoc)
     * @see ISearchListener#preCall(IProgressMonitor, ISearchEvent)
     */
    public void preCall(IProgressMonitor monitor, ISearchEvent event)
        throws VersionCueException
    {
    }
}
