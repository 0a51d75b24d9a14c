/*
 * Servlet filter that runs the rest of the chain inside Context.run, with the session's current
 * user and a locale, after recording the client's remote address. Non-HTTP requests and URIs that
 * WebappUtils.isResource accepts go straight down the chain without a context. The runnable may
 * throw only InvocationTargetException, so IOException and ServletException from the chain are
 * wrapped inside it and unwrapped again after Context.run returns.
 */
package com.adobe.versioncue.faces.utils;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.faces.UIConstants;
import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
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

public class ProcessContextFilter implements Filter, UIConstants
{
    public void init(FilterConfig config) throws ServletException
    {
    }

    public void doFilter(final ServletRequest req, final ServletResponse resp,
        final FilterChain filterChain) throws IOException, ServletException
    {
        if(!(req instanceof HttpServletRequest))
        {
            filterChain.doFilter(req, resp);
            return;
        }
        final HttpServletRequest request = (HttpServletRequest) req;
        
        final String theResource = request.getRequestURI();
        if (WebappUtils.isResource(theResource)) {
            filterChain.doFilter(req,resp);
            return;
        }

        IUser currentUser = null;
        // getSession() creates a session when none exists yet.
        HttpSession session = request.getSession();
        SessionInfoBean sessionInfo = 
            (SessionInfoBean) session.getAttribute("sessionInfoBean");
        // Without a sessionInfoBean, currentUser stays null and is passed to Context.run as null.
        if( sessionInfo != null )
            currentUser = sessionInfo.getCurrentUser();

        try
        {
            Context.run(new IContextRunnable()
                {
                    public Object run() throws InvocationTargetException
                    {
                        String remoteAddress = request.getRemoteAddr();
                        // Set inside the runnable, before the chain runs, so code further down the
                        // chain can read it.
                        RemoteAddress.setRemoteAddress(remoteAddress);
                        try
                        {
                            filterChain.doFilter(request, resp);
                        }
                        catch (IOException e)
                        {
                            throw new InvocationTargetException(e);
                        }
                        catch (ServletException e)
                        {
                            throw new InvocationTargetException(e);
                        }
                        return NO_RESULT;
                    }
                }, currentUser, getAppLocale(request));
        }
        catch (InvocationTargetException e)
        {
            // The runnable wraps only IOException and ServletException; each one is rethrown as
            // its own type.
            Throwable otherE = e.getTargetException();
            if(otherE instanceof ServletException)
                throw (ServletException)otherE;
            // otherwise IOException must have been thrown
            throw (IOException)otherE;
        }
        catch(OperationCanceledException e)
        {
            // can't happen, must not be interrupted
            throw new ServletException("Must not be interrupted!");
        }
    }

    public void destroy()
    {
    }
    
    /**
     * The locale is kept in the session under "currentLocale". The first request derives it from
     * the browser locale through Message.getCheckedLocale and stores it, and later requests reuse
     * the stored value.
     */
    private Locale getAppLocale(final HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        Locale currentLocale = (Locale) session.getAttribute("currentLocale");
        
        if (currentLocale == null)  {
            // first try getting the spoken/written language from browser
            Locale locale = request.getLocale();
            currentLocale = Message.getCheckedLocale(locale);
            session.setAttribute("currentLocale", currentLocale);
        }
        return currentLocale;
    }
    
    protected IUserController getUserCtl()
    {
        // Looks up the user controller from ControllerCore by its interface.
        return ControllerCore.getInstance().getController(
            IUserController.class);
    }
}
