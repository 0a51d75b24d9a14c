package com.adobe.review.servlet;

import com.adobe.fdf.FDFDoc;
import com.adobe.review.ReviewError;
import com.adobe.review.bridge.DMSAuthenticator;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.LegalNotice;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.app.Velocity;

/**
 * Base for the review servlets: every GET or POST is authenticated first, and subclasses only see
 * requests that come with a logged-in DMSConnection.
 */
public abstract class BaseServlet extends HttpServlet {

    final static Logger logger = Logger.getLogger(BaseServlet.class.getName());

    static {
        // Runs once per class load, so the notice is logged once however many servlets extend this
        // class.
        logger.setLevel(Level.ALL);
        LegalNotice.writeToLogger(logger);
    }

    /**
     * Indicate whether velocity has been initialized.
     *
     */
    private static boolean velocityInitialized = false;


    /**
     * Initializes the Velocity engine once, using the "velocity.properties"
     * context-param or, if that is not set, the velocity.properties file
     * under the web application root.
     *
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        synchronized (BaseServlet.class) {
        // Velocity is initialized only once
        if (velocityInitialized) {
            return;
        }
        // The flag is shared by all subclasses and is set only after setup succeeds, so only the
        // first servlet to initialize successfully configures Velocity.

        ServletContext context = config.getServletContext();

        // Determine whether we have a velocity.properties file.
        String servletContextPath = config.getServletContext().getRealPath("/");
        
        // 'velocity.properties' context-param, or webapp.toplevel/velocity.properties?
        String velocityPropFile = context.getInitParameter("velocity.properties");
        if (velocityPropFile != null) {
            logger.fine("Using velocity.properties context-param for Velocity preferences");
        } else {
            if (servletContextPath == null) {
                logger.info("Attempting to find velocity.properties under web application root but failed.");
                logger.fine("To configure Velocity properties, set web.xml context-param \"velocity.properties\" to point to your velocity.properties file.");
            } else {
                // Appended without a separator, so this relies on getRealPath("/") ending with
                // one.
                velocityPropFile = servletContextPath+"velocity.properties";
            }
        }

        Properties p = null;

        try {
            // Set up some defaults
            p = new Properties();
            // Set before the file is loaded, so a log system entry in velocity.properties
            // overrides this default.
            p.setProperty("runtime.log.logsystem.class",
                          "org.apache.velocity.runtime.log.NullLogSystem");

            if (velocityPropFile != null) {
                try {
                    FileInputStream in = new FileInputStream(velocityPropFile);
                    try {
                        p.load(in);
                    } finally {
                        in.close();
                    }
                    logger.info("Initializing Velocity engine.  Properties file=\"" + velocityPropFile+"\"");
                } catch (FileNotFoundException x) {
                    logger.info("Initializing Velocity engine.  No properties file defined.");
                    logger.fine("Please define a velocity.properties file in the root directory of this web application");
                    // no properties is fine - ignore exception.
            }
        } else {
            logger.fine("Velocity logging will be disabled");
        }

            // Set after loading, so templates resolve from the web application root, when it is
            // known, whatever the file says.
            if (servletContextPath != null) {
                p.setProperty("file.resource.loader.path", servletContextPath);
            }

            Velocity.init(p);
            velocityInitialized = true;

        } catch (Exception e) {
            // Any failure here, including an unreadable properties file, stops this servlet from
            // starting.
            throw new ServletException("Error initializing Velocity",e);
        }
        }

    }

    /** Common handling of GET and POST requests. **/
    private void doRequest(HttpServletRequest request,
                           HttpServletResponse response, boolean getMethod)
                           throws ServletException {
        long startTime = System.currentTimeMillis();

        logger.fine("Received request for: "+ (getMethod? "GET " : "POST ") +
                    request.getServletPath());

        try {
            // Must run before any parameter is read, or it has no effect on how parameters are
            // decoded.
            request.setCharacterEncoding("UTF-8");
        } catch (UnsupportedEncodingException x) {
            //If missing, the only effect is to use the default platform encoding
            //Ignore the exception.
        }

        DMSConnection connection = null;

        try {
            ServletContext context = getServletContext();
            DMSAuthenticator authenticator = DMSAuthenticator.getAuthenticator(context);

            connection = authenticator.getConnection(request);
            // A missing connection and a logged-out one both lead to the challenge, and the
            // finally block still closes a non-null connection.
            if ((connection == null) || !connection.isLoggedIn()) {
                // User is not currently logged in
                logger.fine("User is not logged in. "+
                            "Sending request to DMSAuthenticator.doAuthenticationChallenge(...)");
                authenticator.doAuthenticationChallenge(request, response);
                return;                             // No further processing required
            }
            logger.fine("User is logged in. ID="+connection.getCurrentUser().getUserId());

            // Make the DMSConnection object available in request scope:
            request.setAttribute ("DMSConnection", connection);
            // Default for subclass output; servlets that send FDF or XFDF replace it with their
            // own content type.
            response.setHeader("Content-Type", "text/html");
            if (getMethod) {
                doAuthenticatedGet(request, response, connection);
            } else {
                doAuthenticatedPost(request, response, connection);
            }
        } catch (Exception x) {
            // A ReviewException is passed on as is; for other exceptions only the message is
            // carried over, so the error page uses this wrapper's error id and trace.
            gotoErrorPage((x instanceof ReviewException) ? (ReviewException) x
                          : new ReviewException(x.getMessage()), request, response);
            return;
        } finally {
            try {
                // Runs on every path, including the early returns, so subclasses must not keep the
                // connection beyond their call.
                if (connection != null) connection.close();
            } catch (ReviewException x) {
                logger.log(Level.SEVERE, "Error closing DMSConnection", x);
            }
        }

        // Reached only when the request finished without an exception or an authentication
        // challenge.
        long endTime = System.currentTimeMillis();
        logger.fine("Finished handling request for: "+ (getMethod? "GET " : "POST ") +
                    request.getServletPath()+ " (time=" +(endTime-startTime) +"ms)");
    }

    /**
     * Final so no subclass can bypass authentication; override doAuthenticatedGet instead.
     */
    public final void doGet(HttpServletRequest  request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
        doRequest (request, response, true);
    }

    public final void doPost (HttpServletRequest  request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
        doRequest (request, response, false);
    }

    /**
     * Does nothing by default, which leaves an empty text/html response.
     */
    protected void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
    throws java.io.IOException, ServletException {}

    protected void doAuthenticatedPost(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
    throws java.io.IOException, ServletException {}

    /**
     * Obtain the DMSCommentsStore object for the requested 'docId' and 'verNum' parameters.
     */
    public DMSCommentsStore getCommentsStore (HttpServletRequest request, DMSConnection connection) throws ReviewException {
        if (connection == null) {
            throw new NullPointerException("Parameter 'connection' cannot be null");
        }
        String docId = request.getParameter("docId");
        String verNum = request.getParameter("verNum");

        // Both parameters must be present; empty strings are passed on to the connection
        // unchecked.
        if ((docId == null) || (verNum == null)) {
            throw new ReviewException("getCommentsStore requires the 'docId' and 'verNum' parameters to be defined.");
        }

        DMSCommentsStore dmsCommentsStore = connection.getCommentsStore(docId, verNum);
        if (dmsCommentsStore == null) {
            throw new ReviewException(ReviewError.INVALID_DOCID, "Could not retrieve comments store object");
        } else {
            return dmsCommentsStore;
        }
    }

    /** Redirects the user to the redirection URL. */
    public void sendRedirect(HttpServletRequest request, HttpServletResponse response) throws ServletException {
        try {
            String nexturl = getRedirectionURL(request);
            if (nexturl != null) {
                response.sendRedirect(nexturl);
            } else {
                // Reached when neither nexturl nor the Referer header names this server.
                gotoErrorPage(new ReviewException(ReviewError.COMPLETED_BUT_NOWHERE_TO_GO, "Operation completed but nowhere to go!"), request, response);
            }
        } catch (IOException x) {
            throw new ServletException("Operation completed, but could not issue redirect.", x);
        }
    }

    /** Get the url for redirection. */
    public String getRedirectionURL(HttpServletRequest request) {
        String nexturl = request.getParameter("nexturl");
        // The nexturl parameter wins over the Referer header, and each is ignored unless it passes
        // the same-server check.
        if (nexturl != null && isSameServerURL(nexturl, request)) return nexturl;
        nexturl = request.getHeader("Referer"); //little known spelling of "referrer"
        if (nexturl != null && isSameServerURL(nexturl, request)) return nexturl;
        return null;
    }

    /** Accepts relative URLs and http(s) URLs that point to the server handling the request. */
    private static boolean isSameServerURL(String url, HttpServletRequest request) {
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (scheme == null) {
                return uri.getRawAuthority() == null;
            }
            if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                return false;
            }
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(request.getServerName());
        } catch (URISyntaxException x) {
            // Unparsable input, such as a URL with a space inside it, is rejected.
            return false;
        }
    }

    /** Sends the given FDF file to the client. */
    public static void sendFDF(HttpServletResponse response, FDFDoc container) throws Exception {
        // Saved before any header is set, so a save failure leaves the response untouched.
        byte[] fdf = container.Save();
        response.setHeader("Connection", "Keep-Alive");
        response.setHeader("Cache-Control", "max-age=5");
        response.setContentType("application/vnd.fdf");
        // The length comes from the saved bytes, so the body must be written exactly as saved.
        response.setContentLength(fdf.length);
        response.getOutputStream().write(fdf);
    }

    /** Redirect control to a JSP page. */
    public void gotoJSP(String address, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        // All JSP addresses are resolved under /web/ within the context.
        RequestDispatcher dispatcher = getServletContext().getRequestDispatcher("/web/"+address);

        if (dispatcher == null) {
            // Sends the client to the server root, not the context root.
            response.sendRedirect("/");
            return;
        } else {
            // Forwarding needs an uncommitted response; otherwise it throws, and when called from
            // gotoErrorPage that is only logged.
            dispatcher.forward(request, response);
        }
    }

    /**
     * Redirect control to a JSP error page, displaying the
     * supplied exception to the user.
     *
     * The following request attributes are set:
     *      Error               An error message explaining the issue
     *      Trace               The stacktrace
     *
     */
    public void gotoErrorPage(ReviewException x, HttpServletRequest request, HttpServletResponse response) {
        try {
            // The message is looked up by error id and request; a null result falls back to the
            // generic text.
            String errorMsg = ReviewError.getErrorMessage(x.getErrorId(), request);
            if (errorMsg != null) {
                request.setAttribute("Error", errorMsg);
            } else {
                request.setAttribute("Error", "Unable to process this request");
            }
            request.setAttribute("Trace",x.getStackTraceString());

            response.setContentType("text/html");
            gotoJSP("error.jsp", request, response);
        } catch (Exception err) {
            // Failures are only logged, so the caller gets no signal that the error page was not
            // shown.
            logger.log(Level.SEVERE, "Error redirecting to error.jsp", err);
        }
    }

    protected String encode (String str) {
        try {
            return URLEncoder.encode(str,"UTF-8");
        } catch (UnsupportedEncodingException x) {
            // This fallback uses the platform default encoding.
            return URLEncoder.encode(str);
        }
    }
}
