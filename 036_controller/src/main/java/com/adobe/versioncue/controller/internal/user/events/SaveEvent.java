/*
 * Turns a save call into an event that holds its parameter and notifies listeners before and after
 * the call. Each fire method makes a callback that casts the listener to ISaveListener and the
 * event to ISaveEvent. It then passes that callback and the monitor to the inherited fire. After
 * the call, listeners also get the result, cast to IUser.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.ISaveEvent;
import com.adobe.versioncue.controller.user.api.events.ISaveListener;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveEvent extends Event implements ISaveEvent {
	
	/**
	 * Set once in the constructor; getParameter returns this same reference.
	 */
	private final SaveParameter parameter;

	public SaveEvent(final String functionName, final SaveParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}

	@Override
	public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((ISaveListener) listener).preCall(monitor, (ISaveEvent) event);
			}
		};
		
		fire(method, monitor);
	}

	@Override
	public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
		// The callback captures the final result and casts it to IUser; null is allowed, while
		// another type throws ClassCastException.
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((ISaveListener) listener).postCall(monitor, (ISaveEvent) event, (IUser) result);
			}
		};
		
		fire(method, monitor);
	}

	@Override
	public SaveParameter getParameter() {
		return this.parameter;
	}

}
