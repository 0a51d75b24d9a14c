/*
 * Keeps the webapp plugin's singleton, which the constructor sets, and picks a request locale
 * checked through Message.getCheckedLocale. getInstance returns null until a WebappPlugin has been
 * constructed; a later construction replaces the earlier instance.
 */
package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.l10n.Message;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class WebappPlugin extends VCPlugin
{

    /**
     * Unique ID of this plugin
     */
    public static final String ID = "com.adobe.versioncue.webapp";
    public static final String DIGEST = "digest";
    
    /**
     * Singleton instance
     */
	private static WebappPlugin instance;
    
    /**
     * Registers this instance as the singleton instance.
     */
    public WebappPlugin()
    {
        instance = this;
    }
    
    public static final WebappPlugin getInstance() {
    	return instance;
    }
    
    public static Locale getLocale(HttpServletRequest request) {
    	Locale loc;
    	// Without an accept-language header, null is checked instead of the request locale, so
    	// Message chooses the fallback.
    	if (request.getHeader("accept-language") != null) {
    		loc = Message.getCheckedLocale(request.getLocale());
    	} else {
    		loc = Message.getCheckedLocale(null);
    	}
    	return loc;
	}

}
