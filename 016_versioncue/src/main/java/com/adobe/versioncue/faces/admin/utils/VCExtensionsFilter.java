package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.components.utils.AddVCResource;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.component.html.util.ExtensionsResponseWrapper;

/**
 * This Filter makes sure all resources needed by the web application are returned correctly.
 * Mapped resource paths are served directly; other responses are wrapped so that additional
 * header information can be rendered.
 */
public class VCExtensionsFilter implements Filter {

    /** constant that is used as a request attribute to ensure the doFilter method is only called once
     * per request. */
    private static final String DOFILTER_CALLED = "com.adobe.versioncue.faces.admin.utils.VCExtensionFilter.doFilterCalled";

    public void init(FilterConfig filterConfig) {}

    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {

        request.setCharacterEncoding("UTF-8");
        // the if condition makes sure that a request is handled only once by this filter,
        // because the forwarding that is done in AddVCResource.serveResource might trigger
        // this filter and we do not want to have multiple serveResource calls in a row.
        /*
        formProjectBackupList:save is excluded to avoid a double ajax response.
        */
        if ((request.getAttribute(DOFILTER_CALLED) == null) && (request.getParameter("content:formProjectBackupList:save") == null) ) {

            // this means the doFilter implementation of this class
            // will not be entered again.
            request.setAttribute(DOFILTER_CALLED, "true");

            // this filter is only intended for servlet request, so better be safe.
            if (!(response instanceof HttpServletResponse)) {
                chain.doFilter(request, response);
                return;
            }
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            HttpServletRequest httpRequest = (HttpServletRequest) request;

            // if this is a resource coming from the encoded path, serve it.
            if (AddVCResource.isResourceMappedPath(httpRequest)) {
                AddVCResource.serveResource(httpRequest, httpResponse);
                return;
            }

            // since the request needs special handling, we need a Wrapper.
            HttpServletRequest newRequest = httpRequest;

            ExtensionsResponseWrapper resWrapper = new ExtensionsResponseWrapper((HttpServletResponse) response);
            chain.doFilter(newRequest, resWrapper);
            resWrapper.finishResponse();

            // if there is no additional header info to render, write the content as is
            if (!AddVCResource.hasAdditionalHeaderInfoToRender(newRequest)) {
                // write bytes because of unicode strings
                response.getOutputStream().write(resWrapper.getBytes());
                return;
            }

            AddVCResource.writeWithFullHeader(newRequest, resWrapper, (HttpServletResponse) response);
        } else {
            chain.doFilter(request, response);
        }
    }

    public void destroy() {
    }
}
