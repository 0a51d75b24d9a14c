/*
 * Wraps a search request as an event holding the function name and SearchParameter, and notifies
 * listeners around the call. firePreCall and firePostCall each wrap the listener call in an
 * anonymous IFireMethod that casts the generic listener and event back to ISearchListener and
 * ISearchEvent. Each then passes that callback, with the monitor, to the inherited fire. The
 * post-call result arrives as Object and is cast to an IVersionIdentity array for the listeners.
 */
package com.adobe.versioncue.controller.internal.search.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.search.api.events.ISearchEvent;
import com.adobe.versioncue.controller.search.api.events.ISearchListener;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is the default implementation of the {@link ISearchEvent} interface.
 */
public class SearchEvent extends Event implements ISearchEvent
{
    /**
     * Assigned only in the constructor and returned unchanged by getParameter; a null parameter is
     * accepted.
     */
    private SearchParameter parameter;

    /**
     * Create a search event.
     * 
     * @param functionName The name of the search function that is called. Must never be <code>null</code>.
     * @param parameter The search parameter object.
     */
    public SearchEvent(String functionName, SearchParameter parameter)
    {
        super(functionName);

        this.parameter = parameter;
    }

    /*
     * (non-Javadoc) 
     * @see com.adobe.versioncue.controller.search.api.events.ISearchEvent#getParameter()
     */
    public SearchParameter getParameter()
    {
        return parameter;
    }

    /*
     * (non-Javadoc) 
     * @see com.adobe.versioncue.controller.search.api.events.ISearchEvent#firePreCall(org.eclipse.core.runtime.IProgressMonitor
     * )
     */
    public void firePreCall( IProgressMonitor monitor ) throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // Casting here means a listener of another type throws ClassCastException on the
            // pre-call notification.
            public void fire( IEventListener listener, Event req, IProgressMonitor m ) throws VersionCueException
            {
                ( ( ISearchListener ) listener ).preCall( m, ( ISearchEvent ) req );
            }
        };
        fire( method, monitor );
    }

    /*
     * (non-Javadoc) 
     * @see com.adobe.versioncue.controller.search.api.events.ISearchEvent#firePostCall(org.eclipse.core.runtime.IProgressMonitor
     * , java.lang.Object)
     */
    public void firePostCall( IProgressMonitor monitor, Object versions ) throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // versions must be null or an IVersionIdentity array; anything else throws
            // ClassCastException when this callback runs, not when firePostCall is called.
            public void fire( IEventListener listener, Event req, IProgressMonitor m ) throws VersionCueException
            {
                ( ( ISearchListener ) listener ).postCall( m, ( ISearchEvent ) req, ( IVersionIdentity [] ) versions );
            }
        };
        fire( method, monitor );
    }
}
