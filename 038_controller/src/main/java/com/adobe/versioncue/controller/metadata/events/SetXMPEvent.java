/*
 * Carries the parameter of a set-XMP call and gives the inherited fire method an adapter for each
 * phase. Each adapter casts the generic listener and event to ISetXMPListener and ISetXMPEvent,
 * then calls preCall or postCall on the listener.
 */
package com.adobe.versioncue.controller.metadata.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.metadata.api.events.ISetXMPEvent;
import com.adobe.versioncue.controller.metadata.api.events.ISetXMPListener;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetXMPEvent extends Event implements ISetXMPEvent {

	/**
	 * Set once by the constructor and returned unchanged by getParameter, so listeners reach the
	 * call's parameter through the event they receive.
	 */
	private SetXMPParameter parameter;

	public SetXMPEvent(String functionName, SetXMPParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}
	
	public SetXMPParameter getParameter() {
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
			// ISetXMPListener.
			public void fire( IEventListener listener, Event evt, IProgressMonitor mon ) throws VersionCueException
			{		
				((ISetXMPListener)listener).preCall(mon, (ISetXMPEvent)evt);
			}
		};
		fire( fm, monitor);
	}

	/**
	 * fire all listeners of parameter postCall.
	 * @param monitor Monitor to report to.
	 */
	public void firePostCall(IProgressMonitor monitor, final Object result) throws VersionCueException {
		// result is declared final so the anonymous adapter can capture it. It is cast to
		// IVersionIdentity on each listener call, so a result of another type fails with
		// ClassCastException, while null passes the cast.
		IFireMethod fm = new IFireMethod()
		{
			public void fire( IEventListener listener, Event evt, IProgressMonitor mon ) throws VersionCueException
			{		
				((ISetXMPListener)listener).postCall(mon, (ISetXMPEvent)evt, (IVersionIdentity)result);
			}
		};
		fire( fm, monitor);
	}
}
