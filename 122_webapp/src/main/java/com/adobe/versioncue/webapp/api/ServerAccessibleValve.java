/*
 * Tomcat valve that refuses HTTP requests from non-local addresses while the server globals report
 * that projects are not shared. The share flag is cached in an AtomicBoolean. It is read once in
 * the constructor and then replaced by globalsChanged events, which arrive through the listener
 * registered with ServerGlobalsListenerProxy. invoke therefore reads only the cached flag.
 * Non-HTTP requests and allowed requests go to the next valve; refused ones are answered by
 * WebappUtils.setupForbidden and stop there.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;
import com.adobe.versioncue.webapp.internal.api.Activator;
import com.adobe.versioncue.webapp.internal.api.ServerGlobalsListenerProxy;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.ServletException;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.HttpRequest;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;

public class ServerAccessibleValve extends ValveBase implements IServerGlobalsListener {
    /**
     * Starts false. If the initial read fails, remote requests are refused until a globals event
     * sets the flag.
     */
    private final AtomicBoolean serverVisible = new AtomicBoolean();

    public ServerAccessibleValve() {
        try {
            // initial public visibility, kept up to date by globalsChanged
            serverVisible.set(ServerGlobalsFactory.get().isShareProjects());
        } catch (ModelException e) {
            Activator.getInstance().getLog().error(this, "Error get server globals", e);
        }
        // Registration happens even when the initial read failed, so a later change can still open
        // access.
        ServerGlobalsListenerProxy.addListener(this);
    }

    @Override
    public void setContainer(Container container) {
        // Only checked when assertions are enabled; otherwise any container is accepted.
        assert container instanceof Context : "container instanceof org.apache.catalina.Context";
        super.setContainer(container);
    }

    /**
     * @see org.apache.catalina.Valve#invoke(org.apache.catalina.Request, org.apache.catalina.Response, org.apache.catalina.ValveContext)
     */
    @Override
    public void invoke(Request request, Response response, ValveContext valveContext) throws IOException,
            ServletException {
        assert request != null : "request != null";
        assert response != null : "response != null";
        assert valveContext != null : "valveContext != null";

        if (!WebappUtils.isHttpServletRequest(request, response)) {
            // pass the request on to the next valve in the pipeline
            valveContext.invokeNext(request, response);
            return;
        }
        HttpRequest httpRequest = (HttpRequest) request;
        try {
            String remoteAddr = httpRequest.getRequest().getRemoteAddr();
            // A local address passes regardless of the flag. A remote address passes only while
            // sharing is on; otherwise it gets forbidden and the pipeline stops.
            boolean isLocal = WebappUtils.isRequestLocal(remoteAddr);
            // allow any local request and public request if share project is requested.
            if (!isLocal && !iServerVisible()) {
                WebappUtils.setupForbidden(httpRequest);
                return;
            }
        } catch (ModelException e) {
            // A model failure is wrapped, so the request fails instead of being passed on.
            throw new ServletException(e);
        }
        // pass the request on to the next valve in the pipeline
        valveContext.invokeNext(request, response);
    }

    /**
     * Each event replaces the cached flag with the event source's share setting. If reading it
     * fails, the failure is logged and the previous value is kept.
     */
    public void globalsChanged(IServerGlobalsEvent event) {
        try {
            serverVisible.set(event.getSource().isShareProjects());
        } catch (ModelException e) {
            Activator.getInstance().getLog().error(this, "Set server visible", e);
        }
    }
    
    private boolean iServerVisible() throws ModelException {
        return serverVisible.get();
    }
}
