package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Abstract implementation of {@link ISearchController} implementing not mandatory methods to report
 * a not supported status.
 */
public abstract class SearchControllerAdapter implements ISearchController
{

    /*
     * (non-Javadoc)
     * @see ISearchController#getCriteria(IProgressMonitor, GetCriteriaParameter)
     */
    public abstract ISearchCriteria[] getCriteria(IProgressMonitor monitor, GetCriteriaParameter getCriteriaParameter)
        throws VersionCueException;

    /*
     * (non-Javadoc)
     * @see ISearchController#search(IProgressMonitor, SearchParameter)
     */
    public abstract ResultSetPage search(IProgressMonitor monitor, SearchParameter searchParameter)
        throws VersionCueException;

    /*
     * (non-Javadoc)
     * @see ISearchController#getResultSetPage(IProgressMonitor, ResultSetPageRequestParameter)
     */
    public ResultSetPage getResultSetPage(IProgressMonitor monitor, ResultSetPageRequestParameter resultSetPageRequestParameter) throws VersionCueException {
        // Paging is optional. This default always fails with a not-supported status, so callers
        // must expect the exception unless a subclass overrides the method.
        throw new VersionCueException(createNotSupportedStatus(resultSetPageRequestParameter, "getResultSetPage"));
    }

    /**
     * Create a not supported status.
     * 
     * @param parameter
     *            the parameter used for the request.
     * @param operationId
     *            the operation id.
     * @return IStatus a not supported status
     * @throws VersionCueException
     */
    private IStatus createNotSupportedStatus(IControllerParameter parameter, String operationId)
        throws VersionCueException
    {
        // The parameter must be non-null. Its getNamespaces supplies the namespaces reported in
        // the status. For a ResultSetPageRequestParameter this dereferences the project identity,
        // so a null identity throws NullPointerException before any status is built.
        return ControllerCore.getInstance().createNotSupportedStatus(parameter.getNamespaces(), operationId);
    }

}
