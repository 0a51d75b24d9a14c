/*
 * Turns the stylesheet path in the tag body into a link element, preferring a copy named for the
 * request's language when such a file exists in the web application. doAfterBody writes the
 * element and getLocalizedStyle chooses the href, caching each choice by body and language in a
 * synchronized map owned by the tag instance.
 */
package com.adobe.versioncue.faces.components.taglib;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.webapp.UIComponentBodyTag;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Tag for including localized CSS-Stylesheets. If a localized version exists (See: java.util.ResourceBundle for the
 * naming convention) this will be used.
 */
public class LocStyleTag extends UIComponentBodyTag {

    private static final String EXTENSION = ".css";

    /**
     * matches() needs the whole body to be a name ending in .css with at least one character
     * before it; a body with trailing whitespace or a line break fails and is used unchanged.
     */
    private static final Pattern STYLE_NAME = Pattern.compile("(.+)\\" + EXTENSION);

    /** Map used to cache translated css-links for each source. */
    private final Map<String, String> cache;

    public LocStyleTag() {
        cache = Collections.synchronizedMap(new HashMap<String, String>());
    }

    /**
     * @see javax.faces.webapp.UIComponentBodyTag#getComponentType()
     */
    public String getComponentType() {
        return "javax.faces.Output";
    }

    public String getRendererType() {
        return null;
    }

    /**
     * @see UIComponentBodyTag#doAfterBody()
     */
    public int doAfterBody() throws JspException {
        String body = getBodyContent().getString();

        StringBuilder result = new StringBuilder(100);
        result.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        result.append(getLocalizedStyle(body));
        result.append("\"/>");

        try {
            // Written to the enclosing writer, not the body buffer, so only the link element
            // reaches the page, not the raw path.
            getPreviousOut().write(result.toString());
        } catch (IOException e) {
            /* Don't care */
        }

        // Save memory by cleaning the translation cache:
        if (cache.size() > 1000) {
            cache.clear();
        }

        return SKIP_BODY;
    }

    /**
     * Method is responsible for evaluating a localized stylesheet url.
     */
    private CharSequence getLocalizedStyle(String body) {
        HttpServletRequest request = (HttpServletRequest) getFacesContext().getExternalContext().getRequest();

        Locale locale = request.getLocale();
        // Only the language is used, so the locales en_US and en_GB both look for an _en file and
        // share a cache key.
        String lang = '_' + locale.getLanguage();
        String key = body + lang;

        if (!cache.containsKey(key)) {
            Matcher matcher = LocStyleTag.STYLE_NAME.matcher(body);
            if (matcher.matches()) {
                String base = matcher.group(1);
                String contextPath = request.getContextPath();
                // The context path is removed for getRealPath, but the href keeps it. Example:
                // body /app/css/main.css, context /app and language de check the file for
                // /css/main_de.css and yield /app/css/main_de.css, else /app/css/main.css, else
                // the body.
                String filePath = base.startsWith(contextPath) ? base.substring(contextPath.length(), base.length())
                        : base;
                filePath = pageContext.getServletContext().getRealPath(filePath);

                File file = new File(filePath + lang + LocStyleTag.EXTENSION);
                if (file.exists()) {
                    cache.put(key, base + lang + LocStyleTag.EXTENSION);
                } else {
                    file = new File(filePath + LocStyleTag.EXTENSION);
                    if (file.exists()) {
                        cache.put(key, base + LocStyleTag.EXTENSION);
                    } else {
                        cache.put(key, body);
                    }
                }
            } else {
                cache.put(key, body);
            }
        }
        return cache.get(key);
    }
}
