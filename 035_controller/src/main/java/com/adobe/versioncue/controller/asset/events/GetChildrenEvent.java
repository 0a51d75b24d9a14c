package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IGetChildrenEvent;
import com.adobe.versioncue.controller.asset.api.events.IGetChildrenListener;
import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 *
 * <p> 
 * Implements interface  {@link IGetChildrenEvent} and used by publisher to notify
 * the subscribers.
 * </p>
 * 
 */
public class GetChildrenEvent  extends Event implements IGetChildrenEvent {

	/**
	 * Stored as passed in and returned by getParameter, so every listener sees this same parameter
	 * object.
	 */
	private GetChildrenParameter parameter;
	
	/**
	 * C'tor.
	 * 
	 * @param functionName - Internal name of the function. Could be used as a key in a
	 * map.
	 * @param parameter - The {@link GetChildrenParameter} of this event.
	 */
    public GetChildrenEvent(String functionName, GetChildrenParameter parameter) {
        super(functionName);
        this.parameter = parameter;
    }

    /**
     * Returns the {@link GetChildrenParameter} of this event.
     * 
     * @return {@link GetChildrenParameter}.
     */
    public GetChildrenParameter getParameter() {
        return this.parameter;
    }

    
    /**
	 * Calls {@link IGetChildrenListener#preCall(IProgressMonitor, IGetChildrenEvent)} on all
	 * listeners.
	 * 
	 * @throws VersionCueException
	 */
    public void firePreCall(IProgressMonitor progressMonitor) throws VersionCueException {
        IFireMethod method;
        // Adapts the generic dispatch in fire to the typed preCall. The casts throw
        // ClassCastException for a listener that is not an IGetChildrenListener.
        method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                        throws VersionCueException {
                ((IGetChildrenListener) listener).preCall(monitor, (IGetChildrenEvent) event);
            }
        };
        fire(method, progressMonitor);
       
    }

    /**
     * Calls {@link IGetChildrenListener#postCall(IProgressMonitor, IGetChildrenEvent, Iterator)}
     * on all Listeners.
     * 
     */
    public void firePostCall(IProgressMonitor progressMonitor, final Object result) throws VersionCueException{
        IFireMethod method;
       
        // Each listener call receives the same Iterator reference captured here. Elements one
        // listener consumes are therefore gone for any listener called after it.
        method = new IFireMethod() {
            public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
                    throws VersionCueException {
                ((IGetChildrenListener) listener).postCall(monitor,
                        (IGetChildrenEvent) event, (Iterator) result);
            }
        };
        fire(method, progressMonitor);
    
    }
}
