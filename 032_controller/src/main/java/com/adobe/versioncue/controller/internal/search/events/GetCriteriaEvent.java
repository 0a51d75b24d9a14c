/*
 * Wraps a getCriteria request as an event that carries the function name and the
 * GetCriteriaParameter, and lets callers notify listeners before and after the call. Each fire
 * method builds an anonymous IFireMethod that casts the generic listener and event back to their
 * getCriteria types. It then hands that callback, together with the monitor, to the inherited
 * fire. The post-call variant also captures the result, typed as Object, and casts it to an
 * ISearchCriteria array for the listeners.
 */
package com.adobe.versioncue.controller.internal.search.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.events.IGetCriteriaEvent;
import com.adobe.versioncue.controller.search.api.events.IGetCriteriaListener;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation of the {@link IGetCriteriaEvent} interface.
 */
public class GetCriteriaEvent extends Event implements IGetCriteriaEvent
{
    /**
     * Assigned only in the constructor and afterwards just returned by getParameter; the
     * constructor accepts null.
     */
    private GetCriteriaParameter parameter;

    /**
     * Event for getCriteria requests.
     * 
     * @param functionName The name of the searchable function that is called. Must never be <code>null</code>.
     * @param parameter The {@link GetCriteriaParameter} object.
     */
    public GetCriteriaEvent(String functionName, GetCriteriaParameter parameter)
    {
        super(functionName);

        this.parameter = parameter;
    }

    /*
     * (non-Javadoc) 
     * 
     * @see com.adobe.versioncue.controller.search.api.events.IGetCriteriaEvent#getParameter()
     */
    public GetCriteriaParameter getParameter()
    {
        return parameter;
    }

    /*
     * (non-Javadoc) 
     * 
     * @see com.adobe.versioncue.controller.search.api.events.IGetCriteriaEvent#firePreCall(org.eclipse.core.runtime.IProgressMonitor
     *      )
     */
    public void firePreCall( IProgressMonitor monitor ) throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // A listener that is not an IGetCriteriaListener makes this cast throw
            // ClassCastException during the pre-call notification.
            public void fire( IEventListener listener, Event req, IProgressMonitor m ) throws VersionCueException
            {
                ( ( IGetCriteriaListener ) listener ).preCall( m, ( IGetCriteriaEvent ) req );
            }
        };
        fire( method, monitor );
    }

    /*
     * (non-Javadoc) 
     * 
     * @see com.adobe.versioncue.controller.search.api.events.IGetCriteriaEvent#firePostCall(org.eclipse.core.runtime.IProgressMonitor
     *      , java.lang.Object)
     */
    public void firePostCall( IProgressMonitor monitor, Object criteriaArray ) throws VersionCueException
    {
        IFireMethod method = new IFireMethod()
        {
            // criteriaArray must be null or an ISearchCriteria array; any other type fails the
            // cast only when this callback runs, not when firePostCall is entered.
            public void fire( IEventListener listener, Event req, IProgressMonitor m ) throws VersionCueException
            {
                ( ( IGetCriteriaListener ) listener ).postCall( m, ( IGetCriteriaEvent ) req,
                        ( ISearchCriteria [] ) criteriaArray );
            }
        };
        fire( method, monitor );
    }
}
