package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.webapp.api.messages.IMessageCodes;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.coyote.tomcat5.CoyoteRequest;
import org.apache.tomcat.util.http.MimeHeaders;

/**
 * This is a class with useful static helpers for the webapp.
 */
public final class WebappUtils
    {
    private final static Collection<String> RESOURCE_EXTENSIONS = new HashSet<String>();

    static
        {
        RESOURCE_EXTENSIONS.add(".gif");
        RESOURCE_EXTENSIONS.add(".png");
        RESOURCE_EXTENSIONS.add(".jpg");
        RESOURCE_EXTENSIONS.add(".jpeg");
        RESOURCE_EXTENSIONS.add(".ico");
        RESOURCE_EXTENSIONS.add(".css");
        RESOURCE_EXTENSIONS.add(".js");
        }

    /**
     * Returns <b>true</b> if the <b>remoteAdress</b> is local.
     * 
     * @param remoteAdress
     *            the remote address to check
     * @return <b>true</b> if the <b>remoteAdress</b> is a loopback address
     */
    public static boolean isRequestLocal(final String remoteAdress)
        {
        try
            {
            final InetAddress remote = InetAddress.getByName(remoteAdress);
            return remote.isLoopbackAddress();
            }
        catch (IOException e)
            {
            getLog().error(WebappUtils.class, "isLocal()", e); //$NON-NLS-1$
            return false;
            }
        }

    /**
     * Returns <b>true</b> if the <b>request</b> and its <b>response</b> are HttpServletRequest/Response.
     * 
     * @param request
     *            the request to check
     * @param response
     *            the response to check
     * @return <b>true</b> if the <b>request</b> and its <b>response</b> are HttpServletRequest/Response.
     */
    public static boolean isHttpServletRequest(final Request request, final Response response)
        {
        assert request != null : "request != null"; //$NON-NLS-1$
        assert response != null : "response != null"; //$NON-NLS-1$
        if (request instanceof HttpRequest && response instanceof HttpResponse)
            {
            assert request.getRequest() != null : "request.getRequest() != null"; //$NON-NLS-1$
            assert request.getResponse() != null : "request.getResponse() != null"; //$NON-NLS-1$
            if (request.getRequest() instanceof HttpServletRequest &&
                request.getResponse() instanceof HttpServletResponse)
                {
                return true;
                }
            }
        return false;
        }

    public static void resetAuthorizationHeaderFields(final HttpRequest httpRequest)
        {
        assert httpRequest != null : "httpRequest != null"; //$NON-NLS-1$
        httpRequest.setAuthorization(null);
        httpRequest.setUserPrincipal(null);
        httpRequest.setRequestedSessionId(null);
        httpRequest.clearCookies();

        final CoyoteRequest coyoteRequest = (CoyoteRequest)httpRequest;
        final MimeHeaders mimeHeaders = coyoteRequest.getCoyoteRequest().getMimeHeaders();
        mimeHeaders.removeHeader("authorization"); //$NON-NLS-1$
        }

    /**
     * Returns <b>true</b> if the given <b>uri</b> is possibly a direct RESOURCE - meaning a GIF, JPEG, etc.
     * 
     * @param uri
     * @return <b>true</b> if the given <b>uri</b> is possibly a direct RESOURCE - meaning a GIF, JPEG, etc.
     */
    public static boolean isResource(final String uri)
        {
        final int pos = uri.lastIndexOf('.');
        if (pos == -1)
            {
            return false;
            }
        return RESOURCE_EXTENSIONS.contains(uri.substring(pos));
        }

    public static Locale getLocale(final HttpServletRequest request)
        {
        if (request.getHeader("accept-language") != null) //$NON-NLS-1$
            {
            return Message.getCheckedLocale(request.getLocale());
            }
        return Message.getCheckedLocale(null);
        }

    private static ILog getLog()
        {
        return Activator.getInstance().getLog();
        }

    /**
     * Sets up a 403 error (forbidden).
     * 
     * @param httpRequest
     */
    public static void setupForbidden(final HttpRequest httpRequest)
        {
        final HttpServletResponse response = (HttpServletResponse)httpRequest.getResponse();
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        setErrorText(httpRequest, IMessageCodes.ERROR_NOTALLOWED);
        }

    private static void setErrorText(final HttpRequest request, final String locId)
        {
        assert request != null : "request != null"; //$NON-NLS-1$
        assert locId != null : "locId != null"; //$NON-NLS-1$
        final Locale locale = request.getRequest().getLocale();
        final Activator plugin = Activator.getInstance();
        final String respText = "<html><body bgcolor='#ffffff'><p>" + //$NON-NLS-1$
                plugin.getLocMessage(locale, locId) + "</p></body></html>"; //$NON-NLS-1$
        byte data[];
        try
            {
            data = respText.getBytes("UTF-8"); //$NON-NLS-1$
            }
        catch (final UnsupportedEncodingException e)
            {
            data = respText.getBytes();
            }
        final HttpServletResponse response = (HttpServletResponse)request.getResponse();
        response.setContentLength(data.length);
        response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
        try
            {
            response.getOutputStream().write(data);
            }
        catch (final IOException e)
            {
            response.setContentLength(0);
            }
        }
    }
