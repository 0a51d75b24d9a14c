/*
 * Move event: keeps the MoveParameter of a move request and lets listeners observe the request
 * before it runs and the resulting IAsset after it. Each fire method turns the listener call into
 * an IFireMethod callback and passes it to the inherited fire.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IMoveEvent;
import com.adobe.versioncue.controller.asset.api.events.IMoveListener;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;

import org.eclipse.core.runtime.IProgressMonitor;

public class MoveEvent extends Event implements IMoveEvent
{
	private MoveParameter parameter;

	public MoveEvent(String functionName, MoveParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public MoveParameter getParameter()
	{
		return parameter;
	}

	/**
	 * No result exists yet at this point, so the pre-call callback passes only the progress
	 * monitor and this event.
	 */
	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IMoveListener)listener).preCall(progress, (IMoveEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			// Casts the captured result to IAsset; a non-null object of another type throws
			// ClassCastException here.
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IMoveListener)listener).postCall(progress, (IMoveEvent)event, (IAsset)result);
			}
		};
		this.fire(method, progress);
	}
	
}
