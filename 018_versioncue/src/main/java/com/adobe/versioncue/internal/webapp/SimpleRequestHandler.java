/*
 * Answers requests with a fixed HTML test page. The constructor registers GET as the only accepted
 * method, and addSupportedHTTPMethod can add more. A container calls isMethodSupported before it
 * calls service.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.webapp.IRequestHandler;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SimpleRequestHandler extends VCPlugin implements IRequestHandler
{
    public SimpleRequestHandler()
    {
        super();

        // The list field is initialized after super() returns and before this line runs, so it is
        // not null here. Without this entry every method would be rejected, because the list
        // starts empty.
        supportedHTTPMethods.add("GET");
    }

    /* (non-Javadoc)
	 * @see com.adobe.versioncue.webapp.IRequestHandler#isMethodSupported(java.lang.String)
	 */
    public boolean isMethodSupported(final String httpMethodName)
    {
        assert httpMethodName != null : "httpMethodName";

        // Matching is exact and case-sensitive, so "get" does not match "GET".
        return supportedHTTPMethods.contains(httpMethodName);
    }

    public void addSupportedHTTPMethod(final String httpMethod)
    {
        assert httpMethod != null : "httpMethod may not be null";

        synchronized (supportedHTTPMethods)
        {
            supportedHTTPMethods.add(httpMethod);
        }
    }

    /**
     * Handle a request...
     *
     * @param request The servlet request to be processed
     * @param response The servlet response to be generated
     */
    public void service(final HttpServletRequest request,
                        final HttpServletResponse response)
    {
        assert request != null : "request may not be null"; //$NON-NLS-1$
        assert response != null : "response may not be null"; //$NON-NLS-1$

        // If getWriter throws IOException, the method returns without writing anything.
        try
        {

            final PrintWriter writer = response.getWriter();
            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentType("text/html");

            final StringBuffer responseString = new StringBuffer(128);
            responseString.append("<html><head>").append("<title>Testpage</title>").append("</head><body bgcolor=\"#ff8000\">").append(
                    "<center><h1>Hello World</h1>").append("</center></body></html>");

            writer.print(responseString.toString());
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Holds the names of accepted HTTP methods. Adding a name does not check for an existing
     * entry, so duplicates can occur.
     */
    private List supportedHTTPMethods = new ArrayList();
}
