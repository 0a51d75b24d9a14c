/*
 * Replaces Tomcat's Basic authentication. The Authorization header is parsed into
 * VersionCueBasicCredentials, and the context's realm is asked for a principal. On success the
 * principal is registered under "BASIC" and true is returned. Otherwise the authorization fields
 * are reset and a 401 challenge with a Basic realm is sent.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.webapp.internal.api.VersionCueBasicCredentials;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.deploy.LoginConfig;

public class VersionCueBasicAuthenticator extends BasicAuthenticator {

    public boolean authenticate(HttpRequest request, HttpResponse response, LoginConfig config) throws IOException {
        HttpServletRequest hreq = (HttpServletRequest)request.getRequest();
        HttpServletResponse hres = (HttpServletResponse)response.getResponse();
    	
		String auth = request.getAuthorization();
		VersionCueBasicCredentials vcCredentials = new VersionCueBasicCredentials(auth);
		if (vcCredentials.isValid()) {
			// Authenticate the user specified in this header
            Principal principal = ((VersionCueRealm) context.getRealm()).authenticate(vcCredentials.getUserName(), vcCredentials.getPassword());
            if (principal != null) {
            	register(request, response, principal, "BASIC", vcCredentials.getUserName(), vcCredentials.getPassword());
            	return true;
			}
		}
		
		// Send an unauthorized response
		WebappUtils.resetAuthorizationHeaderFields(request);
		String realmName = config.getRealmName();
		if (realmName == null) {
			// Without a configured realm name, the challenge names host and port, for example
			// "localhost:8080".
			realmName = hreq.getServerName() + ":" + hreq.getServerPort();
		}
		hres.setHeader("WWW-Authenticate", "Basic realm=\"" + realmName + "\"");
		hres.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		return false;
    }
}
