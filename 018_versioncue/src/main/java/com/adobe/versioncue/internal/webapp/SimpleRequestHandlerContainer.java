/*
 * Chooses a request handler by the first segment of the request URI path and caches one handler
 * per segment. service builds the path, gets a handler from the cache or the Eclipse extension
 * registry, checks that the handler accepts the HTTP method, and only then delegates. It returns
 * true only when a handler served the request, so the caller handles everything else.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.webapp.IRequestHandler;
import com.adobe.versioncue.webapp.IRequestHandlerContainer;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Dispatches requests to the request handlers registered for the first
 * segment of the request path.
 */
public class SimpleRequestHandlerContainer implements IRequestHandlerContainer
{
    /**
     * Constructor.
     */
    public SimpleRequestHandlerContainer()
    {
        super();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.webapp.IRequestHandlerContainer#service(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public boolean service(final HttpServletRequest request, final HttpServletResponse response)
    {
        Path urlPath;
        try
        {
            // UTF-8 is a charset every Java runtime must support, so the catch below is not
            // expected to run.
            urlPath = Path.newInstance(request.getRequestURI(), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // never happens
            return false;
        }

        try
        {
            final IRequestHandler requestHandler = getRequestHandler(urlPath);
            if (requestHandler != null)
            {
                // A handler that exists but rejects the method, such as POST on a GET-only
                // handler, falls through and the request is reported as unhandled.
                if (requestHandler.isMethodSupported(request.getMethod()))
                {
                    requestHandler.service(request, response);
                    return true;
                }
            }
        }
        catch (CoreException e)
        {
            // A failure to create the handler is logged and reported as unhandled rather than
            // thrown to the caller.
            final ILog log = WebappPlugin.getInstance().getLog();
            log.error(this, "Failed to retrieve request handler.", e);
            return false;
        }

        return false;
    }

    /**
     * Synchronized so that concurrent first requests for one segment do not both create a handler,
     * and the HashMap is never changed by two threads at once.
     */
    private synchronized IRequestHandler getRequestHandler(final Path path) throws CoreException
    {
        IRequestHandler result = (IRequestHandler)requestHandlerMap.get(path.firstSegment());
        if (result == null)
        {
            result = lookupAndCreateRequestHandler(path);
            // A null result is stored as well. Because get then returns null again, a segment
            // without a handler is searched for in the registry on every request.
            requestHandlerMap.put(path.firstSegment(), result);
        }

        return result;
    }

    private IRequestHandler lookupAndCreateRequestHandler(final Path path) throws CoreException
    {
        final IExtensionRegistry registry = Platform.getExtensionRegistry();
        final IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.webapp.requestHandler");
        final IExtension[] extensions = extensionPoint.getExtensions();

        for (int i = 0; i < extensions.length; i++)
        {
            final IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            for (int j = 0; j < elements.length; j++)
            {
                // Only elements named requestHandler are considered; any other element is logged
                // as a warning and skipped.
                if (!elements[j].getName().equals("requestHandler"))
                {
                    final ILog log = WebappPlugin.getInstance().getLog();
                    log.warning(this, "Ignoring configuration element: " + elements[j].getName());
                }
                else
                {
                    final Path registeredPath = Path.newInstance(elements[j].getAttribute("path"));
                    // Only first segments are compared, so a registration for "/foo/bar" also
                    // serves "/foo/baz". The first match in registry order wins.
                    if (registeredPath.firstSegment().equals(path.firstSegment()))
                    {
                        // Instantiates the class named by the element's class attribute; a failure
                        // reaches service as CoreException.
                        final Object result = elements[j].createExecutableExtension("class");
                        return (IRequestHandler)result;
                    }
                }
            }
        }

        return null;
    }

    /** Map&lt;String, IRequestHandler&gt; */
    private Map requestHandlerMap = new HashMap();
}
