/*
 * Serves a review document to Acrobat in one of two forms. One is a plain-text JavaScript driver;
 * the other is an FDF envelope whose outer FDF names the document URL and whose embedded FDF
 * carries on-import and after-permissions-ready scripts. All scripts are Velocity templates read
 * from the web application and rendered against one context per request. That context is cached as
 * a request attribute, so every rendering in a request shares its values, including the sentDate
 * stamp. POST is handled exactly like GET, and failures are routed to the error page, except
 * ServletException.
 */
package com.adobe.review.servlet;

import com.adobe.fdf.FDFDoc;
import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.Base64;
import com.adobe.review.util.ReviewUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class Annotate extends BaseServlet 
{
	/**
	 * The logger is named after the class resolved through classForName, which is cached in
	 * annotateClass so the lookup runs once.
	 */
	static final Logger logger = 
		Logger.getLogger((Annotate.annotateClass == null? 
				Annotate.annotateClass = classForName("com.adobe.review.servlet.Annotate") : Annotate.annotateClass).getName());
	private static int logJSNumber = 0;
	private static int logFDFNumber = 0;

	
	/**
	 * Both HTTP methods take the same path, so the parameters below may come from the query string
	 * or a form body.
	 */
	public void doAuthenticatedPost(HttpServletRequest request, HttpServletResponse response, DMSConnection connection) 
																							throws ServletException 
	{
		this.doAuthenticatedGet(request, response, connection);
	}
	
	public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection) 
																							throws ServletException 
	{
		try {
			// The store is fetched before branching because both the driver and the envelope read
			// the review, connection and document ids from it.
			DMSCommentsStore store = getCommentsStore(request, connection);

			// see if this is a plain text driver request
			String driverType = request.getParameter("type");
			// the user asked only for a plain text driver
			if (driverType != null && driverType.equals("driver")) {
				String code = this.getPlaintextDriver(request, store);
				response.getWriter().write(code);
			} 
			// otherwise send a full FDF envelope
			else {
				// The outer FDF points Acrobat at the document via SetFile, and the inner FDF,
				// attached with EmbedFDF, holds both scripts. The on-import script is rendered
				// first, and that first rendering builds and caches the Velocity context that the
				// second rendering reuses.
				FDFDoc container = new FDFDoc();
				String uri = this.getDocumentURL(request, store);
				container.SetFile(uri);
				FDFDoc js = new FDFDoc();
				String code = this.getFDFEnvelopeJavascript(request, store);
				js.SetOnImportJavaScript(code, true);
				code = this.getAfterPermsReadyJavascript(request, store);
				js.SetAfterPermsReadyJavaScript(code);
				container.EmbedFDF(js, null);
				this.sendFDF(response, container);
			}
		}
		catch (ServletException x) {
			// ServletException is rethrown untouched so the container handles it. ReviewException
			// goes to the error page as is, and any other exception is wrapped in a
			// ReviewException first.
			throw x;
		}
		catch (ReviewException x) {
			this.gotoErrorPage(x, request, response);
		}
		catch (Exception x) {
			this.gotoErrorPage(new ReviewException("Unable to create FDF Envelope", x), request, response);
		}
	}

	protected String getServletURL(HttpServletRequest request) throws ReviewException 
	{
		int port = request.getServerPort();
		
		// an explicit port may be given in the "arccport" parameter, overriding the request's port
		String explicitPortStr = request.getParameter("arccport");
		if(explicitPortStr != null) {
			try {
				port = Integer.parseInt(explicitPortStr);
			}
			catch(Exception e) {
				logger.info("Minor problem determining review server port");
			}			
		}

		// The scheme is lowercased so that "HTTP" still matches the port-80 rule.
		String scheme = request.getScheme().toLowerCase();
		String portLabel = ((port == 80) && (scheme.equals("http")))? "" : (new StringBuffer(":").append(port).toString());
		String hostName = request.getServerName();
		// An empty server name falls back to the local host name, and then to "localhost" if that
		// cannot be resolved.
		if(hostName == null || hostName.equals("")) {
			try {
				hostName = InetAddress.getLocalHost().getHostName();
				logger.info(new StringBuffer("Using hostname from InetAddress: ").append(hostName).toString());
			} catch (UnknownHostException e) {
				e.printStackTrace(); // todo: log error message here.
				hostName = "localhost";
			}
		}
		String url = new StringBuffer(scheme)
						.append("://")
						.append(hostName)
						.append(portLabel)
						.append(request.getContextPath())
						.toString();

		return url;
	}
	
    /**
     * Returns the context cached under the request attribute when present. A second call in the
     * same request therefore ignores its store argument and returns the same object, including any
     * values earlier callers put into it.
     */
    protected VelocityContext getVelocityContext(HttpServletRequest request, DMSCommentsStore store) throws ReviewException 
    {
    	// We can get a velocity context from an attribute if we've cached it.
    	String cachedContextAttribute = "ANNOTATION-VELOCITY-CONTEXT";
    	Object cachedContext = request.getAttribute(cachedContextAttribute);
    	if (cachedContext != null && cachedContext instanceof VelocityContext) {
    		return (VelocityContext)cachedContext;
    	}
    	
        DMSReview review = store.getReview();
        DMSConnection connection = store.getConnection();
        ReviewUser currentUser = connection.getCurrentUser();
        ReviewUser docOwner = review.getOwner();
        String authString = connection.getAuthenticationString();

        VelocityContext context = new VelocityContext();
        // userNameQuoted is passed through doubleQuoteString for use inside script source, while
        // userName is the raw display name.
        context.put("userNameQuoted", ReviewUtil.doubleQuoteString(currentUser.getDisplayName()));
        context.put("userName", currentUser.getDisplayName());
        context.put("userId", currentUser.getUserId());
        context.put("ownerEmail", docOwner.getEmail());
        // updateAcrobatURL uses getServletPath, which has no host-name fallback, unlike the
        // serverURL values built below.
        context.put("updateAcrobatURL", ReviewUtil.doubleQuoteString(new StringBuffer(getServletPath(request)).append("/web/updateAcrobat.jsp").toString()));
        // The connection's authentication string is placed in the script Base64-encoded.
        context.put("authenticationId", new String(Base64.encode(authString)));
        context.put("docId", store.getDocId());
        context.put("verNum", store.getDocVerNum());
  
        // Without a "page" parameter the template receives the text "undefined"; otherwise it
        // receives the integer that parseIntRobustly derives from the parameter.
        String pageFocusStr = request.getParameter("page");
        if(pageFocusStr == null) {
	        context.put("pageFocus", "undefined");
        }
        else {
	        int pageFocus = ReviewUtil.parseIntRobustly(pageFocusStr);
	        context.put("pageFocus", new Integer(pageFocus));
        }

        String searchQuery = request.getParameter("search");
        // An absent query becomes the bare word null for the script; a present one becomes a
        // double-quoted literal.
        searchQuery = (searchQuery == null) ? "null" : ReviewUtil.doubleQuoteString(searchQuery);
        context.put("searchQuery", searchQuery);

        String focusStr = request.getParameter("focus");
        // focus is the string "true" only for a case-insensitive "true"; any other value, such as
        // "yes", or no parameter gives "false".
        Boolean focus = new Boolean(focusStr != null && focusStr.equalsIgnoreCase("true"));
        context.put("focus", focus.toString());
        
        addLocalizedErrorAlerts(request, context);
        
        // serverURL is the same URL wrapped in single quotes for direct use as a script literal;
        // serverURLUnquoted is the plain form.
        context.put("serverURL", new StringBuffer("'").append(getServletURL(request)).append("'").toString());
        context.put("serverURLUnquoted", getServletURL(request));
        
        // cantComment is a string flag. When commenting is allowed, the alert is an empty quoted
        // literal; otherwise it is the review's reason, with a null reason treated as empty.
        if (review.isUserAllowedToAddComments()) {
        	context.put("cantComment", "false");
        	context.put("cantCommentAlert", "\"\"");
        }
        else {
        	context.put("cantComment", "true");
        	String cantCommentAlert = review.getReasonForUserNotAllowedToAddComments();
        	if(cantCommentAlert == null) {
        		cantCommentAlert = "";
        	}
        	context.put("cantCommentAlert", ReviewUtil.doubleQuoteString(cantCommentAlert));
        }

        // sentDate is "D:" followed by fourteen digits (year, month, day, hour, minute, second) in
        // the server's default time zone, wrapped in double quotes.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		String sd = formatter.format(new Date());
		String sentDate = new StringBuffer("\"D:").append(sd).append("\"").toString();
        context.put("sentDate", sentDate);
        // "envelope" is the default type; getPlaintextDriver overwrites it with "driver" on the
        // cached context.
        context.put("type", "envelope");
        
        
        // now cache the context
        request.setAttribute(cachedContextAttribute, context);
        
        return context;        
    }

    /* **********************************************
     *  To localize the FDF documents you must add Velocity tags
     *  to the template file and provide localized messages to them in  
     *  AcrobatReviewConnector.properties, or in an equivalent resource bundle.
     */
	private void addLocalizedErrorAlerts(HttpServletRequest request, VelocityContext context) throws ReviewException {
		//
		// Declare the alerts
		//
        String installLatest6Alert = "Please upgrade to Acrobat 6.01 or later.";
        // These English texts are the fallbacks used when the resource bundle lookup below fails.
        String registrationErrorAlert = "Unable to register review.";
        String reviewServerDownAlert = "The Review Server is currently not answering web service requests.  Please try to review the document later.";
        String searchUnsupportedAlert = "The search you requested could not be completed.  Searching of review PDFs requires Acrobat 7 or higher.";
        String documentNotReaderEnabledAlert = "This document is not enabled for review in Adobe Reader.  You must use Adobe Acrobat to review this document.";
        String documentNotReaderEnabledFocusAlert = "The comment you requested to view cannot be displayed in Adobe Reader.  You must use Adobe Acrobat to view comments on this document.";
        String uploadOfCommentsFailedAlert = 
        	"The Review Server could not process your comments.  You should remove any large comments, such as file or image attachments, and try to send your comments again.";
        String serverTimeOutAlert =
        	"The Review Server may be busy or your comments may be too large.  You should remove any large comments, such as file or image attachments, and try to send your comments again.";
        
        //
        // Now get the text of the alerts from the resource bundle, if available
        //
		try {
			// All lookups share one try block. If a key is missing, the exception stops the
			// remaining lookups, so alerts read before the failure are localized and the rest stay
			// in English.
			ResourceBundle bundle = ReviewUtil.getResourceBundle(request);
	        installLatest6Alert = bundle.getString("core.acrobat.dialog.upgrade.acrobat6");
	        registrationErrorAlert = bundle.getString("core.acrobat.dialog.registration.error");
	        reviewServerDownAlert = bundle.getString("core.acrobat.dialog.review.server.down");
	        searchUnsupportedAlert = bundle.getString("core.acrobat.dialog.search.unsupported");
	        documentNotReaderEnabledAlert = bundle.getString("core.acrobat.dialog.not.reader.enabled");
	        documentNotReaderEnabledFocusAlert = bundle.getString("core.acrobat.dialog.not.reader.enabled.focus");
	        // This alert's key is the numeric error code written as a decimal string, not a dotted
	        // name.
	        uploadOfCommentsFailedAlert = bundle.getString(Integer.toString(ReviewError.UPLOAD_OF_COMMENTS_FAILED));
	        serverTimeOutAlert = bundle.getString("core.acrobat.dialog.server.timed.out");
		} catch (Exception e) {
			// Note all exceptions from this are caught, because we don't want a
			// catastrophic error in comment download, just because the localized
			// strings aren't configured.
			logger.warning("Could not provide localized alert messages.  Providing " +
					"them in English by default.  Please put AcrobatReviewConnector.properties in your classpath.");
		}
        
		//
		// Add the alerts to the velocity context
		//
        context.put("searchUnsupportedAlert", ReviewUtil.doubleQuoteString(searchUnsupportedAlert));
        // Every alert is double-quoted so templates can insert it directly as a script string.
        context.put("reviewServerDownAlert", ReviewUtil.doubleQuoteString(reviewServerDownAlert));
        context.put("installLatest6Alert", ReviewUtil.doubleQuoteString(installLatest6Alert));
        context.put("registrationErrorAlert", ReviewUtil.doubleQuoteString(registrationErrorAlert));
        context.put("documentNotReaderEnabledAlert", ReviewUtil.doubleQuoteString(documentNotReaderEnabledAlert));
        context.put("documentNotReaderEnabledFocusAlert", ReviewUtil.doubleQuoteString(documentNotReaderEnabledFocusAlert));
        context.put("uploadOfCommentsFailedAlert", ReviewUtil.doubleQuoteString(uploadOfCommentsFailedAlert));
        context.put("serverTimeOutAlert", ReviewUtil.doubleQuoteString(serverTimeOutAlert));
	}

	/**
	 * Renders annotate-driver.js after setting type to "driver" on the shared context, which also
	 * changes the value for any later rendering in the same request. The statement creating a
	 * DMSSoapAnnotStore is appended directly after the rendered text.
	 */
	protected String getPlaintextDriver(HttpServletRequest request, DMSCommentsStore store) throws ReviewException
	{
        try {
            VelocityContext context = this.getVelocityContext(request, store);
            context.put("type", "driver");

            String annotationJavascriptTemplate = getTemplateFile(request,"annotate-driver.js");
            StringWriter annotationJavascriptWriter = new StringWriter();
            // "log.txt" is only the name Velocity attaches to log messages about this template.
            Velocity.evaluate(context, annotationJavascriptWriter, "log.txt", annotationJavascriptTemplate);
            return annotationJavascriptWriter.toString() + "this.driver = new DMSSoapAnnotStore();";
        }
        catch (Exception e) {
        	throw new ReviewException("Error generating annotation Javascript", e);
        }            
   }
   
   /**
    * Renders annotate-reader7.js with the same cached context; the result becomes the envelope's
    * after-permissions-ready script.
    */
   protected String getAfterPermsReadyJavascript(HttpServletRequest request, DMSCommentsStore store) throws ReviewException
   {
        try {
            VelocityContext context = this.getVelocityContext(request, store);
            String annotationJavascriptTemplate = getTemplateFile(request, "annotate-reader7.js");
            StringWriter annotationJavascriptWriter = new StringWriter();
            Velocity.evaluate(context, annotationJavascriptWriter, "log.txt", annotationJavascriptTemplate);
            return annotationJavascriptWriter.toString(); 
        }
        catch (Exception e) {
        	throw new ReviewException("Error generating annotation Javascript", e);
        }            
   }
   
   // Builds the on-import JavaScript of the FDF envelope from annotate.js.
   protected String getFDFEnvelopeJavascript(HttpServletRequest request, DMSCommentsStore store) throws ReviewException
	{
        // Rendering failures of any kind are wrapped in a ReviewException, which doGet sends to
        // the error page.
        try {
            VelocityContext context = this.getVelocityContext(request, store);
            String annotationJavascriptTemplate = getTemplateFile(request, "annotate.js");
            StringWriter annotationJavascriptWriter = new StringWriter();
            Velocity.evaluate(context, annotationJavascriptWriter, "log.txt", annotationJavascriptTemplate);
             
            return annotationJavascriptWriter.toString(); 
        }
        catch (Exception e) {
        	throw new ReviewException("Error generating annotation Javascript", e);
        }            
   }   

   /**
    * Looks up the document by the store's id and version and returns its URL. An "acrobat"
    * parameter is URL-decoded, has each '|' turned into '&', and is appended after '#'. For
    * example, "page=3|zoom=50" gives url#page=3&zoom=50, which lets several open parameters travel
    * in one request value.
    */
   protected String getDocumentURL(HttpServletRequest request, DMSCommentsStore store) throws ReviewException 
   {
        DMSConnection connection = store.getConnection();
        DMSDocument document = connection.getDocument(store.getDocId(), store.getDocVerNum());
   
         String docURL = document.getURL();
         String acrobat = request.getParameter("acrobat");
         if (acrobat != null) {
             acrobat = URLDecoder.decode(acrobat);
             acrobat = acrobat.replace('|', '&');
             docURL = docURL + "#" + acrobat;
         }
         return docURL;
    }
    
    /**
     * Same lookup as ReviewTracker.getTemplateFile: a leading "/" is added, lines are rejoined
     * with "\n", and reading stops at the end of the resource.
     */
    protected static synchronized String getTemplateFile(HttpServletRequest request, String file) throws ReviewException
	{
		// The static synchronized method serializes template reads across all requests on this
		// class. Going through getSession creates a session if the request has none.
		try {
			if(!file.startsWith("/")) {			
				file = new StringBuffer("/").append(file).toString();
			}
			InputStream input = request.getSession().getServletContext().getResourceAsStream(file);
			// The resource is decoded with the platform default charset.
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			try {
				String js = "";
				String line;
				while ((line = in.readLine()) != null)
					js += line + "\n";

				return js;
			}
			finally {
				// Closing in finally releases the resource stream whether reading succeeds or
				// throws.
				in.close();
			}
		}
		catch (IOException x) {
			throw new ReviewException("Unable to read annot javascript." + x.getMessage(), x);
		}		
	}

	/**
	 * Same port and scheme rules as getServletURL, but it uses getServerName as returned, with no
	 * fallback for an empty host.
	 */
	private String getServletPath(HttpServletRequest request) throws ReviewException 
	{
		int port = request.getServerPort();
		
		// an explicit port may be given in the "arccport" parameter, overriding the request's port
		String explicitPortStr = request.getParameter("arccport");
		if(explicitPortStr != null) {
			try {
				port = Integer.parseInt(explicitPortStr);
			}
			catch(Exception e) {
				logger.info("Minor problem determining review server port");
			}			
		}

		String scheme = request.getScheme().toLowerCase();
		String portLabel = ((port == 80) && (scheme.equals("http")))? "" : (new StringBuffer(":").append(port).toString());
		String url = new StringBuffer(scheme)
						.append("://")
						.append(request.getServerName())
						.append(portLabel)
						.append(request.getContextPath())
						.toString();

		return url;
	}

	static Class annotateClass;
	/**
	 * A missing class is rethrown as the unchecked NoClassDefFoundError, so the static logger
	 * initializer needs no exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
