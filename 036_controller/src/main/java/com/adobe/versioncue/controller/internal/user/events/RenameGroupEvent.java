/*
 * Wraps a rename-group call as an event that carries its parameter and notifies listeners around
 * the call. Each fire method wraps one listener method in a callback that casts the listener to
 * IRenameGroupListener and the event to IRenameGroupEvent. It then passes the callback and monitor
 * to the inherited fire. Unlike the find and save events, no result reaches listeners.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IRenameGroupEvent;
import com.adobe.versioncue.controller.user.api.events.IRenameGroupListener;
import com.adobe.versioncue.controller.user.api.parameter.RenameGroupParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class RenameGroupEvent extends Event implements IRenameGroupEvent {
	
	private final RenameGroupParameter parameter;
	
	public RenameGroupEvent(final String functionName, final RenameGroupParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}

	public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IRenameGroupListener) listener).preCall(monitor, (IRenameGroupEvent) event);
			}
		};
		
		fire(method, monitor);
	}

	/**
	 * The result argument goes unused: postCall gets only the monitor and the event, so any value
	 * returned by the rename is not passed on.
	 */
	public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IRenameGroupListener) listener).postCall(monitor, (IRenameGroupEvent) event);
			}
		};
		
		fire(method, monitor);
	}

	public RenameGroupParameter getParameter() {
		return this.parameter;
	}

}
