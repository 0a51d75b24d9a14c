package com.adobe.versioncue.controller.asset.events;

import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.controller.asset.api.events.IRetrieveContentEvent;
import com.adobe.versioncue.controller.asset.api.events.IRetrieveContentListener;
import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * <p>
 * Implements  interface {@link IRetrieveContentEvent} and is used by the publisher to 
 * notify the subscribers.
 * </p>   
 * 
 * 
 *
 */

public class RetrieveContentEvent extends Event implements
		IRetrieveContentEvent {


	/**
	 * Stored as passed in and returned by getParameter, so every listener sees this same parameter
	 * object.
	 */
	private RetrieveContentParameter parameter;
	
	/**
	 * C'tor.
	 * 
	 * @param functionName - Internal name of the function. Could be used as a key in a
	 * map.
	 * @param parameter - The {@link RetrieveContentParameter} of this event.
	 */
	public RetrieveContentEvent(String functionName,
			RetrieveContentParameter parameter) {
		super(functionName);
		this.parameter = parameter;
	}


	/**
	 * Returns the {@link RetrieveContentParameter} of this event.
	 * 
	 * @return {@link RetrieveContentParameter}
	 */
	public RetrieveContentParameter getParameter() {
		return parameter;
	}



	/**
	 * Calls {@link IRetrieveContentListener#preCall(IProgressMonitor, IRetrieveContentEvent)} on all
	 * listeners.
	 * 
	 * @throws VersionCueException
	 */
	public void firePreCall(IProgressMonitor progressMonitor)
			throws VersionCueException {
		IFireMethod method;
		method = new IFireMethod()
		{
			public void fire(IEventListener listener, Event event,
					IProgressMonitor monitor) throws VersionCueException
			{
				
					((IRetrieveContentListener)listener).preCall(monitor, (IRetrieveContentEvent)event);
				
				
			}
		};
		fire(method, progressMonitor);

	}

	/**
	 * Call all the subscribers of this event.
	 * @param pm The {@link IProgressMonitor} to signal progress to the client Application.
	 * @param result The result of the operation 
	 * @throws VersionCueException
	 */
	   public void firePostCall(IProgressMonitor pm, final Object result)  
	            throws VersionCueException 
	        {
	            IFireMethod method;
	          
	            method = new IFireMethod() {
	                public void fire(IEventListener listener, Event event, IProgressMonitor monitor)
	                        throws VersionCueException {
	            	// Set only after postCall returns normally. If postCall throws a checked or
	            	// runtime exception, the flag stays false and the finally block closes the
	            	// channel before the exception propagates.
	            	boolean success = false;
	            	try
	            	{
	                ((IRetrieveContentListener) listener).postCall(monitor,
	                        (IRetrieveContentEvent) event, (RetrieveContentResult)result);
	                success = true;
	            	}
	            	finally
	            	{
	              	  // On success the channel is left open for whoever reads the result
	              	  // afterwards. A null channel is skipped.
	              	  if (!success && ((RetrieveContentResult)result).getReadableByteChannel() != null)
	            	  {
	            	         // An IOException from close is swallowed so it cannot replace the
	            	         // exception thrown by postCall.
	            	         try  { ((RetrieveContentResult)result).getReadableByteChannel().close(); } catch (IOException e) {}
	            	  }
	            	}
	                }
	                
	            };
	            fire(method, pm);
	           
	        }

}
