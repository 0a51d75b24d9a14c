/*
 * Wraps a save-group call as an event that holds its parameter and notifies listeners around the
 * call. Both fire methods create a callback that casts the listener to ISaveGroupListener and the
 * event to ISaveGroupEvent, then pass it with the monitor to the inherited fire. Listeners receive
 * no result after the call.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.ISaveGroupEvent;
import com.adobe.versioncue.controller.user.api.events.ISaveGroupListener;
import com.adobe.versioncue.controller.user.api.parameter.SaveGroupParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveGroupEvent extends Event implements ISaveGroupEvent {
	
	private final SaveGroupParameter parameter;
	
	public SaveGroupEvent(final String functionName, final SaveGroupParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}

	public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((ISaveGroupListener) listener).preCall(monitor, (ISaveGroupEvent) event);
			}
		};
		
		fire(method, monitor);
	}

	/**
	 * The result parameter is ignored, so postCall sees only the monitor and the event.
	 */
	public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((ISaveGroupListener) listener).postCall(monitor, (ISaveGroupEvent) event);
			}
		};
		
		fire(method, monitor);
	}

	public SaveGroupParameter getParameter() {
		return this.parameter;
	}

}
