/*
 * Wraps a find-group-by-name call as an event that holds the call's parameter and notifies
 * listeners before and after the call. Each fire method builds a callback that casts the listener
 * to IFindGroupByNameListener and the event to IFindGroupByNameEvent, then hands that callback and
 * the monitor to the inherited fire. The post-call path also casts the call's result to IGroup.
 */
package com.adobe.versioncue.controller.internal.user.events;

import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.controller.user.api.events.IFindGroupByNameEvent;
import com.adobe.versioncue.controller.user.api.events.IFindGroupByNameListener;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindGroupByNameEvent extends Event implements IFindGroupByNameEvent {
	
	/**
	 * Set once by the constructor and returned as is by getParameter, with no null check.
	 */
	private final FindGroupByNameParameter parameter;
	
	public FindGroupByNameEvent(final String functionName, final FindGroupByNameParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}

	@Override
	public void firePreCall(final IProgressMonitor monitor) throws VersionCueException {
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IFindGroupByNameListener) listener).preCall(monitor, (IFindGroupByNameEvent) event);
			}
			
		};
		
		fire(method, monitor);
	}

	@Override
	public void firePostCall(final IProgressMonitor monitor, final Object result) throws VersionCueException {
		// The anonymous class may capture result only because the parameter is final; a null
		// result casts to IGroup without error, but any other type throws ClassCastException when
		// the callback runs.
		final IFireMethod method = new IFireMethod() {
			@Override
			public void fire(final IEventListener listener, final Event event, final IProgressMonitor monitor) throws VersionCueException {
				((IFindGroupByNameListener) listener).postCall(monitor, (IFindGroupByNameEvent) event, (IGroup) result);
			}
			
		};
		
		fire(method, monitor);
	}


	@Override
	public FindGroupByNameParameter getParameter() {
		return this.parameter;
	}

}
