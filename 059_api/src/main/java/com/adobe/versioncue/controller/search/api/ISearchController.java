package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Search operations of a controller. SearchControllerAdapter makes getResultSetPage optional by
 * throwing a not-supported status, while search and getCriteria stay abstract. A ResultSetPage
 * whose id is ResultSetPage.NO_PAGES has no traversal id. Any other id is what a later
 * getResultSetPage request passes back, together with an index and a size.
 */
public interface ISearchController extends IController
{

    /**
     * Executes a search and returns the version identities that match the given search criteria
     * (SearchParameter).
     * 
     * @param monitor
     *            an IProgressMonitor or null if progress reporting is not desired
     * @param searchParameter
     *            the parameter object of the kind SearchParameter containing the values for the search
     * @return a <code>ResultSetPage</code> containing the matching version identities
     * @throws VersionCueException
     * 
     */
    public ResultSetPage search(IProgressMonitor monitor, SearchParameter searchParameter) throws VersionCueException;

    /**
     * Returns the criteria that are supported by this platform.
     * 
     * @param monitor
     *            an IProgressMonitor or null if progress reporting is not desired
     * @param getCriteriaParameter
     *            the parameter object of the kind GetCriteriaParameter
     * @return an array of ISearchCriteria
     * @throws VersionCueException
     */
    public ISearchCriteria[] getCriteria(IProgressMonitor monitor, GetCriteriaParameter getCriteriaParameter)
        throws VersionCueException;
    
    /**
     * Returns a new <code>ResultSetPage</code> according to the resultSetPageRequestParameter which
     * contains the relevant information.
     * 
     * @param monitor the progress monitor or <code>null</code>.
     * @param resultSetPageRequestParameter the request result set page parameter object.
     * @return a <code>ResultSetPage</code> containing the requested range of results.
     * @throws VersionCueException
     */
    public ResultSetPage getResultSetPage(IProgressMonitor monitor, ResultSetPageRequestParameter resultSetPageRequestParameter) throws VersionCueException;

}
