/*
 * Unlock event: stores the UnlockParameter of an unlock request and notifies listeners before the
 * request and after it, passing the resulting IAssetIdentity in the latter case. Notification goes
 * through the inherited fire, which receives an anonymous IFireMethod that casts the listener to
 * IUnlockListener.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IUnlockEvent;
import com.adobe.versioncue.controller.asset.api.events.IUnlockListener;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class UnlockEvent extends Event implements IUnlockEvent
{
	private UnlockParameter parameter;
	
	/**
	 * Passes the function name to the Event superclass and keeps the parameter for getParameter.
	 */
	public UnlockEvent(String functionName, UnlockParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public UnlockParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IUnlockListener)listener).preCall(progress, (IUnlockEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	/**
	 * Post-call notification; result must be an IAssetIdentity or null, or the cast in the
	 * callback throws ClassCastException.
	 */
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IUnlockListener)listener).postCall(progress, (IUnlockEvent)event, (IAssetIdentity)result);
			}
		};
		this.fire(method, progress);
	}
	
}
