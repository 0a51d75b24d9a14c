/*
 * Helpers for the servlet side: choosing a resource bundle for a language, forwarding to pages,
 * quoting and unquoting strings, and lenient number parsing. getLocaleFromAcrobatLanguageCode
 * turns a three-letter code into an Accept-Language style list. Both getResourceBundle overloads
 * hand a language and an optional charset to LocaleNegotiator for the bundle named by BUNDLE_NAME.
 * The request overload also keeps the language and charset in the session, so later requests that
 * lack them reuse the stored values. The language map is filled once in the static block and only
 * read afterwards.
 */
package com.adobe.review.util;

import com.adobe.review.exception.ReviewException;

import java.io.IOException;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class contains a number of utility methods to assist in
 * the implementation of the Acrobat Review Connector.
 * 
 */
public class ReviewUtil {

    static Logger logger = Logger.getLogger(ReviewUtil.reviewUtilClass == null
            ? (reviewUtilClass = loadClass("com.adobe.review.util.ReviewUtil")).getName()
            : ReviewUtil.reviewUtilClass.getName());
    static final String BUNDLE_NAME = "AcrobatReviewConnector";
    /**
     * Keys are upper-case three-letter codes, and values are comma-separated language tags with
     * the most specific tag first.
     */
    static HashMap ACROBAT_LANGUAGE_CODE_MAP = new HashMap();
    static Class reviewUtilClass;

    //Initialize map of language codes
    static {
        ACROBAT_LANGUAGE_CODE_MAP.put("CHS", "zh-cn,zh-sg,zh");
        ACROBAT_LANGUAGE_CODE_MAP.put("CHT", "zh-hk,zh-tw,zh");
        ACROBAT_LANGUAGE_CODE_MAP.put("DAN", "da");
        ACROBAT_LANGUAGE_CODE_MAP.put("DEU", "de");
        ACROBAT_LANGUAGE_CODE_MAP.put("ENU", "en");
        ACROBAT_LANGUAGE_CODE_MAP.put("ESP", "es");
        ACROBAT_LANGUAGE_CODE_MAP.put("FRA", "fr");
        ACROBAT_LANGUAGE_CODE_MAP.put("ITA", "it");
        ACROBAT_LANGUAGE_CODE_MAP.put("KOR", "ko");
        ACROBAT_LANGUAGE_CODE_MAP.put("JPN", "ja");
        ACROBAT_LANGUAGE_CODE_MAP.put("NLD", "nl");
        ACROBAT_LANGUAGE_CODE_MAP.put("NOR", "no");
        ACROBAT_LANGUAGE_CODE_MAP.put("PTB", "pt-br,pt");
        ACROBAT_LANGUAGE_CODE_MAP.put("SUO", "fi");
        ACROBAT_LANGUAGE_CODE_MAP.put("SVE", "sv");
    }

    public static String getLocaleFromAcrobatLanguageCode(String acrobatLanguageCode)
            throws ReviewException {
        if (acrobatLanguageCode == null) {
            return "en";
        }
        // The code is upper-cased before the lookup, so "deu" gives "de". An unknown code falls
        // back to "en", just like a null one.
        String acceptLanguage = (String) ACROBAT_LANGUAGE_CODE_MAP.get(acrobatLanguageCode.toUpperCase());
        if (acceptLanguage == null) {
            acceptLanguage = "en";
        }
        return acceptLanguage;
    }

    public static ResourceBundle getResourceBundle(String acrobatLanguageCode)
            throws ReviewException {
        String acceptLanguage = getLocaleFromAcrobatLanguageCode(acrobatLanguageCode);
        // No charset is passed, so the negotiator decides on the language alone.
        LocaleNegotiator negotiator = new LocaleNegotiator(BUNDLE_NAME, acceptLanguage, null);
        return negotiator.getBundle();
    }

    public static ResourceBundle getResourceBundle(HttpServletRequest request)
            throws ReviewException {
        // reuse a bundle already stored in the request attributes
        Object bundleObj = request.getAttribute("ResourceBundle");
        // A bundle stored earlier under the "ResourceBundle" attribute takes precedence over
        // everything else. This method reads that attribute but does not store the bundle it
        // builds.
        if (bundleObj != null && bundleObj instanceof ResourceBundle) {
            return (ResourceBundle) bundleObj;
        }

        // getSession() creates a session when none exists, so the setAttribute calls below have a
        // session to write to.
        HttpSession session = request.getSession();

        // Each value comes from the request parameter first, then the header, then the session. An
        // explicit parameter therefore overrides the browser's header.
        String acceptLanguage = request.getParameter("Accept-Language");
        if (acceptLanguage == null) {
            acceptLanguage = request.getHeader("Accept-Language");
            if (acceptLanguage == null && session != null) {
                acceptLanguage = (String) session.getAttribute("Accept-Language");
            }
        }

        String acceptCharset = request.getParameter("Accept-Charset");
        if (acceptCharset == null) {
            acceptCharset = request.getHeader("Accept-Charset");
            if (acceptCharset == null && session != null) {
                acceptCharset = (String) session.getAttribute("Accept-Charset");
            }
        }

        // Writing the found values back into the session lets a later request that carries neither
        // parameter nor header still negotiate the same locale.
        if (acceptLanguage != null) {
            session.setAttribute("Accept-Language", acceptLanguage);
        }

        if (acceptCharset != null) {
            session.setAttribute("Accept-Charset", acceptCharset);
        }

        LocaleNegotiator negotiator = new LocaleNegotiator(BUNDLE_NAME, acceptLanguage,
                acceptCharset);
        return negotiator.getBundle();
    }

    /**
     * Go to the specified page under /web/, or redirect to the root
     * if no dispatcher is available for it.
     */
    public static void gotoJSP(String address, HttpServletRequest request,
            HttpServletResponse response, HttpServlet servlet)
            throws IOException, ServletException {
        // Forward to alternate page...
        RequestDispatcher dispatcher = servlet.getServletContext().getRequestDispatcher(
                "/web/" + address);
        // When no dispatcher exists for the path, the client is redirected to the site root
        // instead.
        if (dispatcher == null) {
            response.sendRedirect("/");
        } else {
            dispatcher.forward(request, response);
        }
    }

    /**
     * Wraps a string in single quotes, escaping single quotes and
     * backslashes inside it with a backslash.
     * 
     * @param arg the string to quote
     * @return the string with quotes applied
     */
    public static String quoteString(String arg) {
        // Null and empty input both give two single quotes. For example, it's becomes 'it\'s' and
        // a\b becomes 'a\\b'.
        if (arg == null || arg.length() == 0) {
            return "''";
        }

        StringBuffer ans = new StringBuffer();
        ans.append("'");
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            if (c == '\'' || c == '\\') ans.append("\\");
            ans.append(c);
        }
        ans.append("'");

        return ans.toString();
    }

    /**
     * Wraps a string in double quotes, escaping double quotes and backslashes
     * inside it, writing carriage returns as \r and dropping line feeds.
     */
    public static String doubleQuoteString(String arg) {

        if (arg == null || arg.length() == 0) {
            return "\"\"";
        }

        StringBuffer ans = new StringBuffer();

        ans.append("\"");
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            // For example, say "hi" followed by CR LF becomes "say \"hi\"\r": the carriage return
            // is written as two characters and the line feed disappears.
            if (c == '\r') {
                ans.append("\\r");
            } else if (c == '\n') {
                // line feeds are dropped
            } else {
                if (c == '"' || c == '\\') ans.append("\\");
                ans.append(c);
            }
        }
        ans.append("\"");

        return ans.toString();
    }

    /**
     * Removes the surrounding single or double quotes from a string and
     * drops the backslash before every escaped quote of the same kind inside it.
     */
    public static String unquoteString(String str) {
        if (str == null) return str;

        // Only a string of two or more characters whose first character is a quote is changed. Its
        // last character is dropped as the closing quote without being compared, and any other
        // string comes back unchanged.
        if ((str.length() >= 2) && 
			 	((str.charAt(0) == '\'' || str.charAt(0) == '\"'))) {
			char quote = str.charAt(0);

			str = str.substring(1, str.length()-1);
	        // Each removal continues the search after the kept quote. For example, 'it\'s' gives
	        // it's.
	        int idx = str.indexOf("\\"+quote);
	        while (idx != -1) {
	            str = str.substring(0, idx) + str.substring(idx+1);
	            idx = str.indexOf("\\"+quote, idx+1);
	        }
        }
        return str;
    }

	public static int parseIntRobustly(String str) {
		if(str == null) {
			return 0;
		}
		str = str.trim();
		if (str.length() == 0) {
			return 0;
		}
		// Reads the longest run of digits at the start, after an optional minus sign, and ignores
		// the rest. For example, " -12ab " gives -12, while "abc", "-" and "-x" give 0. A digit
		// run too large for an int makes Integer.parseInt throw NumberFormatException.
		int lastGoodCharacter = 0;
		if (str.charAt(0) == '-') {
			if (str.length() == 1) {
				return 0;
			}
			lastGoodCharacter++;
		}
		for(;lastGoodCharacter < str.length()
				&& str.charAt(lastGoodCharacter) >= '0'
				&& str.charAt(lastGoodCharacter) <= '9'; lastGoodCharacter++);
		// A minus with no digit after it leaves lastGoodCharacter at 1, which gives 0.
		if(str.charAt(0) == '-') {
			if(lastGoodCharacter == 1) {
				return 0;
			}
		}
		if(lastGoodCharacter == 0) {
			return 0;
		}
		return Integer.parseInt(str.substring(0, lastGoodCharacter));
	}
    
    public static double parseDoubleRobustly(String str) {
        if(str == null) {
            return 0;
        }
        str = str.trim();
        if (str.length() == 0) {
            return 0;
        }
        int lastGoodCharacter = 0;
        if (str.charAt(0) == '-') {
            if (str.length() == 1) {
                return 0;
            }
            lastGoodCharacter++;
        }
        // Dots are accepted anywhere in the run, so "3.5kg" gives 3.5. "1.2.3" is passed whole to
        // parseDouble, which throws, and the catch returns 0; a minus followed by a non-digit ends
        // the same way.
        for(;lastGoodCharacter < str.length()
                && (   
                       (str.charAt(lastGoodCharacter) >= '0' && str.charAt(lastGoodCharacter) <= '9')
                   ||  
                       (str.charAt(lastGoodCharacter) == '.')                      
                   );
             lastGoodCharacter++);
        try {
            return Double.parseDouble(str.substring(0, lastGoodCharacter));
        } catch(NumberFormatException exc) {
            return 0;
        }
    }

    /**
     * A failed Class.forName becomes an unchecked NoClassDefFoundError, so the static logger
     * initializer can call this method.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
