/*
 * Undelete event: carries an UndeleteParameter and publishes preCall and postCall notifications to
 * listeners through the inherited fire. The post-call notification passes the outcome as an
 * IAssetIdentity.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IUndeleteEvent;
import com.adobe.versioncue.controller.asset.api.events.IUndeleteListener;
import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class UndeleteEvent extends Event implements IUndeleteEvent
{
	/**
	 * Assigned only in the constructor and read through getParameter.
	 */
	private UndeleteParameter parameter;
	
	public UndeleteEvent(String functionName, UndeleteParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public UndeleteParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			// Callback invoked by fire with a listener, this event and a progress monitor.
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IUndeleteListener)listener).preCall(progress, (IUndeleteEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	/**
	 * The result is typed Object here and narrowed to IAssetIdentity only inside the callback, so
	 * a wrong type surfaces as ClassCastException when a listener is invoked, not when
	 * firePostCall is entered.
	 */
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IUndeleteListener)listener).postCall(progress, (IUndeleteEvent)event, (IAssetIdentity)result);
			}
		};
		this.fire(method, progress);
	}
}
