/*
 * Entry points of the search controller: each request creates a fresh GetCriteriaCall or
 * SearchCall, runs it with execute and casts its result. Cancellation is rethrown untouched. Every
 * other VersionCueException goes through handleException, and since every branch there produces a
 * SearchException, the casts at the throw sites hold.
 */
package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.SearchControllerAdapter;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The implementation of {@link SearchControllerAdapter}.<br> 
 */
public final class SearchController extends SearchControllerAdapter
{

    /**
     * @see ISearchController#getCriteria(IProgressMonitor, GetCriteriaParameter)
     */
    public ISearchCriteria[] getCriteria(IProgressMonitor monitor, GetCriteriaParameter parameter)
    throws VersionCueException
    {
        assert parameter != null : "parameter != null";

        try
        {
            GetCriteriaCall call = new GetCriteriaCall();
            // The cast relies on the call's postcondition, which checks for an ISearchCriteria
            // array.
            return (ISearchCriteria[]) call.execute(monitor, parameter);
        }
        catch (OperationCanceledException oce)
        {
            // Cancellation is rethrown as is and is never wrapped into a SearchException.
            throw oce;
        }
        catch (VersionCueException vce)
        {
            throw (SearchException) handleException(vce);
        }
    }

    /**
     * @see ISearchController#search(IProgressMonitor, SearchParameter)
     */
    public ResultSetPage search(IProgressMonitor progressMonitor, SearchParameter parameter)
    throws OperationCanceledException, SearchException
    {
        assert parameter != null : "parameter != null";

        try
        {
            SearchCall call = new SearchCall();
            IVersionIdentity[] identities = (IVersionIdentity[]) call.execute(progressMonitor, parameter);
            // All matching identities are wrapped in a single page; no paging happens here.
            return new ResultSetPage(identities);
        }
        catch (OperationCanceledException oce)
        {
            throw oce;
        }
        catch (VersionCueException vce)
        {
            throw (SearchException) handleException(vce);
        }
    }

    /**
     * A SearchException is returned as is, and an InvocationTargetException is unwrapped to its
     * cause and handled again. Any other VersionCueException gets a composite system-error status
     * that holds its own status. Any other throwable gets an ERROR status that keeps it as cause.
     */
    private VersionCueException handleException(Throwable t)
    {
        assert t != null : "t != null";

        if (t instanceof SearchException) 
        {
            return (SearchException)t;
        }

        if (t instanceof InvocationTargetException) 
        {
            return handleException(((InvocationTargetException)t).getCause());
        }

        // The message is looked up only after the two pass-through cases, so those never touch
        // localization; it uses the current context's locale.
        String msg = SearchPlugin.getInstance().getLocMessage(
                        Context.currentContext().getLocale(),
                        "com.adobe.versioncue.controller.search.system_error");
        if (t instanceof VersionCueException)
        {
            CompositeStatus status = new CompositeStatus(
                    "com.adobe.versioncue.controller.search",
                    IMessageCodes.SystemError.CODE,
                    msg);
            status.add(((VersionCueException)t).getStatus());
            return new SearchException(status);
        }
        
        Status status = new Status("com.adobe.versioncue.controller.search",
                IStatus.ERROR, IMessageCodes.SystemError.CODE,
                msg, t 
                );
        return new SearchException(status);
    }

}
