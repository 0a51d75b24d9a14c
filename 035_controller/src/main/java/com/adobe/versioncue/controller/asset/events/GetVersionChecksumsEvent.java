/*
 * Carries the parameter of a version-checksum request and announces it to listeners before and
 * after the call by handing a callback to the inherited fire method. Each fire method wraps the
 * matching listener method in an anonymous callback. The post-call one also captures the call's
 * result, which it casts to GetVersionChecksumsResult.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.controller.asset.api.events.IGetVersionChecksumsEvent;
import com.adobe.versioncue.controller.asset.api.events.IGetVersionChecksumsListener;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionChecksumsEvent extends Event implements IGetVersionChecksumsEvent
{
	/**
	 * Set once by the constructor and returned as is by getParameter; listeners read it through
	 * the event.
	 */
	private GetVersionChecksumsParameter parameter;

	public GetVersionChecksumsEvent(String functionName, GetVersionChecksumsParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public GetVersionChecksumsParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		// The callback casts each listener it gets to IGetVersionChecksumsListener, so a listener
		// of another type fails with ClassCastException.
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IGetVersionChecksumsListener)listener).preCall(progress, (IGetVersionChecksumsEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IGetVersionChecksumsListener)listener).postCall(progress, (IGetVersionChecksumsEvent)event, (GetVersionChecksumsResult)result);
			}
		};
		this.fire(method, progress);
	}
	
}
