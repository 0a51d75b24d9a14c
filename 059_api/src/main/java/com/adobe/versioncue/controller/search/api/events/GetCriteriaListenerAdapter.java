package com.adobe.versioncue.controller.search.api.events;

import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for {@link IGetCriteriaListener}s that only allow a selection
 * of event methods to be implemented and do nothing by default.
 */
public class GetCriteriaListenerAdapter
    implements IGetCriteriaListener
{
    /*
     * (non-Javadoc)
     * @see IGetCriteriaListener#postCall(IProgressMonitor, IGetCriteriaEvent, ISearchCriteria[])
     */
    public void postCall(IProgressMonitor monitor, IGetCriteriaEvent event, ISearchCriteria[] result)
        throws VersionCueException
    {
    }


    /*
     * (non-Javadoc)
     * @see IGetCriteriaListener#preCall(IProgressMonitor, IGetCriteriaEvent)
     */
    public void preCall(IProgressMonitor monitor, IGetCriteriaEvent event)
        throws VersionCueException
    {
    }

}
