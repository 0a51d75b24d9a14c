/*
 * Specializes the Version Cue single-sign-on valve for the review application. Every request ends
 * in the inherited handleStandardRequest. HTTP requests whose URI starts with /review/secure or
 * /review/acrobat first pass through the inherited handleRequestPrincipal, while resource URIs
 * skip that step.
 */
package com.adobe.versioncue.ui.internal.review.utils;

import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;

public class ReviewSSOValve extends VersionCueSSOValve
{

    public void invoke( Request request, Response response, ValveContext valveContext )
        throws IOException, ServletException
    {
        assert request != null : "request != null"; //$NON-NLS-1$
        assert response != null : "response != null"; //$NON-NLS-1$
        assert valveContext != null : "valveContext != null"; //$NON-NLS-1$

        if ( request instanceof HttpRequest &&
             response instanceof HttpResponse )
        {
            // Both the Catalina and the servlet types are required, because the URI is read
            // through the servlet interface.
            if ( ( request instanceof HttpServletRequest ) && ( response instanceof HttpServletResponse ) )
            {
                HttpServletRequest servletRequest = (HttpServletRequest)request;
                String requestURI = servletRequest.getRequestURI();
                if ( WebappUtils.isResource( requestURI ) )
                {
                    handleStandardRequest(request, response, valveContext);
                    return;
                }

                // This is a prefix match, so "/review/acrobat/view.do" gets principal handling
                // while "/review/login/init.do" does not.
                if (requestURI.startsWith("/review/secure")  //$NON-NLS-1$
                    || requestURI.startsWith("/review/acrobat")  //$NON-NLS-1$
                    )
                {
                    handleRequestPrincipal(request);
                }
                handleStandardRequest(request, response, valveContext);
                return;
            }
        }
        // Non-HTTP requests reach the same standard handling without any URI checks.
        handleStandardRequest(request, response, valveContext);
    }
}
