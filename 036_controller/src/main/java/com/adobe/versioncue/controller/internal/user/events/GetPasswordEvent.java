/*
 * Wraps a get-password call as an event that holds the call's parameter and tells listeners before
 * and after the call runs. Both fire methods build a callback that casts the listener to
 * IGetPasswordListener and the event to IGetPasswordEvent, then pass it with the monitor to the
 * inherited fire. After the call, the result is handed on as a String.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IGetPasswordEvent;
import com.adobe.versioncue.controller.user.api.events.IGetPasswordListener;
import com.adobe.versioncue.controller.user.api.parameter.GetPasswordParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPasswordEvent extends Event implements IGetPasswordEvent {
	
	/**
	 * Fixed at construction and exposed through getParameter.
	 */
	private final GetPasswordParameter parameter;
	
	public GetPasswordEvent(final String functionName, final GetPasswordParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}

	@Override
	public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IGetPasswordListener) listener).preCall(monitor, (IGetPasswordEvent) event);
			}
			
		};
		
		fire(method, monitor);
	}

	@Override
	public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
		// The cast to String happens inside the callback, so a non-String result fails there; null
		// passes through unchanged.
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IGetPasswordListener) listener).postCall(monitor, (IGetPasswordEvent) event, (String) result);
			}
			
		};
		
		fire(method, monitor);
	}

	@Override
	public GetPasswordParameter getParameter() {
		return this.parameter;
	}

}
