/*
 * Serves the comment feed of one review document as XML, produced by evaluating the Comments.rss
 * template read from the web application's resources. doAuthenticatedGet checks the docId and
 * verNum parameters, sets a one-year Expires header and calls getRSSResponse. getRSSResponse fills
 * a Velocity context through getVelocityContext and reads the template through getTemplateFile.
 * The context holds the request, bundle, locale, connection and RSS properties, plus the comment
 * store with its review and document when the store can be obtained.
 */
package com.adobe.review.rss;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.servlet.BaseServlet;
import com.adobe.review.util.ReviewUtil;
import com.adobe.review.util.XMLCoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * Servlet that renders the comment feed of a review document from the
 * Comments.rss Velocity template and passes the result back to the
 * client.  This servlet does <b>not</b> output HTML.
 */

public class Comments extends BaseServlet {        

    /**
     * Logger named after this class, which is resolved by name on first use and stored in
     * commentsClass.
     */
    static final Logger logger = Logger.getLogger((Comments.commentsClass == null ? commentsClass = classOf("com.adobe.review.rss.Comments") : Comments.commentsClass).getName());	

    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection) throws ServletException {
		PrintWriter out = null;
		try {
            response.setContentType("text/xml");
			out = response.getWriter();
            String docId = request.getParameter("docId");
			String verNum = request.getParameter("verNum");
            // verNum only has to be present, while docId must also be non-empty; a request that
            // fails this check gets status 400 and no feed.
            if ((docId == null) || (verNum == null) || (docId.length() == 0)) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST,
										"Comment Feed request requires the mandatory docId and verNum parameters to be properly defined.");
				logger.info("Comment Feed request requires the mandatory docId and verNum parameters to be properly defined.");
				return;
            }
			// Set RSS caches to expire in 1 year
			Date yearFromNow = new Date();
			// Adds 365 days of milliseconds to now: 1000 × 60 × 60 × 24 × 365 = 31,536,000,000.
			// The long literals keep the product from overflowing int.
			yearFromNow.setTime(yearFromNow.getTime() + (1000L * 60L * 60L * 24L * 365L /* 1 Year */));
			response.setDateHeader("Expires", yearFromNow.getTime());

			String code = getRSSResponse(request, connection);
			out.write(code);
		} catch (Exception e) {
			// Sets the status to 500 and writes a short error message into the response body. If the
			// response is already committed, the status change has no effect.
			logger.log(Level.SEVERE, "Error generating or writing RSS response", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			if (out != null) {
				out.write("Error generating RSS response");
			}
		}
	}
    protected String getRSSResponse(HttpServletRequest request, DMSConnection connection) throws ReviewException {
        try {
            VelocityContext context = getVelocityContext(request, connection);
            String rssTemplate = getTemplateFile(request, "Comments.rss");
            StringWriter rssWriter = new StringWriter();
            // "log.txt" is only the name Velocity uses to tag log messages for this evaluation;
            // any failure here or while building the context is rethrown as a ReviewException.
            Velocity.evaluate(context, rssWriter, "log.txt", rssTemplate);
            return rssWriter.toString();
        } catch (Exception e) {
            throw new ReviewException("Error generating RSS response", e);
        }
    }
    protected VelocityContext getVelocityContext(HttpServletRequest request, DMSConnection connection) throws ReviewException {
        VelocityContext context = new VelocityContext();
        context.put("logger", logger);
        context.put("request", request);
        ResourceBundle bundle = ReviewUtil.getResourceBundle(request);
        context.put("bundle", bundle);
		// Builds a tag such as "en-US" from the bundle's locale, or just "en" when it has no
		// country. If the bundle's locale has no language, the JVM default locale is used instead.
		String locale = "";
		if (bundle.getLocale().getLanguage().length() > 0) {
			locale = bundle.getLocale().getLanguage();
			if (bundle.getLocale().getCountry().length() > 0) {
				locale += "-" + bundle.getLocale().getCountry();
			}
		} else {
			locale = Locale.getDefault().getLanguage();
			if (Locale.getDefault().getCountry().length() > 0) {
				locale += "-" + Locale.getDefault().getCountry();
			}
		}
        context.put("locale", locale);
    	context.put("connection", connection);
    	context.put("xmltools", new XMLCoder());
    	context.put("lastUpdated", new Date());
    	Properties rssProps = (Properties)connection.getRSSProperties();
    	context.put("rssProps", rssProps);
    	// A failure to get the comment store is only logged, so the template must cope with store,
    	// review or document being absent; a null store leaves review and document unset.
    	try {
    		DMSCommentsStore store = getCommentsStore(request, connection);
    		context.put("store", store);
    		if (store != null) {
    			DMSReview review = store.getReview();
    		    context.put("review", review);
    		    DMSDocument document = review.getReviewDocument();
    		    context.put("document", document);
    		}
    	} catch(Exception e) {
    	    logger.info("Comment Store acquisition failed for Comment Feed request.");
    	}
    	// Exposes the servlet itself, so the template can call its methods, such as
    	// tryFetchUserComments.
    	context.put("Comments", this);
        return context;
    }
    /**
     * Synchronized on the class, so template reads from concurrent requests run one at a time. A
     * leading slash is added because servlet context resource paths are resolved from the web
     * application root.
     */
    protected static synchronized String getTemplateFile(HttpServletRequest request,
    			String file) throws ReviewException {
		try {
			if (!file.startsWith("/")) {
			    file = "/" + file;
			}
			InputStream input = request.getSession().getServletContext().getResourceAsStream(file);
			// Uses the platform default charset. Each line is rejoined with "\n", so the result
			// always ends in a newline and CRLF line ends become LF.
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			try {
				String js = "";
				String line;
				while ((line = in.readLine()) != null) {
					js += line + "\n";
				}
				return js;
			} finally {
				in.close();
			}
		} catch (IOException ex) {
		    throw new ReviewException("Unable to read template."+ex.getMessage(), ex);
		}
	}
    /**
     * Returns the reviewer's comments with their owner set to this store and reviewer, or logs the
     * failure and returns null when fetching or setting the owner throws.
     */
    public static ReviewComments tryFetchUserComments(DMSCommentsStore store,
		ReviewUser reviewer) {
		try {
			ReviewComments reviewComments = store.fetchUserComments(reviewer);
			reviewComments.setCommentsOwner(store, reviewer);
			return reviewComments;
		} catch (Exception e) {
        	logger.log(Level.SEVERE, "Error fetching or manipulating the ReviewComments for "
				+ reviewer.getDisplayName());
			return null;
		}
	}
    static Class classOf(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class commentsClass;
}
