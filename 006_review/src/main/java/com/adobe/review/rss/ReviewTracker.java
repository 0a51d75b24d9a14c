package com.adobe.review.rss;

import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.servlet.BaseServlet;
import com.adobe.review.util.ReviewUtil;
import com.adobe.review.util.XMLCoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class ReviewTracker extends BaseServlet 
{
	/**
	 * The logger is named after com.adobe.review.rss.Comments, which is loaded once and kept in
	 * commentsClass. If that class cannot be loaded, class initialization fails with
	 * NoClassDefFoundError.
	 */
	static final Logger logger = 
		Logger.getLogger((ReviewTracker.commentsClass == null? 
				ReviewTracker.commentsClass = classForName("com.adobe.review.rss.Comments") : ReviewTracker.commentsClass).getName());

	static {
		logger.setLevel(Level.ALL);
	}

	public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection) throws ServletException 
	{
		logger.fine("TrackerUI");
		ServletOutputStream out = null;
		try {
			response.setContentType("text/plain; charset=UTF-16BE");
			out = response.getOutputStream();

			Date yearFromNow = new Date();
			// 1000L*60*60*24*365 is 31,536,000,000 ms, one 365-day year. The L keeps the product
			// in long, since it exceeds the int range.
			yearFromNow.setTime(yearFromNow.getTime() + 1000L*60*60*24*365);	
			response.setDateHeader("Expires", yearFromNow.getTime());

			String whichUI = request.getParameter("UI");
			if (whichUI == null) {
				whichUI = "";
			}
			// UI is spliced into a resource name as "tracker" + UI + ".js", so slashes,
			// backslashes and colons are refused. A missing UI gives "tracker.js".
			if(whichUI.indexOf("/") != -1) {
				throw new ServletException("Parameter \"UI\" cannot contain forward slashes");
			}
			if(whichUI.indexOf("\\") != -1) {
				throw new ServletException("Parameter \"UI\" cannot contain back slashes");
			}
			if(whichUI.indexOf(":") != -1) {
				throw new ServletException("Parameter \"UI\" cannot contain colons");
			}
			String code = this.getRSSResponse(request, whichUI);
			
			// first write byte order mark
			out.write(new byte[] { -2, -1 });
			// now write the actual response, encoded in UTF-16BE
			out.write(code.getBytes("utf-16be"));
			// now write a single zero trailer byte
			out.write(new byte[] { 0 });

		} catch (Exception e) {
			// The error is logged, and the stack trace goes into the response body once the stream
			// has been obtained.
			logger.log(Level.SEVERE, "Error generating or writing Tracker UI response", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);			
			if (out != null) {
				e.printStackTrace(new PrintStream(out));
			}
		}		
	}
	
    protected String getRSSResponse(HttpServletRequest request, String whichUI) throws ReviewException {
        try {
            VelocityContext context = this.getVelocityContext(request);

			String templateFile = new StringBuffer("tracker").append(whichUI).append(".js").toString();
			String rssTemplate = getTemplateFile(request, templateFile);
            StringWriter rssWriter = new StringWriter();
            Velocity.evaluate(context, rssWriter, "log.txt", rssTemplate);
			logger.fine(new StringBuffer("Serving user Tracker UI: ").append(templateFile).toString());
            return rssWriter.toString();
        }
        catch (Exception e) {
        	throw new ReviewException("Error generating Javascript response", e);
        }            
    }

    protected VelocityContext getVelocityContext(HttpServletRequest request) throws ReviewException {
        VelocityContext context = new VelocityContext();
        // Templates see the keys logger, xmltools, request and bundle, and renaming one breaks
        // templates that use it.
        context.put("logger", logger);
		context.put("xmltools", new XMLCoder());
        context.put("request", request);

		/* **********************************************
		 *  To localize the Tracker documents you must add Velocity tags
		 *  to the template file and provide localized messages to them in  
		 *  AcrobatReviewConnector.properties, or in an equivalent resource bundle.
		 */
		// this just provides access to resource bundle information
		ResourceBundle bundle = ReviewUtil.getResourceBundle(request);
		// now provide the context with a bundle decorator that
		// defines some useful convenience methods
		context.put("bundle", new BundleDecorator(bundle));		

		return context;
    }
    
	/**
	 * A leading "/" is added if absent, so "trackerX.js" is read as "/trackerX.js" from the web
	 * application. Lines are rejoined with "\n", and reading continues to the end of the resource.
	 */
	protected static synchronized String getTemplateFile(HttpServletRequest request, String file) throws ReviewException
	{
		try {
			if(!file.startsWith("/")) {			
				file = new StringBuffer("/").append(file).toString();
			}
			InputStream input = request.getSession().getServletContext().getResourceAsStream(file);
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			try {
				StringBuffer js = new StringBuffer();
				String line;
				while ((line = in.readLine()) != null) {
					js.append(line).append("\n");
				}
				return js.toString();
			} finally {
				in.close();
			}
		}
		catch (IOException x) {
			throw new ReviewException(new StringBuffer("Unable to read template.").append(x.getMessage()).toString(), x);
		}		
	}
	/**  Defines a convenience interface for velocity templates */
	public static class BundleDecorator {
		private ResourceBundle bundle;
		public BundleDecorator(ResourceBundle theBundle) {
			bundle = theBundle;
		}
		/** gets the message string, and escapes it appropriately for xml */
		public String getString(String key) {
			// A key absent from the bundle raises MissingResourceException, as in the other
			// getters.
			return XMLCoder.xmlEscape(bundle.getString(key));
		}
		/** gets the message string, converted to unicode hex escapes */
		public String getUnicodeString(String key) {
			String fromBundle = bundle.getString(key);
			StringBuffer unicodeStr = new StringBuffer();
			
			for (int i = 0; i < fromBundle.length(); i++) {
				unicodeStr.append("\\u");
				String hexValue = Integer.toHexString(0xffff & fromBundle.charAt(i));
				// pad to four hex digits
				for (int pad = hexValue.length(); pad < 4; pad++) {
					unicodeStr.append('0');
				}
				unicodeStr.append(hexValue);
			}
			return unicodeStr.toString();
		}
		/** gets the message string as it was stored */
		public String getPlainString(String key) {
			return bundle.getString(key);
		}		
	}
	
	static Class commentsClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
