package com.adobe.review.bridge;

import com.adobe.review.exception.ReviewException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provides authentication mechanisms to the review tracker.
 * <p>
 * Login is done form-based (redirect to a login URL) or http-based
 * (HTTP 401 Basic challenge).
 * <p>
 * The web application must have a context-param named "DMSAuthenticator"
 * (see web.xml) that maps to the full class name of a class extending
 * this class.
 * <pre>
 * &lt;context-param&gt;
 *   &lt;param-name&gt;DMSAuthenticator&lt;/param-name&gt;
 *   &lt;param-value&gt;fully.qualified.ClassName&lt;/param-value&gt;
 * &lt;/context-param&gt;
 * </pre>
 */
public abstract class DMSAuthenticator {
	

    /**
     * The class is looked up by name, so a ClassNotFoundException becomes a NoClassDefFoundError
     * while this class initializes.
     */
    static final Logger logger = Logger.getLogger(loadClass("com.adobe.review.bridge.DMSAuthenticator").getName());
    
    static { logger.setLevel(Level.ALL); }

    /**
     * Gets the authenticator instance for the current context.
     * @param ctx The servlet context for the product
     * @return the DMSAuthenticator instance for the product
     * @throws ReviewException
     */
    public static DMSAuthenticator getAuthenticator(ServletContext ctx)
        throws ReviewException
    {
	try {
	    String cls_name = ctx.getInitParameter("DMSAuthenticator");
	    if ( cls_name == null )
	    {
		logger.severe("DMSAuthenticator class not specified in web.xml");
                logger.fine("In web.xml, you must define a context-param with param-name=DMSAuthenticator and param-value equal to your implementation of DMSAuthenticator");
		throw new ReviewException("Review Connector is improperly configured");
	    }
	    // The named class needs an accessible no-argument constructor. Any failure to load or
	    // create it is wrapped in a ReviewException by the catch below, and so is the type check
	    // that follows.
	    Object o = Class.forName(cls_name).newInstance();
	    if ( ! (o instanceof DMSAuthenticator) )
	    {
		throw new IllegalArgumentException(cls_name + " is not of type com.adobe.review.bridge.DMSAuthenticator");
	    }
	    return (DMSAuthenticator)o;
	} catch ( Exception e ) {
            logger.fine("In web.xml, you must define a context-param with param-name=DMSAuthenticator and param-value equal to your implementation of DMSAuthenticator");
            // The ReviewException thrown for a missing param is caught by this same block, so it
            // is rethrown as is rather than wrapped a second time.
            if (e instanceof ReviewException)
            {
                throw (ReviewException)e;
            }
	    throw new ReviewException("Could not create DMSAuthenticator",e);
	}	
    }

    /**
     * Return the current connection to the DMS, or null
     * if none.
     *
     * @param httpServletRequest The current servlet request.
     * @return the DMS Connection instance 
     **/
    public abstract DMSConnection getConnection(HttpServletRequest httpServletRequest);


    /**
     * Handle the submitted credentials.
     *
     * @param cgiArgs  The CGI form arguments as a url-encoded string.
     * @param httpServletRequest The current servlet request.
     * @return the DMSConnection instance for the product
     **/
    public abstract DMSConnection getConnection(String cgiArgs, HttpServletRequest httpServletRequest);
    
    /**
     * Issues an HTTP authentication challenge for web service and tracker
     * requests, and a form authentication challenge otherwise.
     * 
     * @param httpServletRequest The current servlet request.
     * @param httpServletResponse The servlet response.
     */
    public void doAuthenticationChallenge(HttpServletRequest httpServletRequest,
					  HttpServletResponse httpServletResponse)
        throws IOException, ReviewException
    {
        // The web service test runs first; either test alone is enough to choose the 401 Basic
        // challenge over the redirect.
        if (isWebServiceRequest(httpServletRequest) || isTrackerRequest(httpServletRequest)) 
        {
            doHttpAuthenticationChallenge(httpServletRequest,httpServletResponse);
        } else {
            doFormAuthenticationChallenge(httpServletRequest,httpServletResponse);
        }            
    }

    /**
     * Starts the form based authentication which involves redirecting to getFormAuthenticationURL()
     */
    public void doFormAuthenticationChallenge(HttpServletRequest httpServletRequest,
					  HttpServletResponse httpServletResponse)
        throws IOException, ReviewException
    {
        String loginURL = getFormAuthenticationURL(httpServletRequest);
        // Both getFormAuthenticationURL overloads return null by default. A subclass that does not
        // override the one-argument form makes every form challenge throw here. The two-argument
        // form is never called from this class.
        if (loginURL == null)
        {
            throw new ReviewException("Authenticator class returned null FormAuthenticationURL");
        }
        httpServletResponse.sendRedirect(loginURL);
    }

    /**
     * Return the URL of the login form.
     *
     * @param nexturl The next Url
     * @return The form Authentication Url, the default implementation returns null
     */
    public String getFormAuthenticationURL(HttpServletRequest httpServletRequest, String nexturl)
    {
	return null;
    }

    /**
     * Get the authentication URL
     * @param request
     * @return The form Authentication Url, the default implementation returns null
     */
    public String getFormAuthenticationURL(HttpServletRequest request)
    {
        return null;
    }


    /**
     * Implementation of the HTTP 401 Basic Authentication Challenge handler.
     * For tracker requests a short message body is written as well.
     * 
     * @param httpServletRequest The current servlet request.
     * @param httpServletResponse The servlet response.
     */
    public void doHttpAuthenticationChallenge(HttpServletRequest httpServletRequest,
					  HttpServletResponse httpServletResponse)
        throws IOException
    {
        // The status and header are set before any body is written, because once the writer
        // commits the response they can no longer change.
        httpServletResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        String realm = getHttpAuthenticationRealm(httpServletRequest, httpServletResponse);
        httpServletResponse.setHeader("WWW-Authenticate", "Basic realm=\"" +realm+ "\"");
        if (isTrackerRequest(httpServletRequest))
        {
            String msg = "Adobe LiveCycle Review Connector - Authorization Required";
            byte[] msgbytes;
            try
            {
                msgbytes = msg.getBytes(httpServletResponse.getCharacterEncoding());
            } catch (UnsupportedEncodingException e) {
                msgbytes = msg.getBytes();
            }
            // The length is counted in bytes of the response charset, so it matches what the
            // writer emits. If that charset is unknown, the platform default is used.
            httpServletResponse.setContentLength(msgbytes.length);
            Writer out = httpServletResponse.getWriter();
            out.write(msg);
        }
    }

    /** 
     * Return the realm to display in HTTP Basic Authentication
     *
     * @param httpServletRequest The current servlet request.
     * @param httpServletResponse The servlet response.
     */
    public String getHttpAuthenticationRealm(HttpServletRequest httpServletRequest,
                                             HttpServletResponse httpServletResponse)
    {
        return "Acrobat Review Connector Login";
    }

    /**
     * Returns true if the request object represents a web service request.  
     * You should over-ride this method if your product needs to know if 
     * it's being accessed via a web service.
     * <p>
     * The default implementation checks whether the soapaction header
     * starts with the CommentServer namespace.
     *
     * @param request the HTTP servlet request object
     * @return True if and only if the request is for a web service
     */
    public boolean isWebServiceRequest(HttpServletRequest request)
    {
	boolean bWebService = false;

	String soapaction = request.getHeader("soapaction");
	if ( soapaction != null )
	{
	    // The prefix includes the opening double quote because SOAP 1.1 quotes the SOAPAction
	    // value. An unquoted header, or one that differs in case, is not treated as a web service
	    // request.
	    if ( soapaction.startsWith("\"http://ns.adobe.com/CommentServer/") )
	    {
		bWebService = true;
	    }
	}

	return bWebService;
    }

    
    /**
     * Checks if this is a request for the feeds tracker.
     * The default implementation returns true if the servletPath of the request
     * starts with <code>/acrobat/feeds</code>
     * 
     * @param request The servlet request
     * @return true if this is a request for a feeds-enabled version of the tracker.
     */
    protected boolean isTrackerRequest(HttpServletRequest request)
    {
        String sp = request.getServletPath();
        boolean isTracker = sp.startsWith("/acrobat/feeds");
        return isTracker;
    }

    /**
     * Turns a missing class into an Error so it can be used in static field initializers.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
