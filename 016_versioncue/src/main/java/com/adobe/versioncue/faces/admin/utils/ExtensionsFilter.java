package com.adobe.versioncue.faces.admin.utils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.myfaces.component.html.util.AddResource;
import org.apache.myfaces.component.html.util.ExtensionsResponseWrapper;
import org.apache.myfaces.component.html.util.MultipartRequestWrapper;

/**
 * MyFaces extensions filter. It serves mapped resources, unpacks multipart uploads, and buffers
 * the response so AddResource can add header content.
 */
public class ExtensionsFilter implements Filter {
    private static final String DOFILTER_CALLED = "org.apache.myfaces.component.html.util.ExtensionFilter.doFilterCalled";

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(ServletRequest request, 
                         ServletResponse response,
                         FilterChain chain)
                                        throws IOException, ServletException {
		// Must come before any parameter is read, including the getParameter call below, or the
		// container parses parameters with its default encoding.
		request.setCharacterEncoding("UTF-8");

        // only once per request, and not when saving the project backup list
        if(request.getAttribute(DOFILTER_CALLED) == null && request.getParameter("content:formProjectBackupList:save") == null) {
            request.setAttribute(DOFILTER_CALLED, "true");
            
            if (!(response instanceof HttpServletResponse)) {
                chain.doFilter(request, response);
                return;
            }
            
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            
            // check to see if this may be a request to the resource servlet
            if (AddResource.isResourceMappedPath(httpRequest)) {
                AddResource.serveResource(httpRequest, httpResponse);
                return;
            }
            
            Object o = httpRequest;
            // 1048576 bytes = 1 MiB, used for both the maximum request size and the maximum file
            // size.
            if(ServletFileUpload.isMultipartContent(httpRequest)) {
                // max request size and file size set to 1mb
                o = new MultipartRequestWrapper(httpRequest, 1048576, 1048576, null);
            }
                
            ExtensionsResponseWrapper extendedResponse = new ExtensionsResponseWrapper((HttpServletResponse)response);

            // Downstream output goes into the buffer; nothing reaches the client until the writes
            // below.
            chain.doFilter((ServletRequest)o, extendedResponse);

            // complete the buffered response
            extendedResponse.finishResponse();

            // Uses the possibly wrapped request, the same object the chain saw.
            if (!AddResource.hasAdditionalHeaderInfoToRender((HttpServletRequest) o)) {
                // nothing to add to the header, write the buffered bytes as they are
                response.getOutputStream().write(extendedResponse.getBytes());
                return;
            }
            
            // this method writes necessary header values into the response
            AddResource.writeWithFullHeader((HttpServletRequest)o, extendedResponse, (HttpServletResponse)response);
        }else{
            chain.doFilter(request, response);            
        }
    }

    public void destroy() {
    }
}
