package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;

/**
 * If the server has not been configured yet, this valve will disallow incoming
 * requests for any access but passing the initial configuration.
 */
public class InitialConfigValve extends ValveBase
{

	private static final String CONFIG_PATH = "/admin/public/config/";

	private IPreferences serverPrefs = Core.getInstance()
			.getServerPreferences();

	/**
	 * Only a positive answer is cached, and it is never cleared, so the preference is read on each
	 * request until it reads true.
	 */
	private AtomicBoolean configured = new AtomicBoolean();

	/**
	 * @see org.apache.catalina.Valve#invoke(org.apache.catalina.Request,
	 *      org.apache.catalina.Response, org.apache.catalina.ValveContext)
	 */
	@Override
	public void invoke(Request request, Response response,
			ValveContext valveContext) throws IOException, ServletException
	{
		if (isConfigured())
		{
			valveContext.invokeNext(request, response);
			return;
		}
		// While the server is unconfigured, non-HTTP requests are dropped without any response.
		if (!(request.getRequest() instanceof HttpServletRequest))
		{
			return;
		}

		HttpServletRequest req = (HttpServletRequest) request.getRequest();
		HttpServletResponse res = (HttpServletResponse) response.getResponse();
		String uri = req.getRequestURI();

		/*
		 * We will allow all access to resources.
		 */
		if (WebappUtils.isResource(req.getRequestURI()))
		{
			valveContext.invokeNext(request, response);
			return;
		}

		/*
		 * If we're trying to access the root or anything in admin, only allow
		 * passage if it is one of the configuration pages.
		 */
		if (uri.equals("/") || uri.startsWith("/admin"))
		{
			// False means the request already targets an allowed configuration page, so it
			// continues down the pipeline.
			if (!sendConfigRedirect(req, res))
			{
				valveContext.invokeNext(request, response);
			}
			return;
		}

		// Any other path is refused outright rather than redirected.
		res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,
				"Server Not Configured");
	}

	/**
	 * Returns true if the server has been configured.
	 * 
	 * @return True if configured
	 */
	private boolean isConfigured()
	{
		if (configured.get())
		{
			return true;
		}
		boolean prefConfigured = serverPrefs.getBoolean("configured");
		if (prefConfigured)
		{
			configured.set(true);
		}
		return prefConfigured;
	}

	/**
	 * If the server has not been configured correctly, this request will pass
	 * through a redirect of some sort. This request will return true if some
	 * redirect has occurred, otherwise false will be returned.
	 * 
	 * @param request
	 *            Request to check
	 * @param response
	 *            Response object to write redirect information to
	 * @return True if redirect has occurred
	 * @throws IOException
	 *             An IO error has occurred
	 */
	private boolean sendConfigRedirect(HttpServletRequest request,
			HttpServletResponse response) throws IOException
	{
		/*
		 * Remote requests always get the lock page if the server has not been
		 * configured.
		 */
		if (!WebappUtils.isRequestLocal(request))
		{
			String lockPath = CONFIG_PATH + "locked.faces";
			// Letting the lock page itself pass prevents an endless redirect loop.
			if (request.getRequestURI().equals(lockPath))
			{
				return false;
			}
			response.sendRedirect(lockPath);
			return true;
		}

		/*
		 * Local requests get the configuration page immediately.
		 */
		if (request.getRequestURI().startsWith(CONFIG_PATH))
		{
			return false;
		}
		response.sendRedirect(CONFIG_PATH + "config.faces");
		return true;
	}

}
