/*
 * Carries the parameter of a set-thumbnails call and gives the inherited fire method an adapter
 * for each phase. Each adapter casts the generic listener and event to ISetThumbnailsListener and
 * ISetThumbnailsEvent, then calls preCall or postCall on the listener.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.ISetThumbnailsEvent;
import com.adobe.versioncue.controller.metadata.api.events.ISetThumbnailsListener;
import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetThumbnailsEvent extends Event implements ISetThumbnailsEvent {

	/**
	 * Set once by the constructor and handed back unchanged by getParameter, so listeners reading
	 * it through the event see this same object.
	 */
	private SetThumbnailsParameter parameter;

	public SetThumbnailsEvent(String functionName, SetThumbnailsParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}
	
	public SetThumbnailsParameter getParameter() {
		return parameter;
	}
	
	
	/**
	 * Fire all listeners parameter preCall.
	 * @param monitor Monitor to report to.
	 */
	public void firePreCall(IProgressMonitor monitor) throws VersionCueException {
		IFireMethod fm = new IFireMethod()
		{
			// These casts throw ClassCastException if fire passes in a listener that is not an
			// ISetThumbnailsListener.
			public void fire( IEventListener listener, Event evt, IProgressMonitor mon ) throws VersionCueException
			{		
				((ISetThumbnailsListener)listener).preCall(mon, (ISetThumbnailsEvent)evt);
			}
		};
		fire( fm, monitor);
	}

	/**
	 * fire all listeners of parameter postCall.
	 * @param monitor Monitor to report to.
	 */
	public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
		// result is declared final so the anonymous adapter can capture it. It is cast to IVersion
		// on each listener call, so a result of another type fails with ClassCastException, while
		// null passes the cast.
		IFireMethod fm = new IFireMethod()
		{
			public void fire( IEventListener listener, Event evt, IProgressMonitor mon ) throws VersionCueException
			{		
				((ISetThumbnailsListener)listener).postCall(mon, (ISetThumbnailsEvent)evt, (IVersion)result);
			}
		};
		fire( fm, monitor);
	}
}
