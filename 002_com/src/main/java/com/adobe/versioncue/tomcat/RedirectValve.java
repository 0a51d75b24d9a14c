/*
 * Tomcat valve that makes each HTTP request use the scheme chosen by the server's "useSSL"
 * preference. A request on the other scheme gets a redirect: to https on the port one higher, or
 * to http on the port one lower. A request whose scheme already matches goes on down the pipeline.
 */
package com.adobe.versioncue.tomcat;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.uri.URI;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;

public class RedirectValve extends ValveBase {

	// ***** Private constants *****

	private static final String PROTOCOL_HTTPS = "https";
	private static final String PROTOCOL_HTTP = "http";

	// ***** Override methods *****

	public void invoke(Request request, Response response, ValveContext context)
	throws IOException, ServletException {
		// Requests that are not HTTP pass through without any check.
		if (!(request instanceof HttpRequest &&
				response instanceof HttpResponse)) {
			context.invokeNext(request, response);
			return;
		}

		HttpRequest  httprequest    = (HttpRequest)request;
		HttpResponse httpresponse   = (HttpResponse)response;
		HttpServletRequest hreq     = (HttpServletRequest)httprequest.getRequest();
		HttpServletResponse hres    = (HttpServletResponse)httpresponse.getResponse();
		URL requestURL              = new URL(hreq.getRequestURL().toString());
		// Read on every request, so a change to the preference takes effect without reinstalling
		// the valve.
		boolean serverIsRunningSecure = getPreferences().getBoolean( "useSSL" );
		
		if (needRedirect(serverIsRunningSecure, hreq.isSecure())) {
			String redirectURL = buildRedirectURL(serverIsRunningSecure, requestURL);
			hres.sendRedirect(redirectURL);
		} else {
			context.invokeNext(request, response);
		}
	}

	public String buildRedirectURL(boolean serverIsRunningSecure, URL requestURL) {
		String resultURL;
		if (serverIsRunningSecure) {
			resultURL = buildHTTPSRedirectURL(requestURL);
		} else {
			resultURL = buildHTTPRedirectURL(requestURL);
		}
		return resultURL;
	}
	
	public boolean needRedirect(boolean serverIsRunningSecure, boolean requestIsSecure){
		// True only when exactly one flag is set. Secure server with a plain request gives https,
		// plain server with a secure request gives http, and equal flags need no redirect.
		return (serverIsRunningSecure ^ requestIsSecure);
	}
	

	public String buildHTTPRedirectURL(URL requestURL) {
		URI newURI     = URI.newInstance(requestURL.toExternalForm());
		int newPort    = newURI.getPort()-1;
		return buildNewURL(newURI, PROTOCOL_HTTP, newPort);
	}

	public String buildHTTPSRedirectURL(URL requestURL) {
		URI newURI     = null;
		// With sharing on, a localhost URL is rebuilt with the machine's canonical name, so a
		// redirect link can be used from other hosts.
		if ("localhost".equals(requestURL.getHost()) && getPreferences().getBoolean("shareProjects")) {
			try {
				String hostName = InetAddress.getLocalHost().getCanonicalHostName();
				newURI = URI.newInstance(requestURL.getProtocol(), null,
					hostName,
					Integer.toString(requestURL.getPort()),
					requestURL.getPath(), requestURL.getRef(), requestURL.getQuery());
			} catch (UnknownHostException e) {
				// ignore exception
			}
		}
		// Fallback when the host is not localhost, sharing is off, or the name lookup failed.
		if (newURI == null) {
			newURI = URI.newInstance(requestURL.toExternalForm());
		}
		int newPort    = newURI.getPort()+1;
		return buildNewURL(newURI, PROTOCOL_HTTPS, newPort);
	}

	/**
	 * @return an {@link IPreferences} object for the "server" node.
	 */
	public IPreferences getPreferences() {
		return Core.getInstance().getServerPreferences();
	}
	
	// ***** Private Methods *****

	private String buildNewURL(URI uri, String protocol, int port) {
		// Checked only when assertions are enabled.
		assert uri != null: "uri != null";

		// Keeps host, path, fragment and query from uri, replaces scheme and port, and sets the
		// second component to null.
		return URI.newInstance(protocol,
				null,
				uri.getHost(),
				Integer.toString(port),
				uri.getPath().toString(),
				uri.getFragment(),
				uri.getQuery()).toString(true);
	}
}
