/*
 * Resolves the review user for an HTTP request and wraps it in a VCConnection for the review
 * bridge. The request-level getConnection first tries a Basic Authorization header. Otherwise it
 * finds or builds a VCReviewUser in the session from the session's current Version Cue user and
 * derives a session-bound authentication string for it. Both paths end in the three-argument
 * getConnection, which returns the connection only when VCConnection reports a login and then
 * records the user on the current model Context. The remaining methods supply the login-form URL,
 * with the requested page passed as nexturl, and the Basic realm name.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.bridge.DMSAuthenticator;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.Base64;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class VCAuthenticator extends DMSAuthenticator
{
	public final static String BEAM_AUTHENTICATION_COOKIE = "VC_AUTH";

	public VCAuthenticator()
	{
		super();
	}

	/**
	 * @see com.adobe.review.bridge.DMSAuthenticator#getConnection(javax.servlet.http.HttpServletRequest)
	 */
	public DMSConnection getConnection(HttpServletRequest request){
		// The session comes from ProcessContextFilter, which ReviewWebApplication maps to every
		// URL, and not from the request; the session lookups below expect it to be non-null.
		HttpSession session = ProcessContextFilter.getSession();
        String authenticationHeader = request.getHeader("Authorization");
        String authenticationString = null;

        // Process Basic Auth if received
		if(authenticationHeader != null && authenticationHeader.startsWith("Basic ")){
			// Everything after the "Basic " prefix is passed on still encoded; for example "Basic
			// XYZ" yields "XYZ".
			authenticationString = authenticationHeader.substring("Basic ".length());
			// On the header path the session is never consulted, so a header that fails to log in
			// makes this method return null even when the session holds a user.
			return getConnection(authenticationString, request);
		}

		// try to obtain the user from the session
		VCReviewUser user = (VCReviewUser)session.getAttribute(ReviewConstants.BEAN_REVIEW_USER);
	    // The wrapper is built from the session's Version Cue user only once and then cached in
	    // the session, so later requests reuse the same VCReviewUser.
	    if (user == null ){
	    	IUser admUser = (IUser)session.getAttribute( UIConstants.DATA_CURRENT_USER );
	    	if ( admUser != null ){
	        	user = new VCReviewUser( admUser );
	        	session.setAttribute(ReviewConstants.BEAN_REVIEW_USER, user);
	    	}
	    }

		// always generate a dummy authentication string based on user and session id
		if(user != null){
			// Including the session id makes the string differ for each session of the same user.
			authenticationString = getAuthenticationString(user, session.getId());

			if(authenticationString != null){
	        	// The user is also stored under "CURRENT_USER", in addition to the review-user
	        	// attribute set above.
	        	session.setAttribute( "CURRENT_USER", user );
				return getConnection(authenticationString, request, user);
			}
		}

		// Reached when there is no Basic header and no user in the session, or when no
		// authentication string could be built for the user.
		return null;
	}



	/**
	 * @see com.adobe.review.bridge.DMSAuthenticator#getConnection(java.lang.String, javax.servlet.http.HttpServletRequest)
	 */
	public DMSConnection getConnection(String authenticationString, HttpServletRequest request){
		// No user is passed, so the VCConnection has only the authentication string and the
		// request to work from.
		return getConnection(authenticationString, request, null);
	}

	public DMSConnection getConnection(String authenticationString, HttpServletRequest request, VCReviewUser user){
		try
		{
			// The user, authentication string and request are all set before isLoggedIn is asked,
			// so the check sees the complete connection.
			VCConnection vcConnection = new VCConnection();
			vcConnection.setCurrentUser(user);
			vcConnection.setAuthenticationString(authenticationString);
			vcConnection.setRequest(request);

			if (vcConnection.isLoggedIn() ){
				// If we are here, the authentication string is valid
				VCReviewUser reviewUser = (VCReviewUser) vcConnection.getCurrentUser();
				// Without an active model Context on this thread the user is not recorded there,
				// but the connection is still returned.
				if(Context.hasContext())
				{
					Context.currentContext().set( IUser.class, reviewUser.getUser() );
				}

				return vcConnection;
			}
		}

		catch (ReviewException ex){
			// login failure: no connection is returned
			;
		}

		catch (Exception ex){
			// Only failures other than ReviewException are logged; both kinds of failure end in a
			// null return.
			ReviewPlugin.getInstance().getLog().error(this, "error getting review connection", ex);
		}

		return null;
	}

	/**
	 * @see com.adobe.review.bridge.DMSAuthenticator#getFormAuthenticationURL(javax.servlet.http.HttpServletRequest)
	 */
	public String getFormAuthenticationURL(HttpServletRequest request){
		String queryString = request.getQueryString();
		// The full URL of the current request is rebuilt, with "?" and the query added only when
		// one exists, and used as the page to return to.
		return getFormAuthenticationURL(request, request.getRequestURL().toString() + (queryString == null ? "" : "?" + queryString));
	}

	/**
	 * @see com.adobe.review.bridge.DMSAuthenticator#getFormAuthenticationURL(javax.servlet.http.HttpServletRequest, java.lang.String)
	 */
	public String getFormAuthenticationURL(HttpServletRequest request, String nextURL){
		int port = request.getServerPort();
		String proto = request.getScheme().toLowerCase();

		if(port == 80 && proto.equals("http")){
			port = -1;
		}

		String contextURL = proto + "://" + request.getServerName() + (port == -1 ? "" : (":"+port)) + request.getContextPath();
		String loginURL;

		try{
			// nextURL is URL-encoded so that its own "?", "&" and "=" characters stay inside the
			// single nexturl parameter.
			loginURL = contextURL + "/login/init.do?nexturl=" + URLEncoder.encode(nextURL, "UTF-8");
		}
		catch (UnsupportedEncodingException e){
			// The fallback encodes with the platform default charset, used only if UTF-8 is
			// reported unsupported.
			loginURL = contextURL + "/login/init.do?nexturl=" + URLEncoder.encode(nextURL);
		}

		return loginURL;
	}

	/**
	 * @see com.adobe.review.bridge.DMSAuthenticator#getHttpAuthenticationRealm(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String getHttpAuthenticationRealm(HttpServletRequest request, HttpServletResponse response){
		// The same realm name is returned for every request; neither argument is used.
		return "Adobe Version Cue";
	}

	// Dummy authentication string built from the user name and the session id
	private String getAuthenticationString( VCReviewUser user, String sessionId ){
		String authString = null;

        try{
        	IUser iuser;
	        iuser = user.getUser();
			authString = Base64.encode( iuser.getName() + ":" + "secret" + ":" + sessionId );
        }
        catch (ModelException ex){
        	// A ModelException from getUser leaves authString null, which makes
        	// getConnection(HttpServletRequest) return null.
        	;
        }

		return authString;
	}
}
