/*
 * Wraps a get-versions request parameter in an event and notifies listeners of it at two points,
 * before and after the call. Both notifications build an anonymous callback and pass it, with the
 * progress monitor, to the inherited fire. Only the post-call callback carries a result.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IGetVersionsEvent;
import com.adobe.versioncue.controller.asset.api.events.IGetVersionsListener;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionsEvent extends Event implements IGetVersionsEvent
{
	private GetVersionsParameter parameter;

	public GetVersionsEvent(String functionName, GetVersionsParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public GetVersionsParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IGetVersionsListener)listener).preCall(progress, (IGetVersionsEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	/**
	 * The result is declared Object and cast to IVersion[] inside the callback; a null passes the
	 * cast, while any other type throws ClassCastException when the callback runs.
	 */
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IGetVersionsListener)listener).postCall(progress, (IGetVersionsEvent)event, (IVersion[])result);
			}
		};
		this.fire(method, progress);
	}
	
}
