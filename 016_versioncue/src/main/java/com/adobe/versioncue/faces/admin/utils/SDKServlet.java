package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.UIAdminComponent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.servlets.DefaultServlet;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Custom servlet used to serve SDK pages and resources.
 * Page requests are dispatched to the SDK frame page, resource requests
 * are answered with plugin resources that have been registered for the
 * current session via {@link #addResource(String, String, String)}.
 * Resources that have not been registered are not available and cause
 * a warning in the log.
 */
public class SDKServlet extends DefaultServlet {
    /**
     * Handles a request
     * 
     * @param request request
     * @param response response
     * 
     * @exception ServletException
     * @exception IOException
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
        //get the resource uri
        String absPath = request.getRequestURI().substring(10);
        
        // "/resource/" is 10 characters long, so stripping 10 leaves the map key, e.g.
        // "/resource/a.b/x.css" gives "a.b/x.css".
        if(absPath.startsWith("/resource")){
            //this is a resource
            String resourceName = absPath.substring(10);
            
            //return it
            returnResource(request, response, resourceName);
        } else {
            //this is a sdk page call, dispatch to frame that will include the resource
            returnPage(request, response, absPath);
        }
    }

    /**
     * Registers a plugin resource for the current session.
     * 
     * @param namespace the id of the bundle that provides the resource
     * @param resourceName the name of the resource in future http calls
     * @param relativeResourcePath the path within the bundle where the resource is located
     * 
     * @return the link that shall be used in HTML pages to include the resource,
     *         or null if the resource was not found
     */
    public static String addResource(String namespace, String resourceName, String relativeResourcePath){
        // Must be called during a JSF request. The map lives in the session, so registrations are
        // per session.
        FacesContext fc = FacesContext.getCurrentInstance();
        
        // put in session
        Map sessionMap = fc.getExternalContext().getSessionMap();
        // Created lazily on the first registration, even if the resource then turns out to be
        // missing.
        Map resourceMap = (Map)sessionMap.get("resourceMap");
        if(resourceMap == null){
            resourceMap = new HashMap();
            sessionMap.put("resourceMap", resourceMap);
        }
        
        Bundle bundle = Platform.getBundle(namespace);
        URL platformUrl = FileLocator.find(bundle, new Path(relativeResourcePath), null);
        if(platformUrl != null){
            // The key is namespace + "/" + resourceName, e.g. "a.b/x.css", linked as
            // "/sdk/resource/a.b/x.css". That is exactly what service() passes back to
            // returnResource.
            String resourcePath = namespace + "/" + resourceName;
            resourceMap.put(resourcePath, platformUrl);
            return "/sdk/resource/" + resourcePath;
        }
        
        // not found
        return null;
    }
    
    /**
     * Forwards the request to the SDK faces page, passing the page path as request attribute.
     */
    private void returnPage(HttpServletRequest request, HttpServletResponse response, String path) throws ServletException, IOException {
        // perform forward
        request.setAttribute("sdkUrl", path);
        // The target page reads the "sdkUrl" attribute set above.
        RequestDispatcher dispatcher = request.getRequestDispatcher("/secure/sdk/sdk.faces");
        dispatcher.forward(request, response);
    }
    
    /**
     * Returns a resource that has been registered for the current session
     * via the {@link #addResource(String, String, String)}. The parameter consists of
     * the namespace and the resource name, separated by a forward slash.
     */
    private void returnResource(HttpServletRequest request, HttpServletResponse response, String name) throws IOException {
        // getSession(true) creates a session if none exists; a new session has no map and ends in
        // the warning below.
        Map resourceMap = (Map)request.getSession(true).getAttribute("resourceMap");
        if(resourceMap != null){
            URL platformUrl = (URL)resourceMap.get(name);
            if(platformUrl != null){
                // return it
                InputStream in = platformUrl.openStream();
                try {
                    OutputStream out = response.getOutputStream();
                    // Copies in 4096-byte chunks until read returns -1; a zero-length read just loops
                    // again.
                    byte[] buf = new byte[4096];
                    int count = 0;
                    while((count = in.read(buf)) >= 0){
                        out.write(buf, 0, count);
                    }
                    out.close();
                } finally {
                    in.close();
                }
                return;
            }
        }
        // otherwise it was not found or not accessible
        ILog log = UIAdminComponent.getInstance().getLog();
        // An unregistered resource is only logged; no error status is set on the response.
        log.warning(this, "Plugin Resource '" + name + "' is not available!");
    }
    
}
