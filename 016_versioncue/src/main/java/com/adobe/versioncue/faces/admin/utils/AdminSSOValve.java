/*
 * Valve in front of the admin application that passes non-HTTP requests, resources and pages
 * outside "/admin/secure" unchanged to handleStandardRequest. For "/admin/secure" requests it
 * first tries to establish the principal through handleRequestPrincipal; when that fails and the
 * URI contains "flex", the client gets a bare "REDIRECT" reply instead of the page. The first
 * secure request made while no model Context is active runs inside Context.run with the request's
 * locale; later requests, and any made inside an existing context, go straight through.
 */
package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;

/**
 * Handles single sign on for Admin UI requests.
 *
 */
public class AdminSSOValve extends VersionCueSSOValve {

    // set once the first secure request has been run within a context
    private static boolean hasCalled = false;
    
    
    public void invoke(Request request, Response response, ValveContext valveContext) throws IOException, ServletException {
        assert request != null : "request != null";
        assert response != null : "response != null";
        assert valveContext != null : "valveContext != null";

        if (!(request instanceof HttpRequest) || !(response instanceof HttpResponse)) {
            handleStandardRequest(request, response, valveContext);
            return;
        }
        if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
            handleStandardRequest(request, response, valveContext);
            return;
        }

        final HttpServletRequest servletRequest = (HttpServletRequest)request;
        final HttpServletResponse servletResponse = (HttpServletResponse)response;
        
        String uri = servletRequest.getRequestURI();
        if (WebappUtils.isResource(uri)) {
            // resources are passed on without further handling
            handleStandardRequest(request, response, valveContext);
            return;
        }

        // standard request
        if (uri.startsWith("/admin/secure")) {
            // The reply is only the text "REDIRECT" as text/xml and the rest of the pipeline is
            // skipped; for URIs without "flex" a failed principal check does not stop the request.
            if (!handleRequestPrincipal(request) && uri.contains("flex")) {
                // tell the Flex client to redirect
                servletResponse.setContentType("text/xml");
                servletResponse.getWriter().append("REDIRECT");
                return;
            }
            
            // hasCalled is static, so once any request sets it, the context wrapping is skipped
            // for every later request handled by this class, not just this one.
            if (!hasCalled && !Context.hasContext()) {
                try {
                    Context.run(new IContextRunnable() {
                        public Object run() throws InvocationTargetException {
                            try {
                                // Set before delegating, so it stays set even if handling throws.
                                hasCalled = true;
                                handleStandardRequest(request, response, valveContext);
                            }
                            catch (IOException e) {
                                // Checked exceptions are wrapped because run may only throw
                                // InvocationTargetException; the catch below unwraps them again.
                                throw new InvocationTargetException(e);
                            }
                            catch (ServletException e) {
                                throw new InvocationTargetException(e);
                            }
                            return NO_RESULT;
                        }
                    }, null, getAppLocale((HttpServletRequest)request));
                }
                catch (InvocationTargetException e) {
                    // The runnable wraps only IOException and ServletException, so the target is
                    // rethrown as whichever of the two it is.
                    Throwable otherE = e.getTargetException();
                    if (otherE instanceof ServletException) {
                        throw (ServletException)otherE;
                    }
                    throw (IOException)otherE;
                }
                catch (OperationCanceledException e) {
                    // Cancellation of the context run is reported to the container as a
                    // ServletException.
                    throw new ServletException("Must not be interrupted!");
                }
            }
            else {
                handleStandardRequest(request, response, valveContext);
            }
        }
        // a request to some other page - just bypass it to the underlying framework 
        else {
            handleStandardRequest(request, response, valveContext);
        }
    }

}
