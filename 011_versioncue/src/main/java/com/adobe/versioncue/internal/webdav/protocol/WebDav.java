/*
 * Receives HTTP requests from the servlet container and dispatches each one by method name to a
 * WebDAV handler registered at construction. It then copies the handler's status, headers and body
 * into the servlet response. service turns the request URI into a servlet-relative resource path
 * and a base path, gathers lower-cased headers and the parameters, and runs the handler only while
 * shared database access is held; if that access is refused it answers 503 and stops. Handler
 * failures become responses: a WebDavErrorResponse supplies its own, and any other exception
 * becomes an HTML 500 page. If writing the body fails before the response is committed, the
 * response is reset and replaced by a 500 page. Timings go to a performance log only when the
 * "/timing" debug option is on and the client names a log file in a header.
 */
package com.adobe.versioncue.internal.webdav.protocol;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URIUtil;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.internal.webdav.mgr.Copy;
import com.adobe.versioncue.internal.webdav.mgr.Delete;
import com.adobe.versioncue.internal.webdav.mgr.Get;
import com.adobe.versioncue.internal.webdav.mgr.Head;
import com.adobe.versioncue.internal.webdav.mgr.Lock;
import com.adobe.versioncue.internal.webdav.mgr.MkCol;
import com.adobe.versioncue.internal.webdav.mgr.Move;
import com.adobe.versioncue.internal.webdav.mgr.Option;
import com.adobe.versioncue.internal.webdav.mgr.Propfind;
import com.adobe.versioncue.internal.webdav.mgr.Proppatch;
import com.adobe.versioncue.internal.webdav.mgr.Put;
import com.adobe.versioncue.internal.webdav.mgr.Unlock;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.utils.performancelogging.IConstants;
import com.adobe.versioncue.utils.performancelogging.PerformanceLogWriter;
import com.adobe.versioncue.webapp.IRequestHandler;
import com.adobe.versioncue.webdav.IWebDAVMethod;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavConstants;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * WebDav HTTP Handler
 * 
 */

public class WebDav implements IRequestHandler, IConstants
{
    /**
     * Keyed by each handler's getHttpMethod() value, filled once in the constructor and only read
     * afterwards. service looks it up with the upper-cased request method, so a handler is found
     * only when its registered name matches that form.
     */
    private final Map<String, IWebDAVMethod> methodMgrMap;
    /**
     * Chunk size for copying a response body, 64 KiB; addContentToResponse allocates a fresh
     * buffer of this size for each body it writes.
     */
    private static final int BUFFER_SIZE = 65536;

    public WebDav()
    {
        methodMgrMap = initMethodMgrMap();
    }

    void shutDown()
    {

    }

    /**
     * Dispatches the request to the handler registered for its HTTP method
     * and writes the handler's response.
     */
    public void service(HttpServletRequest request,
            HttpServletResponse response)
    {

        // ---------------------------
        // performance logging related variables

        long startExecutionServerSideTime = System.currentTimeMillis();
        // Empty defaults; the header lookups below can replace them with null when the client
        // omits the header, which the timing check at the end allows for.
        String qePerformanceLogFileName = "";
        String qeLogfileDescription = "";
        String qeReportDescription = "";

        // These stay 0 when the step that sets them is skipped, for example when an exception ends
        // the handler phase early.
        long receivedClientRequestTime = 0;
        long startSendingResponseTime = 0;
        long finishedSendingResponseTime = 0;

        // Every path that reaches the status-writing code below assigns this; the 503 branch
        // returns before that point.
        IWebDAVResponse resp = null;
        ILog log = WebDavPlugin.getInstance().getLog();
        // Captured once per request and passed both to the handler and to the localized error
        // messages in addContentToResponse.
        Context context = Context.currentContext();

        try
        {
            // Upper-casing lets a request method such as "propfind" reach the same handler as
            // "PROPFIND".
            IWebDAVMethod mgr = methodMgrMap.get(request.getMethod()
                    .toUpperCase());
            log.info(this, "WebDAVCall for Method: " + request.getMethod()
                    + ", Resource: " + request.getRequestURI());

            // Thrown rather than answered directly, so an unknown method goes through the same
            // catch clauses as handler failures.
            if (mgr == null)
            {
                throw new WebDavException(
                        "WebDav",
                        HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                        "Error in processing HTTP/DAV method. No instance found who hanldes method: "
                                + request.getMethod());
            }

            // path is the resource relative to the servlet registration; basePath is the URI
            // prefix up to and including "/webdav/", both passed to the handler.
            Path path = getURL(request);
            Path basePath = getBaseURL(request);

            // getHeader lower-cases every key, which is why the performance header names below are
            // lower-cased before lookup.
            Map header = getHeader(request);
            // performance logging parameters sent by the client
            qePerformanceLogFileName = (String) header
                    .get("X-QE-PerformaceLogFile".toLowerCase());
            qeLogfileDescription = (String) header
                    .get("X-QE-TestDescription".toLowerCase());
            qeReportDescription = (String) header
                    .get("X-QE-ReportDescription".toLowerCase());
            // The handler runs only if shared database access is granted; 5000 is passed as the
            // wait limit.
            boolean sharedAcces = PersistenceComponent.getInstance()
                    .requestSharedDBAccess(5000);

            if (sharedAcces)
            {
                try
                {
                    // Parameters and the body stream are built only after access is granted, so a
                    // refused request never touches its body.
                    Map parameter =  getParameter(request);
                    InputStream data = new WebDavInputStream(request);
                    
                    resp = mgr.execute(context, basePath, path, header,
                            parameter, data);
                }
                finally
                {
                    // Released in finally so that a handler that throws still gives back the
                    // shared access it took.
                    PersistenceComponent.getInstance().releaseSharedDBAccess();
                }
            }
            else
            {
                // The early return writes no body and skips the timing log.
                response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
                return;
            }

            // Marks the end of handler execution; the first logged interval runs from method entry
            // to this point.
            receivedClientRequestTime = System.currentTimeMillis();
        }
        catch (WebDavErrorResponse wder)
        {
            // The exception carries a ready-made response, which is sent as is without logging.
            resp = wder.getResponse();
        }
        // -----------------------------
        // catch all --> internal server error
        // -----------------------------
        catch (Exception t)
        {
            log.fatal(this, "Unhandled Exception: " + t.getMessage(), t);
            // Any other failure, including the unknown-method exception above unless it is a
            // WebDavErrorResponse, becomes an HTML 500 page that also logs the stack trace.
            resp = getInternalServerErrorResponse(t);
        }

        // Checked only when assertions are enabled in the JVM.
        assert (resp != null) : "resp != null";
        // Status and headers are set before the body, because writing the body can commit the
        // response, after which neither can change.
        setHttpStatusCode(response, resp);
        addHeaderToResponse(response, resp);

        try
        {
            startSendingResponseTime = System.currentTimeMillis();

            addContentToResponse(context, response, resp);

            finishedSendingResponseTime = System.currentTimeMillis();
        }
        // can't write content stream
        catch (WebDavException wde)
        {
            // Once committed, the status and headers have already gone to the client, so the
            // failure can only be logged.
            if (response.isCommitted())
            {
                log.error(this, "writing content faild!!! : " + wde.getMessage());
                finishedSendingResponseTime = System.currentTimeMillis();
            }
            else
            {
            // reset clears the status, headers and buffered body, so the 500 response below is
            // built from scratch.
            response.reset();
            resp = getInternalServerErrorResponse(wde);
            setHttpStatusCode(response, resp);
            addHeaderToResponse(response, resp);

            try
            {
                startSendingResponseTime = System.currentTimeMillis();

                addContentToResponse(context, response, resp);

                finishedSendingResponseTime = System.currentTimeMillis();
            }
            catch (WebDavException wbe)
            {
                // A second write failure is only logged; there is no further fallback.
                log.error(this, "writing content faild!!! : " + wbe.getMessage());
                finishedSendingResponseTime = System.currentTimeMillis();
            }
            }
        }

        // Boolean.valueOf is true only for "true" in any letter case; a null or missing option
        // turns logging off.
        String timing = WebDavPlugin.getInstance().getDebugOption("/timing");
        if (Boolean.valueOf(timing) && qePerformanceLogFileName != null
                && qePerformanceLogFileName.length() > 0)
        {

            // Logs three intervals: request handling, the gap until sending starts, and the time
            // spent sending the body.
            PerformanceLogWriter.write(request.getMethod(),
                    receivedClientRequestTime - startExecutionServerSideTime,
                    startSendingResponseTime - receivedClientRequestTime,
                    finishedSendingResponseTime - startSendingResponseTime,
                    qePerformanceLogFileName, qeReportDescription,
                    qeLogfileDescription);
        }
    }

	/**
	 * Keeps one value per parameter name, whatever request.getParameter returns for it, so a
	 * parameter sent several times is reduced to a single value.
	 */
	private Map getParameter(HttpServletRequest request) {
		Map<String, String> m = new Hashtable<String, String>();
		Enumeration parameterNamesEnumeration = request.getParameterNames();
		while (parameterNamesEnumeration.hasMoreElements())
		{
			String key = (String) parameterNamesEnumeration.nextElement();
			m.put(key, request.getParameter(key));
		}
		return m;
	}

    /**
     * Creates the handlers for all supported HTTP/DAV methods, keyed by method name.
     * 
     * @return map of method name to handler
     */
    Map<String, IWebDAVMethod> initMethodMgrMap()
    {
        // Sized for the twelve handler objects created below.
        Map<String, IWebDAVMethod> result = new HashMap<String, IWebDAVMethod>(
                12);

        Get get = new Get();
        result.put(get.getHttpMethod(), get);

        Put put = new Put();
        result.put(put.getHttpMethod(), put);

        MkCol mkcol = new MkCol();
        result.put(mkcol.getHttpMethod(), mkcol);

        Delete delete = new Delete();
        result.put(delete.getHttpMethod(), delete);

        Copy copy = new Copy();
        result.put(copy.getHttpMethod(), copy);

        Move move = new Move();
        result.put(move.getHttpMethod(), move);

        Head head = new Head();
        result.put(head.getHttpMethod(), head);

        Lock lock = new Lock();
        result.put(lock.getHttpMethod(), lock);

        Unlock unlock = new Unlock();
        result.put(unlock.getHttpMethod(), unlock);

        Option option = new Option();
        result.put(option.getHttpMethod(), option);

        Propfind propfind = new Propfind();
        result.put(propfind.getHttpMethod(), propfind);

        Proppatch proppatch = new Proppatch();
        result.put(proppatch.getHttpMethod(), proppatch);

        // Runs after every put so that the Option handler receives all registered method names,
        // its own included; a handler added after this line would be left out of that list.
        String[] methods = result.keySet().toArray(new String[0]);
        option.setMethods(methods);

        return result;
    }

    /**
     * Builds an HTML "500 Internal Server Error" response describing the exception.
     * 
     * @param t - the exception
     * @return Webdav Response
     */
    public IWebDAVResponse getInternalServerErrorResponse(Exception t)
    {

        // create error page
        String content = new String(
                "<html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">"
                        + "<title>Internal Server Error</title></head><body bgcolor=\"#ffffff\">"
                        + "<h1>Errordescription:</h1><p>" + URIUtil.xmlEncodedPath(t.toString())
                        + "</p>");

        // The full stack trace goes only to the server log; the page shows just t.toString(),
        // XML-escaped.
        Writer out = new StringWriter();
        PrintWriter printWriter = new PrintWriter(out);
        t.printStackTrace(printWriter);
        WebDavPlugin.getInstance().getLog().error(this, out.toString());
        content += "<p/>";

        // try to get the error status codes
        if (t instanceof VersionCueException)
        {
            VersionCueException vcException = (VersionCueException) t;
            IStatus status = vcException.getStatus();
            IStatus[] statusList = null;
            // A composite status contributes its children instead of itself; a plain status
            // becomes a one-element list, so the loop below treats both forms alike.
            if (status.isCompositeStatus())
            {
                statusList = status.getChildren();
            }
            else
            {
                statusList = new IStatus[1];
                statusList[0] = status;
            }

            int size = statusList.length;

            for (int i = 0; i < size; i++)
            {
                // Each status adds three paragraphs; String.valueOf turns a null module or message
                // into the text "null" before escaping.
                content += "<p><code>Status-Code: " + statusList[i].getCode()
                        + "</code></p>";
                content += "<p><code>Status-Modul: "
                        + URIUtil.xmlEncodedPath(String.valueOf(statusList[i].getModule())) + "</code></p>";
                content += "<p><code>Status-Message: "
                        + URIUtil.xmlEncodedPath(String.valueOf(statusList[i].getMessage())) + "</code></p>";
            }
        }
        content += "</body></html>";

        Response resp = new Response();
        // The status code is 500 whatever status codes the exception carried; they appear only in
        // the page text.
        resp.setHTTPErrorCode(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
        resp.setContentType("text/html");

        try
        {
            // The content length is the UTF-8 byte count, not the character count; for example "ü"
            // is one character but two bytes.
            byte[] data = content.getBytes("UTF8");
            resp.setContent(new ByteArrayInputStream(data));
            resp.setContentLength(data.length);
        }
        catch (UnsupportedEncodingException e)
        {
            // If the encoding were unavailable the response would still carry the 500 status, but
            // with an empty body.
            resp.setContent(null);
            resp.setContentLength(0);
        }
        return resp;
    }

    /**
     * Get URL from HttpServletRequest and normalize it
     * 
     * @param request - Servlet Request
     * @return Path
     */
    public Path getURL(HttpServletRequest request)
    {
        Path path;

        String url = request.getRequestURI();

        // A null URI short-circuits to the root folder path.
        if (url != null)
        {
            try
            {
                // The raw URI is handed to Path with "UTF8" as the encoding; if that charset is
                // rejected, the plain constructor is used instead.
                path = Path.newInstance(url, "UTF8");
            }
            catch (UnsupportedEncodingException e)
            {
                ILog log = WebDavPlugin.getInstance().getLog();
                log.fatal(this, e.getMessage());
                path = Path.newInstance(url);
            }
        }
        else
        {
            return Path.newInstance("").forcePathToFolder();
        }

        // Counts how many leading segments of the path equal the servlet registration path, and
        // strips them so handlers see only the resource part.
        int count = WebDavConstants.WEBDAV_SERVLET_REGISTRATION_PATH
                .matchingFirstSegments(path);
        if (count > 0)
        {
            path = path.removeFirstSegments(count);
        }

        // When nothing remains after stripping, the path is forced to a folder, so the servlet
        // root is handled as a collection.
        if (path.segmentCount() <= 0)
        {
            path = path.forcePathToFolder();
        }
        return path;
    }

    /**
     * Get the request URI up to and including the "/webdav/" prefix
     * 
     * @param request - Servlet Request
     * @return Path
     */
    protected Path getBaseURL(HttpServletRequest request)
    {
        Path path;

        String reqResource = request.getRequestURI();
        String basepath = "";
        if (reqResource != null)
        {

            // "/webdav", the root without its slash, has the prefix too
            reqResource = reqResource + "/";
            // Worked example: "/ctx/webdav/a.txt" becomes "/ctx/webdav/a.txt/", the prefix is
            // found at index 4, and basepath is "/ctx/webdav/". Without the prefix, basepath stays
            // "".
            String servletPrefix = "/webdav/";
            int pos = reqResource.indexOf(servletPrefix);
            if (pos >= 0)
            {
                basepath = reqResource.substring(0, pos
                        + servletPrefix.length());
            }
        }

        try
        {
            path = Path.newInstance(basepath, "UTF8");
        }
        catch (UnsupportedEncodingException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this, e.getMessage());
            path = Path.newInstance(basepath);
        }
        return path;
    }

    /**
     * set http status code to servlet response
     * 
     * @param response - Servlet Response 
     * @param resp - Webdav Response
     */
    void setHttpStatusCode(HttpServletResponse response, IWebDAVResponse resp)
    {
        // This value is used as the HTTP status for every response, success codes included.
        int status = resp.getHTTPErrorCode();
        response.setStatus(status);
    }

    private Map getHeader(HttpServletRequest request)
    {
        Map<String, String> header = new Hashtable<String, String>();
        Enumeration headerNamesEnumeration = request.getHeaderNames();
        // A null enumeration, which the servlet API permits, yields an empty map.
        if (headerNamesEnumeration != null)
        {
            while (headerNamesEnumeration.hasMoreElements())
            {
                String key = (String) headerNamesEnumeration.nextElement();
                // Takes a single value per header name; names that differ only in letter case
                // collapse into one entry after lower-casing, and the later one wins.
                String value = request.getHeader(key);

                if (value != null)
                {
                    header.put(key.toLowerCase(), value);
                }
            }
        }

        return header;
    }

    /**
     * Get content stream from HttpServletRequest
     * 
     * @param context - Context
     * @param request - Servlet Request
     * @return InputStream
     */
    InputStream getContent(Context context, HttpServletRequest request)
            throws WebDavException {

        InputStream xmlStringReader = null;

        try {
            // Returns the container's raw input stream; an IOException becomes a 500
            // WebDavException with a localized message.
            xmlStringReader = request.getInputStream();
        } 
        catch (IOException e) {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this, "can't get Contentstream from request");
            throw new WebDavException("WebDav", 
                    HttpServletResponse.SC_INTERNAL_SERVER_ERROR, 
                    WebDavPlugin.getInstance().getLocMessage(context.getLocale(), "ERROR_GET_INPUTSTREAM",
                                    new Object[] { e.getMessage() }));
        }
        return xmlStringReader;
    }
    
    /**
     * write response content into the HttpServletResonse, 
     * if exist
     * 
     * @param context - Context
     * @param response - Servlet Response
     * @param res - Webdav Response
     * @throws WebDavException
     */
    void addContentToResponse(Context context, HttpServletResponse response,
            IWebDAVResponse res) throws WebDavException
    {

        // ----------------------------------------------------
        // set content

        long len = res.getContentLength();

        // A declared length of zero means no body is sent, but the stream is still closed so that
        // the handler's resources are released.
        if (len == 0)
        {
            InputStream content = res.getContent();
            try
            {
                if (content != null)
                {
                    content.close();
                }
            }
            catch (IOException e)
            {
                ILog log = WebDavPlugin.getInstance().getLog();
                log.error(this, "Failed to close content stream");
            }
        }
        else
        {
            InputStream content = res.getContent();
            // With a nonzero length but no stream, nothing is written and no Content-Length is
            // set.
            if (content == null)
            {
                return;
            }
            try
            {
                ServletOutputStream sos = response.getOutputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                long bytesRead = 0;
                int count = 0;
                // A negative length means the size is unknown, so reading continues until end of
                // stream rather than stopping at a count.
                boolean unknownLength = len < 0;

                do
                {
                    // Each read asks for at most the bytes still due: with len 100000 the first
                    // read requests 65536, the next requests at most the remaining 34464, and the
                    // loop stops once len reaches 0. A read can return fewer bytes than requested.
                    count = content.read(buffer, 0,
                            unknownLength || len > BUFFER_SIZE ? BUFFER_SIZE : (int) len);
                    if (count > 0)
                    {
                        len -= count;
                        bytesRead += count;
                        sos.write(buffer, 0, count);
                    }
                }
                while (count > 0 && (unknownLength || len > 0));

                // Set to the number of bytes actually copied, narrowed to int.
                response.setContentLength((int) bytesRead);

                // A positive remainder means the stream ended before the declared length; this is
                // logged, and the partial body stands.
                if (len > 0)
                {
                    ILog log = WebDavPlugin.getInstance().getLog();
                    log.fatal(this, "Content length in database != file stream length");
                }
            }
            catch (IOException e)
            {
                ILog log = WebDavPlugin.getInstance().getLog();
                log.fatal(this, "can't set Contentstream from request");
                // Thrown so that service can replace the reply with a 500 page when the response
                // is not yet committed.
                throw new WebDavException("WebDav", 
                        HttpServletResponse.SC_INTERNAL_SERVER_ERROR, 
                        WebDavPlugin.getInstance().getLocMessage(context.getLocale(), "ERROR_WRITE_RESPONSE_CONTENT",
                                        new Object[] { e.getMessage() }));
            }
            finally
            {
                try
                {
                    // The content stream is closed on every path, whether the copy succeeded or
                    // failed.
                    content.close();
                }
                catch (IOException e)
                {
                    ILog log = WebDavPlugin.getInstance().getLog();
                    log.error(this, "Failed to close content stream");
                }
            }
        }
    }
    
    /**
     * add response contenttype and header field to the servlet response 
     * 
     * @param response - Servlet Response
     * @param res - WedDavResponse
     */
    void addHeaderToResponse(HttpServletResponse response, IWebDAVResponse res)
    {
        // A null or empty content type leaves the servlet response's content type untouched.
        if ((res.getContentType() != null)
                && !res.getContentType().equals(""))
        {
            response.setContentType(res.getContentType());
        }

        Map header = res.getHeader();
        if (header != null)
        {
            Set keys = header.keySet();
            if (keys != null)
            {
                Iterator iter = keys.iterator();
                while (iter.hasNext())
                {
                    String key = (String) iter.next();
                    String value = (String) header.get(key);
                    if (value != null)
                    {
                        // setHeader replaces any earlier value for the same name; entries with
                        // null values are skipped.
                        response.setHeader(key, value);
                    }
                }
            }
        }
    }

    public boolean isMethodSupported(String httpMethodName)
    {
        // Checks the same keys that service dispatches on, but compares the name exactly as given,
        // without upper-casing it.
        return methodMgrMap.containsKey(httpMethodName);
    }

    boolean checkRegisterDAVMethod(String httpMethod, Class clazz)
            throws WebDavException
    {
        // True when a method name is given and the class implements IWebDAVMethod; the check uses
        // the class object only and creates no instance.
        return httpMethod != null && containInterfase(clazz, IWebDAVMethod.class);
    }

    boolean containInterfase(Class<?> clazz, Class<?> intface)
    {
        // Fails for a null argument or when intface is not an interface; isAssignableFrom also
        // returns true when clazz is the interface itself.
        return clazz != null
                && intface != null
                && intface.isInterface()
                && intface.isAssignableFrom(clazz);
    }

}
