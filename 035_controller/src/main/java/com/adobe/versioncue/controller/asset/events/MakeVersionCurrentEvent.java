/*
 * Event for making a version current, carrying a MakeVersionCurrentParameter. firePreCall and
 * firePostCall each adapt a listener method to the generic IFireMethod callback and let the
 * inherited fire drive it with the caller's progress monitor. After the call, the outcome is
 * handed to listeners as an IVersionIdentity.
 */
package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.IMakeVersionCurrentEvent;
import com.adobe.versioncue.controller.asset.api.events.IMakeVersionCurrentListener;
import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public class MakeVersionCurrentEvent extends Event implements IMakeVersionCurrentEvent
{
	private MakeVersionCurrentParameter parameter;

	/**
	 * The function name goes to the Event superclass; the parameter is kept here unchanged and may
	 * be null, since nothing checks it.
	 */
	public MakeVersionCurrentEvent(String functionName, MakeVersionCurrentParameter parameter)
	{
		super(functionName);
		this.parameter = parameter;
	}
	
	public MakeVersionCurrentParameter getParameter()
	{
		return parameter;
	}

	public void firePreCall(IProgressMonitor progress) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IMakeVersionCurrentListener)listener).preCall(progress, (IMakeVersionCurrentEvent)event);
			}
		};
		this.fire(method, progress);
	}
	
	public void firePostCall(IProgressMonitor progress, final Object result) throws VersionCueException
	{
		Event.IFireMethod method = new IFireMethod()
		{
			// Listener and event are cast to the make-version-current types before postCall is
			// invoked.
			public void fire(IEventListener listener, Event event, IProgressMonitor progress) throws VersionCueException
			{
				((IMakeVersionCurrentListener)listener).postCall(progress, (IMakeVersionCurrentEvent)event, (IVersionIdentity)result);
			}
		};
		this.fire(method, progress);
	}
	
}
