package com.adobe.versioncue.ui.taglib;

import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.UIPlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This JSP-Tag enables the usage of JSP-EL to get files names of css files and
 * of that file name a localized file name pointing to a language specific css file.
 * This is only working if the the language specific css file is named like
 * the standard css file with the appended language code. The language code
 * is based on the current session and uses the key 
 * <code>org.apache.struts.action.LOCALE</code> from the session  
 * to find the language. The css file will be searched in the same
 * directory as the standard css file and must have the same name but with an appended
 * language code.
 *
 */
public class TagLocStyles extends BodyTagSupport implements UIConstants {
    private static final String EXTENSION_CSS = ".css";
    
    /**
     * Matcher to check if the uri is a css file. 
     */
    private static final Pattern STYLE_PATTERN = Pattern.compile("(.+)\\.css");

    /**
     * TagSupport method put the contents into the buffer and
     * translates then and flush it out to the response.
     * @throws JspException thrown if problem occurs during processing the uri
     * @return it returns {@link #SKIP_BODY}
     */
    public int doAfterBody() throws JspException {
        //get the bodycontent with the uri
        final BodyContent body = getBodyContent();
        // The body holds the stylesheet URI, for example "/ctx/styles/main.css".
        String styleUri = body.getString();

        // The session must hold the Struts locale; without it getLanguage throws a
        // NullPointerException.
        final Locale locale = (Locale) pageContext.getSession().getAttribute("org.apache.struts.action.LOCALE");
        // German, for example, gives "_de".
        String langPostfix = '_' + locale.getLanguage();

        // check if the value is cached so we do not need to search the filesystem
        String cachedStyleUri = getCachedStylePath(styleUri + langPostfix);
        // Cache keys are the original URI plus the postfix, for example "/ctx/styles/main.css_de".
        if (cachedStyleUri != null) {
            styleUri = cachedStyleUri;

        } else {
            // only for css files we add a language specific file name
            Matcher matcher = STYLE_PATTERN.matcher(styleUri);
            // URIs that don't end in ".css" are printed unchanged and never cached.
            if (matcher.matches()) {
                String styleUrl = matcher.group(1);

                // Find the real path of the style sheet
                String filePath;

                // getRealPath expects a path inside the web app, so the context path is stripped:
                // "/ctx/styles/main" becomes "/styles/main".
                if (styleUrl.startsWith(((HttpServletRequest) pageContext.getRequest()).getContextPath())) {
                    filePath = styleUrl.substring(((HttpServletRequest) pageContext.getRequest()).getContextPath().length(),
                            styleUrl.length());
                } else {
                    filePath = styleUrl;
                }

                filePath = pageContext.getServletContext().getRealPath(filePath);

                //check the filename + language style sheet
                File file = new File(filePath + langPostfix + EXTENSION_CSS);
                if (file.exists()) {
                    // set style uri to new file name
                    styleUri = styleUrl + langPostfix + EXTENSION_CSS;

                    // cache the localized style uri
                    addCachedStylePath(styleUrl + EXTENSION_CSS + langPostfix, styleUri);

                } else {
                    //check the default style sheet
                    file = new File(filePath + EXTENSION_CSS);
                    if (file.exists()) {
                        // The default URI is cached as well, so later requests skip the
                        // filesystem.
                        addCachedStylePath(styleUri + langPostfix, styleUri);
                    } else {
                        // A missing file is not cached, so it is checked again on every request;
                        // the original URI is still printed.
                        UIPlugin.getCLog().error(this, "Cannot find the styles file'" + file.getAbsolutePath() + "'!");
                    }
                }

            }

        }

        //clear the content to get the result
        body.clearBody();

        // The result goes to the enclosing writer, because the body content was cleared.
        try {
            //print the content to the response writer
            this.getPreviousOut().print(styleUri);
        } catch (IOException e) {
            UIPlugin.getCLog().error(this, "Exception in TagLocStyles!", e);
            throw new JspException("Exception in TagLocStyles: " + e);
        }

        //we don't need to handle the body again
        return SKIP_BODY;
    }
    
    /**
     * Helper method to get the cache {@link Map} of a pre computed style path with 
     * the appended language code. The cache will be stored in the current
     * user session and have all style path for one user in one cache.
     * 
     * @param styleUri the key uri of style uri plus the language code
     * @return the saved (styleUri + language postfix) from cache or <code>null</code>
     */
    private String getCachedStylePath(String styleUri) {
        final Map styleUriCache = (Map) pageContext.getSession().getAttribute("StyleUriCache");
        return (styleUriCache != null ? (String) styleUriCache.get(styleUri) : null);
    }
    
    /**
     * Helper method to store a new style path to the cache {@link Map}.
     * The cache will be stored in the current user session and have all 
     * style path for one user in one cache.<br>
     * Additionally this means also that the current path for a style file is generated only once
     * by combining the style name with the language code.
     *  
     * @param cacheKey the key to store the style uri to
     * @param newStyleUri the new style file uri
     */
    private void addCachedStylePath(final String cacheKey, final String newStyleUri) {
        Map styleUriCache = (Map) pageContext.getSession().getAttribute("StyleUriCache");

        if (styleUriCache == null) {
            // create only a cache which has a initial size of 3
            styleUriCache = new HashMap(3);
            pageContext.getSession().setAttribute("StyleUriCache", styleUriCache);
        }

        // store the new styles uri
        styleUriCache.put(cacheKey, newStyleUri);
    }

}
