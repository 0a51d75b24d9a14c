/*
 * Serves an XML feed of the connection's inbox and watched reviews, produced by evaluating the
 * RSS.rss template read from the web application's resources. doAuthenticatedGet sets a one-year
 * Expires header and calls getRSSResponse. getRSSResponse builds a Velocity context through
 * getVelocityContext and reads the template through getTemplateFile. The context holds the
 * request, bundle, locale, connection and RSS properties, per-review tables for the inbox and the
 * watch list, and the greatest path depth among watched documents. Any exception while rendering
 * is logged and answered with status 500 and a short message.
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * Servlet that renders the inbox and watched reviews of the connection
 * from the RSS.rss Velocity template and passes the result back to the
 * client.  This servlet does <b>not</b> output HTML.
 */

public class RSS extends BaseServlet {        

    /**
     * Logger named after this class, which is resolved by name on first use and stored in
     * rssClass.
     */
    static final Logger logger = Logger.getLogger((RSS.rssClass == null ? rssClass = classOf("com.adobe.review.rss.RSS") : RSS.rssClass).getName());	

    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection) throws ServletException {

		PrintWriter out = null;
		try {
            response.setContentType("text/xml");
			out = response.getWriter();

			// Set RSS caches to expire in 1 year
			Date yearFromNow = new Date();
			// Adds 1000 × 60 × 60 × 24 × 365 = 31,536,000,000 ms to now; the long literals keep
			// the product from overflowing int.
			yearFromNow.setTime(yearFromNow.getTime() + (1000L * 60L * 60L * 24L * 365L /* 1 Year */));
			response.setDateHeader("Expires", yearFromNow.getTime());
			
			String code = getRSSResponse(request, connection);
			out.write(code);
		} catch (Exception e) {
			// Sets the status to 500 and writes a short error message into the body. This has no effect
			// on the status once the response is committed.
			logger.log(Level.SEVERE, "Error generating RSS feed", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			if (out != null) {
				out.write("Error generating RSS feed");
			}
		}
	}
    protected String getRSSResponse(HttpServletRequest request, DMSConnection connection) throws ReviewException {
        try {
            VelocityContext context = getVelocityContext(request, connection);
            String rssTemplate = getTemplateFile(request, "RSS.rss");
            StringWriter rssWriter = new StringWriter();
            // "log.txt" is only the tag Velocity puts on log messages for this evaluation; any
            // failure here or while building the context is rethrown as a ReviewException.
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
		// Builds a tag such as "en-US", or just "en" without a country, and falls back to the JVM
		// default locale when the bundle's locale has no language.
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
        // A Date whose time value is 0 ms.
        context.put("workDate", new Date(0l));
    	Properties rssProps = (Properties)connection.getRSSProperties();
    	context.put("rssProps", rssProps);

        DMSReview[] revs = null;
        Vector inbox = new Vector();
        Vector watchlist = new Vector();

        // Exceptions from the inbox and watch list calls are not caught in this method; they reach
        // getRSSResponse and end as a 500 response.
        revs = connection.getInboxReviews();
        if (revs != null) {
            for (int i=0; i<revs.length; i++) {
                // Each entry is a Hashtable keyed review, document and store. Hashtable rejects
                // null values, so getReviewDocument and getCommentsStore must return non-null
                // here. A null array leaves the inbox empty.
                Hashtable rev = new Hashtable();
                rev.put("review", revs[i]);
                rev.put("document", revs[i].getReviewDocument());
                rev.put("store", revs[i].getCommentsStore());
                inbox.addElement(rev);
            }
        }
		context.put("inbox", inbox);

        // Starts at 1, so maxLevels is at least 1 even when there are no watched reviews.
        int max = 1;
        revs = connection.getWatchedReviews();
        if (revs != null) {
            for (int i=0; i<revs.length; i++) {
                Hashtable rev = new Hashtable();
                rev.put("review", revs[i]);
                DMSDocument doc = revs[i].getReviewDocument();
                rev.put("document", doc);
                rev.put("store", revs[i].getCommentsStore());
                // break path into components
                String path = doc.getPath();
                // StringTokenizer skips empty pieces, so "/proj/specs/a.pdf" gives folders [proj,
                // specs, a.pdf] and a count of 3, which may raise max.
                StringTokenizer st = new StringTokenizer(path,"/");
                if (st.countTokens() > max) max = st.countTokens();
                Vector folders = new Vector();
                while (st.hasMoreTokens()) folders.addElement(st.nextToken());
                rev.put("folders",folders);
                watchlist.addElement(rev);
            }
        }
		context.put("watchlist", watchlist);
        // Largest number of path components over all watched documents, with the file name counted
        // as one component.
        Integer maxLevels = new Integer(max);
        context.put("maxLevels",maxLevels);

        // Exposes the servlet itself so the template can call its methods.
        context.put("RSS", this);
        return context;
    }
    /**
     * Synchronized on the class, so template reads from concurrent requests run one at a time; the
     * leading slash makes the path relative to the web application root.
     */
    protected static synchronized String getTemplateFile(HttpServletRequest request,
    			String file) throws ReviewException {
		try {
			if (!file.startsWith("/")) {
			    file = "/" + file;
			}
			InputStream input = request.getSession().getServletContext().getResourceAsStream(file);
			// Uses the platform default charset. Lines are rejoined with "\n", so the text always
			// ends in a newline and CRLF becomes LF.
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
     * Returns the reviewer's comments as fetched, without setting an owner, or logs the failure
     * and returns null when fetching throws.
     */
    public static ReviewComments tryFetchUserComments(DMSCommentsStore store,
		ReviewUser reviewer) {
		try {
			ReviewComments reviewComments = store.fetchUserComments(reviewer);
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
    static Class rssClass;
}
