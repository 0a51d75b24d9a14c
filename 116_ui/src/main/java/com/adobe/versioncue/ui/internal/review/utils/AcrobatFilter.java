/*
 * Guards Acrobat document requests: a request goes down the filter chain only when its docId and
 * verNum parameters both parse as integers. Otherwise, or when the downstream chain throws, a
 * Struts ActionErrors entry under the key "acrobat" is put in the session and the browser is
 * redirected to the review login page. The error key and its argument depend on the failure. A bad
 * parameter carries the request URI, a VersionCueRuntimeException carries its status message, and
 * any other exception carries no argument.
 */
package com.adobe.versioncue.ui.internal.review.utils;

import com.adobe.versioncue.core.VersionCueRuntimeException;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

public class AcrobatFilter implements Filter
{
    /**
     * Creates a new AcrobatFilter object.
     */
    public AcrobatFilter()
    {
    }

    /************************************************************************************/
    /****** INTERFACE Filter********/
    /************************************************************************************/
    /*
     * @see Filter#init(FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
    }

    /*
     * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
     */
    public void doFilter( ServletRequest req, ServletResponse resp, FilterChain filterChain )
        throws IOException, ServletException
    {
        // These casts run before the try block, so a non-HTTP request or response fails here
        // instead of being redirected.
        HttpServletRequest  request  = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)resp;
        try {
            // A false result means checkParameters has already sent a redirect, so the chain must
            // not run and write to the same response.
            if ( checkParameters( request, response ) )
            {
                filterChain.doFilter( req, resp );
            }
        }
        catch ( VersionCueRuntimeException e )
        {
            // The chain call sits inside the try, so exceptions thrown by later filters or the
            // target servlet are also turned into redirects here.
            redirect (request, response, "forward.sys", e.getStatus().getMessage() );
        }
        catch(Exception e)
        {
            redirect (request, response, "errors.acrobatDocument", null);
        }
    }

    private boolean checkParameters( HttpServletRequest request, HttpServletResponse response )
        throws IOException
    {
        // Both docId and verNum must be numeric, otherwise send back to the login page with an error
        String uri   = request.getRequestURI();
        String docId = request.getParameter( "docId" );
        try
        {
            // Integer.parseInt(null) throws NumberFormatException, so a missing docId is handled
            // like "abc" or an out-of-range value such as "3000000000".
            Integer.parseInt( docId );
        }
        catch ( NumberFormatException e )
        {
            redirect (request, response, "errors.acrobatDocument", uri );
            return false;
        }
        String verNum = request.getParameter( "verNum" );
        try
        {
            Integer.parseInt( verNum );
        }
        catch ( NumberFormatException e )
        {
            redirect (request, response, "errors.acrobatDocument", uri);
            return false;
        }
        return true;
    }

    /**
     * The target is a fixed absolute path, so it does not depend on the context path of the
     * current request.
     */
    private void redirect (HttpServletRequest request, HttpServletResponse response, String errorKey, String arg) throws IOException{
        ActionErrors errors = new ActionErrors();
        errors.add( "acrobat", new ActionError( errorKey, arg ) );
        request.getSession().setAttribute( "org.apache.struts.action.ERROR", errors );
        response.sendRedirect( "/review/login/init.do" );
    }

    /*
     * @see Filter#destroy()
     */
    public void destroy()
    {
    }
}
