/*
 * Thread that runs a JSF action method away from the request thread. The constructor captures the
 * servlet context, request and response from the caller's FacesContext. run builds a new
 * FacesContext from them, invokes the action with the job's FacesProgressMonitor, and records each
 * queued message with its client id. The requesting thread then reads progress and result, and
 * replays the messages into its own context through updateContext.
 */
package com.adobe.versioncue.faces.components.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.el.MethodBinding;

public class FacesJob extends Thread
{
	/**
	 * The worker updates this monitor while other threads read its percentage and task name.
	 * cancel only sets its canceled flag, so the action itself has to check isCanceled.
	 */
	private FacesProgressMonitor progress = new FacesProgressMonitor();
	private MethodBinding actionMethod;
	/**
	 * Stays null if the action throws.
	 */
	private Object result = null;
	private Object servletContext;
	private Object request;
	private Object response;
	private List messages;
	
	public FacesJob(FacesContext facesContext, MethodBinding actionMethod)
	{
		ExternalContext ext = facesContext.getExternalContext();
		servletContext = ext.getContext();
		request = ext.getRequest();
		response = ext.getResponse();
		this.actionMethod = actionMethod;
	}
	
	public void run()
	{
		FacesContextFactory factory = (FacesContextFactory)FactoryFinder.getFactory("javax.faces.context.FacesContextFactory");
		FacesContext context = factory.getFacesContext(servletContext, request, response, null);
		try
		{
		
		// The list is created before the action runs, so a throwing action leaves it empty.
		messages = new ArrayList();
		result = actionMethod.invoke(context, new Object[] {progress});
		Iterator it = context.getClientIdsWithMessages();
		while (it.hasNext())
		{
			String clientId = (String)it.next();
			Iterator it2 = context.getMessages(clientId);
			while (it2.hasNext())
			{
				FacesMessage message = (FacesMessage)it2.next();
				messages.add(new Object[] {clientId, message});
			}
		}
		}
		finally
		{
			// The worker's context is released even if the action throws.
			context.release();
		}
	}
	
	public void cancel()
	{
		progress.setCanceled(true);
	}
	
	public int getProgress()
	{
		return progress.getPercentDone();
	}
	
	public String getTaskName()
	{
		return progress.getTaskName();
	}
	
	public Object getResult()
	{
		return result;
	}
	
	public List getMessages()
	{
		return messages;
	}
	
	/**
	 * Call this only once run() has ended. If the action threw, no message is added.
	 */
	public void updateContext(FacesContext outerContext)
	{
		// Messages are added to the outer context in the order run collected them, grouped by
		// client id.
		Iterator it = messages.iterator();
		while (it.hasNext())
		{
			Object[] element = (Object[])it.next();
			outerContext.addMessage(((String)element[0]), (FacesMessage)element[1]);
		}
	}
}
