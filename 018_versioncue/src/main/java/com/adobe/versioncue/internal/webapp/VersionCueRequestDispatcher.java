/*
 * Servlet entry point that runs each request inside a model Context bound to the authenticated
 * user and the request locale. service first resolves the principal to a user and stores that user
 * in the HTTP session. executeRequest then records the remote address and user agent and passes
 * the request to a SimpleRequestHandlerContainer. An unhandled request gets a 403 page, or a
 * redirect to the admin page for the root path. IOExceptions are wrapped in
 * InvocationTargetException to leave the IContextRunnable and are unwrapped again in service.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.model.utils.UserAgent;
import com.adobe.versioncue.webapp.IRequestHandlerContainer;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class VersionCueRequestDispatcher extends HttpServlet
{
    public VersionCueRequestDispatcher()
    {
        super();
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#service(
     *              javax.servlet.http.HttpServletRequest,
     *              javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void service(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException
    {
        // Stays null when the request carries no principal, and that null is passed to
        // Context.run.
        IUser user = null;
        try
        {
            final Principal userPrincipal = request.getUserPrincipal();
            if (userPrincipal != null)
            {
                user = getUser(userPrincipal);
                final HttpSession session = request.getSession();
                // The user is stored under the IUser class name as the session attribute key.
                session.setAttribute(IUser.class.getName(), user);
            }
        }
        catch (final Throwable e)
        {
            // Any failure while resolving the user, including a runtime exception, ends the
            // request with a 500 page before any handler runs.
            final ILog log = WebappPlugin.getInstance().getLog();
            log.error(this, "Unexpected Exception!!!", e);
            sendErrorMessage(response, "An Unexpected exception occured" + e.getMessage(), "#ff00cc", HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        try
        {
            Context.run(new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        executeRequest(request, response);
                    }
                    catch (final IOException e)
                    {
                        // run may only throw its declared checked exceptions, so the IOException
                        // is wrapped here and unwrapped in the catch below.
                        throw new InvocationTargetException(e);
                    }

                    return NO_RESULT;
                }
            }, user, WebappPlugin.getLocale(request));
        }
        catch (final OperationCanceledException e)
        {
            // Don't care.
        }
        catch (final InvocationTargetException e)
        {
            // The runnable wraps only IOExceptions, so the cast holds for what it throws and the
            // original IOException reaches the servlet container.
            throw (IOException)e.getTargetException();
        }
    }

    /**
     * Finds the user by principal name through the user controller, in a separate Context given
     * only the default locale and with a null progress monitor.
     */
    private IUser getUser(final Principal principal) throws VersionCueException
    {
        try
        {
            return (IUser)Context.run(new IContextRunnable()
            {
                public Object run() throws InvocationTargetException, OperationCanceledException
                {
                    try
                    {
                        final ControllerCore instance = ControllerCore.getInstance();
                        final IUserController userController = instance.getController(IUserController.class);
                        return userController.findByName(
                                ProgressMonitorFactory.getNullProgressMonitor(), new FindByNameParameter(principal.getName(), null));
                    }
                    catch (final VersionCueException e)
                    {
                        // Wrapped so that it can leave run; it is unwrapped below.
                        throw new InvocationTargetException(e);
                    }
                }
            }, Locale.getDefault());
        }
        catch (final InvocationTargetException e)
        {
            // A VersionCueException is rethrown as itself. Any other cause becomes a
            // RuntimeException, which the Throwable catch in service turns into a 500 page.
            if (e.getCause() instanceof VersionCueException)
            {
                throw (VersionCueException)e.getCause();
            }
            else
            {
                throw new RuntimeException(e);
            }
        }
    }

    private void executeRequest(final HttpServletRequest request, final HttpServletResponse response) throws IOException
    {
        try
        {
            final String remoteAddress = request.getRemoteAddr();
            // The address is set before the handler runs, inside the request's Context.
            RemoteAddress.setRemoteAddress(remoteAddress);

            determineUserAgent(request);

            // false means that no handler matched the first path segment or that the handler
            // rejected the HTTP method.
            final boolean handled = getRequestHandlerContainer().service(request, response);
            if (!handled)
            {
                // send a 403 error message, or redirect to the admin page for the root path
                final Path path = Path.newInstance(request.getRequestURI());
                final String firstSegment = path.firstSegment();
                // Only a path without a non-empty first segment is redirected to the admin page;
                // every other unhandled path gets a 403 page.
                if (firstSegment != null && firstSegment.length() != 0)
                {
                    sendErrorMessage(
                            response, "The Request wasn't handled by the registered Module.", "#ff0000", HttpServletResponse.SC_FORBIDDEN);
                }
                else
                {
                    response.sendRedirect("/admin/index.jsp");
                }
            }
        }
        catch (final Throwable e)
        {
            // Catches everything the handler throws, including IOException, so executeRequest
            // itself throws only if writing the error page fails.
            final ILog log = WebappPlugin.getInstance().getLog();
            log.error(this, "Unexpected Exception!!!", e);
            sendErrorMessage(response, "An Unexpected exception occured" + e.getMessage(), "#ff00cc", HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Writes a minimal HTML page with the given status and background colour. The message is
     * escaped, but the colour is inserted as given.
     */
    private void sendErrorMessage(final HttpServletResponse response, final String message, final String color, final int httpErorCode)
            throws IOException
    {
        final PrintWriter writer = response.getWriter();
        response.setStatus(httpErorCode);
        response.setContentType("text/html");

        final StringBuffer responseString = new StringBuffer(128);
        responseString.append("<html><head>");
        responseString.append("<title>Error</title>");
        responseString.append("</head>");
        responseString.append("<body bgcolor=\"" + color + "\">");
        responseString.append("<center>");
        responseString.append("<h1>" + escapeHtml(message) + "</h1>");
        responseString.append("</center></body></html>");

        writer.print(responseString.toString());
    }

    // escapes the HTML special characters of text written into the error page
    private static String escapeHtml(final String text)
    {
        if (text == null)
        {
            return null;
        }
        // & is replaced first; otherwise the & in entities made by later replacements would be
        // escaped again, turning "<" into "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void determineUserAgent(final HttpServletRequest request)
    {
        // get the user agent
        final String userAgentName = request.getHeader(HEADER_USER_AGENT);
        // A missing header gives null, and the factory maps null to the default user agent.
        final IUserAgent userAgent = UserAgentFactory.getUserAgent(userAgentName);

        // set the user agent to the context
        Context.currentContext().set(IUserAgent.class.getName(), userAgent);

        // set the user agent to the utils class
        UserAgent.setUserAgentString(userAgentName);
    }

    private static final long serialVersionUID = 1918701704589259104L;
    private static final String HEADER_USER_AGENT = "User-Agent";

    /**
     * One container per servlet instance, so all requests this servlet serves share its handler
     * cache.
     */
    private IRequestHandlerContainer requestHandlerContainer = new SimpleRequestHandlerContainer();

    /**
     * @return the requestHandlerContainer
     */
    private IRequestHandlerContainer getRequestHandlerContainer()
    {
        return requestHandlerContainer;
    }

}
