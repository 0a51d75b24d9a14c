/*
 * Servlet filter guarding the admin pages: requests of the container's own HttpRequest type,
 * resources and the bare entry or login URLs are passed through or redirected, and every other
 * request goes through a session check before reaching the chain. The check reads the container
 * principal, adds no-cache headers, and on first contact looks up the user, decides whether the
 * client connects from an address of this machine, and stores both in a SessionInfoBean kept in
 * the session under "sessionInfoBean". On later requests it only re-checks that the stored user is
 * still enabled, clearing it and repeating the first-contact path if not. Unauthorized users lose
 * their session and are redirected to an error page carrying an error id.
 */
package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.persistence.OptimisticLockException;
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

public class AdminFilter implements Filter {
    /**
     * Redirect target used by doFilter for the bare admin entry and login URLs.
     */
    public static final String HOME_PAGE = "/admin/secure/home.faces";
    
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain filterChain) throws IOException, ServletException {
        // we're doing a version cue request
        if (req instanceof HttpRequest) {
            filterChain.doFilter(req, resp);
            return;
        }
        if (!(req instanceof HttpServletRequest) && !(resp instanceof HttpServletResponse)) {
            filterChain.doFilter(req, resp);
            return;    
        }
        HttpServletRequest request = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)resp;
        String uri = request.getRequestURI();
        if (WebappUtils.isResource(uri)) {
            // skip any resources
            filterChain.doFilter(req, resp);
            return;
        }
        
        // Exact matches only; getRequestURI excludes the query string, so "/admin/index.jsp?x=1"
        // still matches, but "/admin/index.jsp/" does not.
        if (uri.equals("/admin") || uri.equals("/admin/") || uri.equals("/admin/index.jsp") || uri.equals("/admin/public/login.faces")
				 || uri.equals("/admin/public/login.jsp")) {
            ((HttpServletResponse)resp).sendRedirect(HOME_PAGE);
            return;
        }
        // A false result means a redirect was already sent or the stored user could not be read,
        // so the chain must not run.
        boolean handled = handleUserInSession(request, response);
        if (!handled)
        	return;
        
		filterChain.doFilter(req, resp);
    }

    public void destroy() {
        // nothing
    }
    
    /**
     * Checks the user of the current session and redirects users that are not
     * authorized to the error page.
     * @return false if the request must not be processed further
     */
    private boolean handleUserInSession(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	// With a null principal the method adds no headers, touches no session state and returns
    	// true, so the request proceeds untouched.
    	Principal userPrincipal = request.getUserPrincipal();
    	// getSession() creates a session when none exists, so this lookup always has a session to
    	// read, though it may hold no bean yet.
    	SessionInfoBean sessionInfo = (SessionInfoBean)request.getSession().getAttribute("sessionInfoBean");
    	if (userPrincipal != null) {
    		String uri = request.getRequestURI();
    		
    		// For "/flex/" paths, user agents containing "AppleWebKit/" or "Opera" get the full
    		// three-header set, while all others get only the Cache-Control header.
    		if(uri.indexOf("/flex/") != -1){           
                String userAgent = request.getHeader("User-Agent");
                if (userAgent == null)
                    userAgent = "";
                if(userAgent.indexOf("AppleWebKit/") > 0){
                    // Safari
                    sendCachePolicyHeader(response);
                }
                else if(userAgent.indexOf("Opera") > -1){
                    // Opera
                    sendCachePolicyHeader(response);
                }
                else{
                    // Others
                    response.addHeader("Cache-Control","no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
                }
            }
    		//handle cache headers
    		else if (uri.endsWith(".faces") || uri.endsWith(".jsp")) {
    			sendCachePolicyHeader(response);
    		}
    		
            // Established session: the only check left is that the stored user is still enabled.
            if (sessionInfo != null && sessionInfo.getCurrentUser() != null) {
            	// check if the user associated with current session is still enabled
            	try {
            		IUser currentUser = sessionInfo.getCurrentUser();
                	if (!currentUser.isEnabled()) {
                		// Clearing the user and dropping the single-sign-on client session makes
                		// the recursive call take the first-contact branch, where isAuthorized
                		// checks isEnabled again and normally sends the disabled user to the error
                		// page.
                		sessionInfo.setCurrentUser(null);
                		VersionCueSSOValve.removeClientSession(request, request.getSession());
                		return handleUserInSession(request, response);
                	}
            	} catch (ModelException e) {
            		// A model failure while reading the user stops the request without sending any
            		// response.
            		return false;
            	}
            }
            else {
                // First contact for this session: compute local mode, look up the user by
                // principal name, then validate.
                boolean localAccess = determineConnectionMode(request);
            	IUser user = getUser(userPrincipal.getName());
            	// check if user is authorized 
            	StringBuffer validateResult = new StringBuffer();
            	// The verdict is appended to the buffer as "wrongCredentials", "notAuthorized" or
            	// "success"; if validation throws, the buffer stays empty and counts as a failure.
            	validateServerAccess(user, localAccess, request, validateResult);
            	if (validateResult.indexOf("success") == -1) {
            		// user not authorized - send him to the error page
            		request.getSession().invalidate();
            		String errorURL = "/admin/public/init.jsp";
            		// Example: an unknown principal yields
            		// "/admin/public/init.jsp?errorId=wrongCredentials"; an empty buffer yields an
            		// empty errorId.
            		errorURL += "?errorId=" + validateResult.toString();
            		response.sendRedirect(errorURL);
            		return false;
            	}
            	else {
            		// successfully connected
	                if (sessionInfo != null && sessionInfo.getCurrentUser() == null) {
	                    sessionInfo.setLocalMode(localAccess);
	                    sessionInfo.setCurrentUser(user);
	                }
	                else if (sessionInfo == null) {
	                    sessionInfo = new SessionInfoBean();
	                    sessionInfo.setLocalMode(localAccess);
	                    sessionInfo.setCurrentUser(user);
	                }
	                request.getSession().setAttribute("sessionInfoBean", sessionInfo);
            	}
            }

            // Reached for every authenticated request, including established sessions, so the
            // single-sign-on client session is registered again each time with the current
            // principal.
            VersionCueSSOValve.setClientSession(request, response, request.getSession(), userPrincipal);
        }
        return true;
    }
    

    private void sendCachePolicyHeader(HttpServletResponse response){
        response.addHeader("Expires","Mon, 17 Jun 1999 10:07:00 GMT");
        response.addHeader("Cache-Control","no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
        response.addHeader("Pragma","no-cache");           
    }


	/**
	 * Reports its verdict by appending one token to validateResult rather than returning it;
	 * exceptions are logged and leave the buffer empty.
	 */
	private void validateServerAccess(IUser owner, boolean localAccess, HttpServletRequest request, StringBuffer validateResult) {
        try {
	        if (owner == null) {
	            validateResult.append("wrongCredentials");
	        } 
	        else if (!isAuthorized(owner)) {
	            validateResult.append("notAuthorized"); 
	        }
	        else {
	        	validateResult.append("success");
	        }
        }
        catch (Exception e) {
        	UIAdminComponent.getInstance().getLog().error(this, "unexpected error validating user access right for server", e);
        }
    }

    /**
     * Authorized means enabled and holding either the "User" or the "System Administrator" system
     * role. An OptimisticLockException during the lookups or checks restarts the whole attempt,
     * looping until one completes; other ModelExceptions propagate.
     */
    private boolean isAuthorized(IUser user) throws ModelException {
        boolean retry;
        do {
            retry = false;
            try {
                IRole userRole = RoleFactory.findByName("User");
                IRole adminRole = RoleFactory.findByName("System Administrator");
                return user.isEnabled() && (user.hasSystemRole(userRole) || user.hasSystemRole(adminRole));
            } catch (OptimisticLockException e) {
                retry = true;
            }
        } while (retry);
        return false;
    }

    private boolean determineConnectionMode(HttpServletRequest servletRequest) {
        assert servletRequest != null : "request != null";
        
        String remoteAddress = servletRequest.getRemoteAddr();
        try {
            InetAddress remoteInetAddress = InetAddress.getByName(remoteAddress);

    	    Enumeration en = NetworkInterface.getNetworkInterfaces();
    	    while (en.hasMoreElements()) {
    	        NetworkInterface networkInterface = (NetworkInterface)en.nextElement();
    	        Enumeration en2 = networkInterface.getInetAddresses();
    	        while (en2.hasMoreElements()) {
    	            InetAddress inetAddress = (InetAddress)en2.nextElement();
    	            if (remoteInetAddress.equals(inetAddress)) {
    	            	return true;
    	            }
    	        }
    	    }
        }
        catch (IOException e) {
            // nothing
        }
        return false;
    }
    
    /**
     * Any lookup failure is logged and turned into null, which validateServerAccess reports as
     * wrongCredentials.
     */
    private IUser getUser(String username) {
    	try {
    		IUser owner = UserFactory.findByName(username);
    		return owner;
        }
    	catch (Exception e) {
    		UIAdminComponent.getInstance().getLog().error(this, "unexpected error while getting user", e);
    		return null;
    	}
    }

}
