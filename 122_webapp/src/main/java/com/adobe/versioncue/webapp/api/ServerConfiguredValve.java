package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;

/**
 * Until the server is configured, only resources and the admin/configuration
 * pages are reachable; other requests are answered with 503.
 */
public class ServerConfiguredValve extends ValveBase {

    private static final String CONFIG_PATH = "/admin/public/config/";

    private IPreferences serverPrefs = Core.getInstance().getServerPreferences();
    private AtomicBoolean configured =  new AtomicBoolean();
    
    /* (non-Javadoc)
    * @see org.apache.catalina.Valve#invoke(org.apache.catalina.Request, org.apache.catalina.Response, org.apache.catalina.ValveContext)
    */
   public void invoke(Request request, Response response, ValveContext valveContext) throws IOException, ServletException {

       if (!WebappUtils.isHttpServletRequest(request, response)) {
           Activator.getInstance().getLog().error(this, "Unexpected request.");
           return;
       }

       if (isServerConfigured()) {
           // Server Configured, pass on to next valve in the pipeline
           valveContext.invokeNext(request, response);
           return;
       }

       HttpServletRequest req = (HttpServletRequest)request.getRequest();
       HttpServletResponse res = (HttpServletResponse)response.getResponse();

       String method = req.getMethod();
       String uri = req.getRequestURI();
       // Server not configured, only allow access to configuration page,
       // resources and login page
       if (!method.equals("GET")) {
           Locale locale = request.getRequest().getLocale();
           Activator plugin = Activator.getInstance();
           String respText = plugin.getLocMessage(locale, "com.adobe.versioncue.webapp.api.server_not_configured");
           res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, respText);
           return;
       } if (WebappUtils.isResource(req.getRequestURI())) {
           // resources and login page are allowed
           valveContext.invokeNext(request, response);
       } else if (uri.equals("/") || uri.startsWith("/admin")) {
           if (!checkSendConfigRedirect(req, res)) {
        	   // go to next only when no redirect was sent.
               valveContext.invokeNext(request, response);
           }
       } else {
           // other operations are not allowed
           Locale locale = request.getRequest().getLocale();
           Activator plugin = Activator.getInstance();
           String respText = plugin.getLocMessage(locale,
                           "com.adobe.versioncue.webapp.api.server_not_configured");
           res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, respText);
           return;
       }
   }

   private boolean isServerConfigured() {
       if (configured.get()) {
           // only one way out of this state
           return true;
       }
       boolean prefConfigured = serverPrefs.getBoolean("configured");
       if (prefConfigured) {
           configured.set(true);
       }
       return prefConfigured;
   }

   private boolean checkSendConfigRedirect(HttpServletRequest request, HttpServletResponse response)
   throws IOException {
       if (WebappUtils.isRequestLocal(request.getRemoteAddr())) {
           if (request.getRequestURI().startsWith(CONFIG_PATH)) {
        	   // just proceed
        	   return false;
           }
           response.sendRedirect( "/admin/public/config/config.faces" );
       } else {
           final String lockPath = CONFIG_PATH + "locked.faces";
           if (request.getRequestURI().equals(lockPath)) {
        	   // just proceed
        	   return false;
           }
           response.sendRedirect( lockPath );
       }
       return true;
   }
}
