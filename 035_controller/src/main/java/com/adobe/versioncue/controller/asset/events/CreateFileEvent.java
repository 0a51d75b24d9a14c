package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.events.ICreateFileEvent;
import com.adobe.versioncue.controller.asset.api.events.ICreateFileListener;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * <p>
 * Implements interface {@link ICreateFileEvent} and used by publisher to notify
 * the subscribers.
 * </p>
 * 
 * 
 */
public class CreateFileEvent extends Event implements
		ICreateFileEvent
{
	/**
	 * Stored as passed in and returned by getParameter, so every listener sees this same parameter
	 * object.
	 */
	private CreateFileParameter parameter;

	/**
	 * C'tor.
	 * 
	 * @param functionName
	 *            - Internal name of the function. Could be used as a key in a
	 *            map.
	 * @param parameter
	 *            - The {@link CreateFileParameter} of this event.
	 */
	public CreateFileEvent(String functionName, CreateFileParameter parameter)
	{
		super(functionName);
		
		this.parameter = parameter;
	}

	
	/**
	 * Returns the {@link CreateFileParameter} of this event.
	 * 
	 * @return {@link CreateFileParameter}.
	 */
	public CreateFileParameter getParameter()
	{
		return parameter;
	}

	
	/**
	 * Calls {@link ICreateFileListener#preCall(IProgressMonitor, ICreateFileEvent)} on all
	 * listeners.
	 * 
	 * @throws VersionCueException
	 */
	@Override
	public void firePreCall(IProgressMonitor monitor) throws VersionCueException
	{
		// Adapts the generic dispatch in fire to the typed preCall. A registered listener that is
		// not an ICreateFileListener makes the cast throw ClassCastException.
		IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event,
					IProgressMonitor monitor) throws VersionCueException
			{
				((ICreateFileListener) listener).preCall(monitor, (ICreateFileEvent) event);
			}
		};
		fire(method, monitor);
	}

	
	/**
	 * Calls {@link ICreateFileListener#postCall(IProgressMonitor, ICreateFileEvent, IAssetIdentity)}
	 * on all listeners.
	 * 
	 * @param progressMonitor
	 *            The {@link IProgressMonitor}. Used to show progress to user.
	 * @param result
	 *            The {@link IAssetIdentity}.
	 * @throws VersionCueException
	 */
	public void firePostCall(final IProgressMonitor progressMonitor, final Object result)
			throws VersionCueException
	{
		// The result arrives as Object and is cast to IAssetIdentity for each listener. A null
		// result passes through the cast unchanged, but any other type throws ClassCastException.
		IFireMethod method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event,
					IProgressMonitor monitor) throws VersionCueException
			{
				((ICreateFileListener) listener).postCall(monitor, (ICreateFileEvent) event,
						(IAssetIdentity) result);
			}
		};

		fire(method, progressMonitor);
	}
}
