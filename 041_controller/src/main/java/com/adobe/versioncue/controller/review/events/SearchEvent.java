/*
 * Carries a search parameter through the inherited event dispatch and notifies search listeners
 * before and after the call. Each fire method wraps the listener callback in an anonymous
 * IFireMethod and hands it, with the monitor, to the inherited fire, so the casts to
 * ISearchListener and ISearchEvent happen inside that callback, once for each listener it is
 * invoked with.
 */
package com.adobe.versioncue.controller.review.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.review.api.events.ISearchEvent;
import com.adobe.versioncue.controller.review.api.events.ISearchListener;
import com.adobe.versioncue.controller.review.api.parameter.SearchParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.review.IReview;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Event for searching reviews.
 */
public class SearchEvent extends Event implements ISearchEvent
    {

    /**
     * Stored exactly as passed, with no null check; getParameter returns this same reference.
     */
    private SearchParameter parameter;

    public SearchEvent( String functionName, SearchParameter parameter )
        {
        super( functionName );

        this.parameter = parameter;
        }

    public SearchParameter getParameter()
        {
        return parameter;
        }

    public void firePreCall( IProgressMonitor monitor ) throws VersionCueException
        {
        IFireMethod fireMethod = new IFireMethod()
            {
                // The cast throws ClassCastException if a listener that is not an ISearchListener
                // reaches this callback.
                public void fire( IEventListener listener, Event event, IProgressMonitor monitor )
                        throws VersionCueException
                    {
                    (( ISearchListener ) listener).preCall( monitor, ( ISearchEvent ) event );
                    }
            };
        fire( fireMethod, monitor );
        }

    /**
     * The result is cast to IReview[] inside the callback, so a non-null result of any other type
     * fails there; a null result passes the cast and reaches listeners as null.
     */
    public void firePostCall( IProgressMonitor monitor, Object result ) throws VersionCueException
        {
        IFireMethod fireMethod = new IFireMethod()
            {
                public void fire( IEventListener listener, Event event, IProgressMonitor monitor )
                        throws VersionCueException
                    {
                    (( ISearchListener ) listener).postCall(
                            monitor,
                            ( ISearchEvent ) event,
                            ( IReview[] ) result );
                    }
            };
        fire( fireMethod, monitor );
        }
    }
