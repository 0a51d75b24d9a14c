/*
 * Acts as the gatekeeper for the review web application. Catalina's own request objects, static
 * resources and non-HTTP traffic pass straight through, and bare context-root URIs are sent to the
 * login page. For other requests with an authenticated principal, the first request of a session
 * looks the principal up as a Version Cue user. It checks that the account is enabled and holds
 * the User or System Administrator system role, records local or remote mode, and caches a
 * VCReviewUser in the session. A failed check invalidates the session and redirects to the public
 * error page, while requests without a principal continue unchanged.
 */
package com.adobe.versioncue.ui.internal.review.utils;

import com.adobe.review.ReviewUser;
import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.persistence.OptimisticLockException;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.internal.review.VCReviewUser;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.Principal;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;

/**
 * Filter is intended to ensure that user must be logged in before attempting to use Acrobat.
 */


public class ReviewFilter implements Filter
{
    public static final String LOGIN_PAGE = "/review/login/init.do"; //$NON-NLS-1$

    /**
     * Creates a new ReviewFilter object.
     */
    public ReviewFilter()
    {
    }

    /************************************************************************************/
    /****** INTERFACE Filter********/
    /************************************************************************************/
    /*
     * @see Filter#init(FilterConfig)
     */
    public void init( FilterConfig filterConfig ) throws ServletException
    {
    }

    /*
     * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
     */
    public void doFilter( ServletRequest req, ServletResponse resp, FilterChain filterChain )
        throws IOException, ServletException
    {
        // Catalina's own request objects are passed through unchanged
        if ( req instanceof HttpRequest )
        {
            // The return is needed so the chain is not invoked a second time below.
            filterChain.doFilter( req, resp );
            return;
        }

        if ( req instanceof HttpServletRequest ||
             resp instanceof HttpServletResponse )
        {
            HttpServletRequest  request  = (HttpServletRequest)req;
            HttpServletResponse response = (HttpServletResponse)resp;

            String uri = request.getRequestURI();

            // Resources skip both the user check and the no-cache headers.
            if ( WebappUtils.isResource( uri ) )
            {
                filterChain.doFilter( req, resp );
                return;
            }

            //if path is just the context root, send to the login page
            if (uri.equals("/review") || uri.equals("/review/") ||  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                uri.equals("/review/index.jsp") ) //$NON-NLS-1$
            {
            	response.sendRedirect( LOGIN_PAGE );
            	return;
            }

            // A false result means a redirect has already been sent, so the chain must not run.
            boolean returnValue = handleUserInSession( request, response );

            if ( !returnValue )
            {
            	return;
            }

            filterChain.doFilter( req, resp );
        }
        else
        {
            filterChain.doFilter( req, resp );
        }
    }

    /*
     * @see Filter#destroy()
     */
    public void destroy()
    {
    }

    /**
     *
     *    1. get user information from the session, if any; if none, do 2
     *
     *    2. validate the current user. Check to see if user is valid. If not, send to the error page
     *
     *    3. if the user is validated, store it in the session
     *
     */
    private boolean handleUserInSession( HttpServletRequest request, HttpServletResponse response ) throws IOException
    {
        Principal   userPrincipal = request.getUserPrincipal();
        ReviewUser reviewUser = (ReviewUser)request.getSession().getAttribute( ReviewConstants.BEAN_REVIEW_USER );
        // Without a principal, no headers are added and no validation happens, and true lets the
        // request proceed.
        if ( userPrincipal != null )
        {
            String uri = request.getRequestURI();

            // Mark dynamic pages as already expired and not cacheable
            if ( uri.endsWith( ".do" ) || uri.endsWith( ".jsp" ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // An Expires date in the past, together with no-store, keeps browsers and proxies
                // from caching per-user pages, and this is applied only to .do and .jsp URIs.
                response.addHeader( "Expires",          "Mon, 17 Jun 1999 10:07:00 GMT" ); //$NON-NLS-1$ //$NON-NLS-2$
                response.addHeader( "Cache-Control",    "no-store, no-cache, must-revalidate, post-check=0, pre-check=0" ); //$NON-NLS-1$ //$NON-NLS-2$
                response.addHeader( "Pragma",           "no-cache" ); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // Validation runs only once per session, and later requests reuse the cached
            // ReviewUser, so role changes after login take effect only in a new session.
            if ( reviewUser == null )
            {
                boolean       isLocalMode    = determineConnectionMode( request );
                IUser        owner          = getUser( userPrincipal.getName() );
                StringBuffer      validateResult = new StringBuffer();

                validateServerAccess (owner, isLocalMode, request,validateResult);

                // For a result of "notAuthorized", the redirect is
                // "/review/public/errors.jsp?errorId=notAuthorized". If validateServerAccess
                // caught an exception, the buffer is empty and the URL ends in "errorId=".
                if ( validateResult.indexOf( "success" ) == -1 ) //$NON-NLS-1$
                {
                    // Invalidating before the redirect drops attributes set during this attempt,
                    // such as isLocalMode and, on a later failure path, any cached user.
                    request.getSession().invalidate();

                    String errorURL = "/review/public/errors.jsp"; //$NON-NLS-1$
                    errorURL += "?errorId="; //$NON-NLS-1$
                    errorURL += validateResult.toString();

                    response.sendRedirect( errorURL );
                    return false;
                }

                reviewUser = new VCReviewUser(owner);
                request.getSession().setAttribute( ReviewConstants.BEAN_REVIEW_USER, reviewUser );
            }

            // This runs on every authenticated request, not only the first one of a session.
            VersionCueSSOValve.setClientSession( request, response, request.getSession(), userPrincipal );
        }
        return true;
    }

    /**
     * Appends exactly one of wrongCredentials, notAuthorized or success to the buffer, or nothing
     * when an exception escapes the role check. DATA_CURRENT_USER is set only on success.
     */
    private void validateServerAccess( IUser owner, boolean isLocalMode, HttpServletRequest request,StringBuffer validateResult)
    {
        try
        {
            if (owner == null)
                validateResult.append( "wrongCredentials" ); //$NON-NLS-1$
            else if ( !isAuthorized( owner ) )
            {
                validateResult.append( "notAuthorized" ); //$NON-NLS-1$
            }
            else
            {
            	request.getSession().setAttribute( UIConstants.DATA_CURRENT_USER, owner );
                validateResult.append( "success" ); //$NON-NLS-1$
            }
        }
        catch ( Exception e )
        {
        	// The exception is logged and swallowed, and the caller treats the resulting empty
        	// buffer as a failure.
        	ReviewPlugin.getInstance().getLog().error( this, "unexpected error validating user access right for server", e);  //$NON-NLS-1$
        }
    }

    private boolean isAuthorized(IUser user)
        throws ModelException
    {
        // An OptimisticLockException from the role lookups starts a fresh attempt. The loop ends
        // only by returning a result or by some other exception propagating.
        for(;;)
        {
            boolean retry = false;

            try
            {
                IRole userRole = RoleFactory.findByName("User"); //$NON-NLS-1$
                IRole sysAdminRole = RoleFactory.findByName("System Administrator"); //$NON-NLS-1$
                // A disabled user is rejected even with a matching role, and either of the two
                // roles is enough.
                return user.isEnabled() && (user.hasSystemRole(userRole) || user.hasSystemRole(sysAdminRole));
            }
            catch(OptimisticLockException e)
            {
                retry = true;
            }

            if(!retry)
                break;
        }
        return false;
    }

    private boolean determineConnectionMode( HttpServletRequest servletRequest )
    {
    	assert servletRequest != null : "request != null"; //$NON-NLS-1$

        String remoteAddress = servletRequest.getRemoteAddr();
        try
        {
            // UnknownHostException and SocketException are IOExceptions, so any lookup or
            // interface enumeration failure falls through to remote mode.
            InetAddress       remoteInetAddress   = InetAddress.getByName( remoteAddress );
            Enumeration       networkInterfaces   = NetworkInterface.getNetworkInterfaces();
            while ( networkInterfaces.hasMoreElements() )
            {
                NetworkInterface  networkInterface = (NetworkInterface)networkInterfaces.nextElement();
                Enumeration       addresses        = networkInterface.getInetAddresses();
                while ( addresses.hasMoreElements() )
                {
                    InetAddress inetAddress = (InetAddress)addresses.nextElement();
                    if ( remoteInetAddress.equals( inetAddress ) )
                    {
                        servletRequest.getSession().setAttribute( "isLocalMode", String.valueOf( true ) ); //$NON-NLS-1$
                        return true;
                    }
                }
            }
        }
        catch ( IOException e )
        {
            // lookup failures count as remote access
        }

        servletRequest.getSession().setAttribute( "isLocalMode", String.valueOf( false ) ); //$NON-NLS-1$
        return false;
    }

    /**
     * Any exception from the lookup is logged and null is returned, which validateServerAccess
     * reports as wrongCredentials.
     */
    private IUser getUser (String username ){
    	IUser owner = null;
        try
        {
        	owner = UserFactory.findByName(username);
        }
        catch(Exception e)
        {
        	ReviewPlugin.getInstance().getLog().error( this, "unexpected error while getting user", e ); //$NON-NLS-1$
        }
        return owner;
    }
}
