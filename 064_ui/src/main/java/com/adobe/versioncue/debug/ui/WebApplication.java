/*
 * Hands every container on this web application's host to the activator once the servlet context
 * exists.
 */
package com.adobe.versioncue.debug.ui;

import com.adobe.versioncue.tomcat.IWebApplication;

import javax.servlet.ServletException;

import org.apache.catalina.Context;
import org.apache.catalina.core.StandardHost;

public class WebApplication implements IWebApplication
{
    public void contextCreated(Context context) throws ServletException
    {
        // Casts the context's parent to StandardHost.
        StandardHost host = (StandardHost)context.getParent();
        DebugUIActivator.getInstance().setContainers(host.findChildren());
    }
}
