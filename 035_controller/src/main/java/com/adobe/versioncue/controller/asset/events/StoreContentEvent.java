/*
 * Store-content event holding a StoreContentParameter, fired to listeners around the store
 * operation. firePreCall passes only the event, while firePostCall also forwards the operation's
 * result, cast to StoreContentResult. In both, the listener method is wrapped in an anonymous
 * IFireMethod and run through the inherited fire with the given progress monitor.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.events.IStoreContentEvent;
import com.adobe.versioncue.controller.asset.api.events.IStoreContentListener;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class StoreContentEvent extends Event implements IStoreContentEvent
{
	private StoreContentParameter parameter;

	public StoreContentEvent(String functionName, StoreContentParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	/**
	 * Returns the same reference stored by the constructor.
	 */
	public StoreContentParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			// The event reaching the callback is cast to IStoreContentEvent, the interface this
			// class implements, so listeners see the typed getParameter.
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IStoreContentListener)listener).preCall(progress, (IStoreContentEvent)event);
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
				((IStoreContentListener)listener).postCall(progress, (IStoreContentEvent)event, (StoreContentResult)result);
			}
		};
		this.fire(method, progress);
	}
	
}
