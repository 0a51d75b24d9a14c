/*
 * Runs a subclass's request work as the authenticated Version Cue user. runVCservice requires the
 * request principal to be a VersionCuePrincipal and takes its IUser. It then runs the IVCService
 * inside Context.run with that user, the request locale and the client's remote address. A failure
 * while reading the principal, or any Throwable from the service, is logged and answered with a
 * small HTML error page and status 500. Cancellation or invocation failures raised by Context.run
 * itself are rethrown wrapped in ServletException.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractVersionCueServlet extends HttpServlet {
	/**
     * Generated serial version UID
     */
	private static final long	serialVersionUID	= 1918701704589259104L;
	
    /**
     * Callback holding a subclass's actual request handling; runVCservice calls it once per
     * request, after the user context is set up.
     */
    public interface IVCService {
          public void service(
              HttpServletRequest  request, HttpServletResponse response) throws ServletException;
    }
	
	/**
	 * Writes a small HTML error page with the given message and sets the given HTTP status.
	 */
    private void sendErrorMessage( HttpServletResponse resp, String message, int httpErorCode ) {
    	String color = "#ff00cc";
    	int status = httpErorCode;
		// The status and content type are set before the writer is fetched, so the 500 status
		// stays even if writing the body fails.
		resp.setStatus( status );
		resp.setContentType( "text/html" );
		
		try {
			PrintWriter w = resp.getWriter();
	        
			// Construct a little HTML document...
			StringBuffer responseString = new StringBuffer( 128 );
	        responseString.append( "<html><head>" );
	        responseString.append( "<title>Error</title></head>" );
	        responseString.append( "<body bgcolor=\"" + color + "\">" );
	        responseString.append( "<center>" );
	        // The message is escaped, so text such as "a<b" is shown as "a&lt;b" and cannot inject
	        // markup into the page.
	        responseString.append( "<h1>" + escapeHtml( message ) + "</h1>" );
	        responseString.append( "</center></body></html>" );
	        
	        w.print( responseString.toString() );
		} catch ( IOException ioe) {
			// A failure to get the writer is only logged; the caller still returns normally with
			// the status already set.
			Activator.getInstance().getLog().error( this, "Error writing http-content into response.", ioe );		
		}       
    }

    // Escapes HTML special characters so the message is shown as plain text
    private static String escapeHtml( String text ) {
    	// Null passes through unchanged; string concatenation in the caller then prints it as the
    	// text "null".
    	if ( text == null ) {
    		return null;
    	}
    	// "&" is replaced first so the entities added by the later replacements are not escaped
    	// again; replacing it last would turn "<" into "&amp;lt;".
    	return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }

	
    protected void runVCservice(
			final IVCService           vcService, 
			final HttpServletRequest  request, 
			final HttpServletResponse response
		) throws ServletException {
		IUser user = null;
		Locale locale = null;
		
		try {
			Principal jvp = request.getUserPrincipal();
			
			// A missing principal, or one from another realm, ends the request here with 500
			// before any service code runs; the log names the principal's class, or nothing when
			// it is null.
			if ( jvp == null || !(jvp instanceof VersionCuePrincipal) ) {
				String msg = "Required VersionCuePrincipal not received - only Principal";
				Activator.getInstance().getLog().error( this, "Required VersionCuePrincipal not received: " + ( (jvp==null)?"":jvp.getClass().getName() ) + " Operation terminated." );
				sendErrorMessage( response, msg, ( HttpServletResponse.SC_INTERNAL_SERVER_ERROR ) );
				return;
			}
			
			user = ((VersionCuePrincipal)jvp).getUser();
			
		} catch( Throwable t ) {
			// Any Throwable while reading the principal or its user also ends the request with a
			// 500 page.
			ILog log = Activator.getInstance().getLog();
			log.error( this, "Unexpected Exception!!!", t );
			sendErrorMessage( response, "An Unexpected exception occured" + t.getMessage(), ( HttpServletResponse.SC_INTERNAL_SERVER_ERROR ) );
			return;
		}
		
		try {
			locale = WebappUtils.getLocale( request );
			
			// The address is copied into a final local so the anonymous runnable can use it on the
			// thread Context.run executes.
			final String remoteAddress = request.getRemoteAddr();
			Context.run( new IContextRunnable(){
				public Object run()
					throws InvocationTargetException {
					try {
						// The remote address is set inside the runnable, before the service call,
						// so code running in the user context can read it.
						RemoteAddress.setRemoteAddress( remoteAddress );
						vcService.service( request, response );
					} catch( Throwable t ) {
						ILog log = Activator.getInstance().getLog();
						log.error( this, "Unexpected Exception!!!", t );
						sendErrorMessage( response, "An Unexpected exception occured" + t.getMessage(), ( HttpServletResponse.SC_INTERNAL_SERVER_ERROR ) );
					}
					return NO_RESULT;
				}
			}, user, locale );
			
		} catch( OperationCanceledException oce ) {
			// Cancellation surfaces to the container as a ServletException, not as an error page.
			throw new ServletException( oce );
		} catch( InvocationTargetException ite ) {
			throw new ServletException( ite );	
		}
    }

}
