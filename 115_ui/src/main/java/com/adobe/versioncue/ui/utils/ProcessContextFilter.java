package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.UIPlugin;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;

/**
 * This filter creates a new model Context for each page request on behalf
 * of the currently logged-in user.
 *
 */
public class ProcessContextFilter implements Filter, UIConstants
{
	/**
	 * Thread local object in order to publish a session into a filter chain.
	 */
	private static ThreadLocal attachedSession = new ThreadLocal();
	
	/**
	 * The filter initialization method.
	 * @param filterConfig
	 * @throws ServletException
	 */
	public void init(FilterConfig filterConfig) throws ServletException
	{
	}
	
	/**
	 * Passes resource requests on directly. All other requests are processed
	 * within a model Context for the current user and the application locale,
	 * with the session attached to the current thread.
	 * @param req HTTP request object
	 * @param resp HTTP response object
	 * @param filterChain the current filter chain
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain filterChain)
		throws IOException, ServletException
	{
		if (!(req instanceof HttpServletRequest))
		{
			return;
		}
		try 
		{
			final HttpServletRequest request = (HttpServletRequest) req;
			
			// we just want to intercept normal ui pages.
			// we will not intercept requests for resources.
			if (WebappUtils.isResource(request.getRequestURI())) 
			{
				filterChain.doFilter(req, resp);
				return;
			}
			
			HttpSession session = request.getSession();
			final IUser currentUser = (IUser) session.getAttribute(DATA_CURRENT_USER);
			IUser user;
			if (currentUser != null) 
			{
				user = getUser(currentUser.getId());
			}
			else 
			{
				user = null;
			}
	
			try 
			{
				Context.run(new IContextRunnable()
				{
					public Object run() throws InvocationTargetException 
					{
						String remoteAddress = request.getRemoteAddr();
						RemoteAddress.setRemoteAddress(remoteAddress);
						try
						{
							attachSession(request.getSession());
							try
							{
								filterChain.doFilter(request, resp);
							}
							finally
							{
								removeSession();
							}
						}
						catch (ServletException e)
						{
							throw new InvocationTargetException(e);
						}
						catch (IOException e)
						{
							throw new InvocationTargetException(e);
						}
						return NO_RESULT;
					}
				}, user, getAppLocale(request));
			}
			catch (InvocationTargetException e)
			{
				Throwable otherE = e.getTargetException();
				if(otherE instanceof ServletException)
					throw (ServletException)otherE;
			
					throw (IOException)otherE;
			}
		}
		catch (Exception e)
		{
			throw new ServletException(e);
		}
	}

	/**
	 * The filter destruction method.
	 */
	public void destroy()
	{
	}
	
	private IUser getUser(final int userId) 
	{
		try 
		{
			if (Context.hasContext()) 
			{
				IUser user = getUserCtl().findByID(ProgressMonitorFactory.getNullProgressMonitor(), new FindByIdParameter(userId, null));
				return user;
			}
		} 
		catch (VersionCueException e) 
		{
			ILog log = UIPlugin.getInstance().getLog();
			log.error(this, "Failed to retrieve user for id " + userId, e);
			return null;
		}
		try 
		{
			Object response = Context.run(new IContextRunnable() {
				public Object run() throws InvocationTargetException, OperationCanceledException {
					try 
					{
						IUser user = getUserCtl().findByID(ProgressMonitorFactory.getNullProgressMonitor(), new FindByIdParameter(userId, null));
						return user;
					} 
					catch (VersionCueException e) 
					{
						throw new InvocationTargetException(e);
					}
				}
			}, Locale.getDefault());
			return (IUser)response;
		} 
		catch (InvocationTargetException e) 
		{
			if (e.getCause() instanceof VersionCueException) 
			{
				ILog log = UIPlugin.getInstance().getLog();
				log.error(this, "Failed to retrieve user for id " + userId, e);
				return null;
			} 
			else 
			{
				throw new RuntimeException(e);
			}
		} 
		catch (OperationCanceledException oe) 
		{
			ILog log = UIPlugin.getInstance().getLog();
			log.error(this, "Failed to retrieve user for id" + userId, oe);
			return null;
		}
	}
	
	private Locale getAppLocale(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		Locale currentLocale = (Locale) session.getAttribute("currentLocale");
		if (currentLocale == null)
		{
			Locale locale = request.getLocale();
			currentLocale = initAppLocale(session, Message.getCheckedLocale(locale));
		}
		return currentLocale;
	}

	private Locale initAppLocale(HttpSession session, Locale newLocale)
	{
		session.setAttribute(Globals.LOCALE_KEY, newLocale);
		session.setAttribute("currentLocale", newLocale);
		return newLocale;
	}
	
	/**
	 * Returns the user controller.
	 * 
	 * @return the user controller
	 */
	protected IUserController getUserCtl() 
	{
		return ControllerCore.getInstance().getController(IUserController.class);
	}
	
	/**
	 * Returns the {@link Context} of the current thread. <code>null</code>
	 * is returned, if there is no context.
	 * 
	 * @return the {@link Context} of the current thread or null if there is no {@link Context}
	 * @see Context#currentContext()
	 */
	public static Context getContext()
	{
		return Context.currentContext();
	}
	
	/**
	 * Returns the locale of the current thread. Returns null
	 * if there is no context attached to the current thread.
	 * 
	 * @return the locale of the current thread or null if there is no context
	 */
	public static Locale getLocale()
	{
		if (Context.hasContext())
		{
			Context context = Context.currentContext();
			return context.getLocale();
		}
		return null;
	}
	
	/**
	 * Attach a session to the current thread.
	 * @param session the session that is used
	 */
	public static void attachSession(final HttpSession session) 
	{
		assert session != null : "Session must not be null!";
		attachedSession.set(session);
	}
	
	/**
	 * Remove the attached session 
	 */
	public static void removeSession() 
	{
		attachedSession.set(null);	
	}
	
	/**
	 * Get the attached session
	 * @return the session
	 */
	public static HttpSession getSession()
	{
		HttpSession session = (HttpSession) (attachedSession.get());
		assert session != null : "Session must not be null!";
		return session;
	}
}
