/*
 * Lock event: holds the LockParameter given at construction and relays a preCall and a postCall
 * notification through the inherited fire mechanism. The callback built in each fire method
 * downcasts both the listener and the event, the latter to ILockEvent, which this class
 * implements.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.ILockEvent;
import com.adobe.versioncue.controller.asset.api.events.ILockListener;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

public class LockEvent extends Event implements ILockEvent
{
	private LockParameter parameter;

	public LockEvent(String functionName, LockParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public LockParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			// The progress argument here is the one fire passes in, which shadows the outer
			// parameter of firePreCall.
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((ILockListener)listener).preCall(progress, (ILockEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	/**
	 * result is final so the anonymous callback can capture it; it is cast to ILock only when the
	 * callback is invoked.
	 */
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((ILockListener)listener).postCall(progress, (ILockEvent)event, (ILock)result);
			}
		};
		this.fire(method, progress);
	}
	
}
