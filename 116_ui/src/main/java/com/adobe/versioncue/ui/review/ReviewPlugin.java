/*
 * Plugin class that publishes its most recently constructed instance through a static getter. It
 * sets default preferences for mail escaping and UTF-8 handling, and holds a Catalina session
 * Manager that is injected from outside through the setter.
 */
package com.adobe.versioncue.ui.review;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

import org.apache.catalina.Manager;

public class ReviewPlugin extends VCPlugin
{
    public final static String ID = "com.adobe.versioncue.ui.review";
    
    public static final String MESSAGES = "com.adobe.versioncue.ui.review.messages.messages";
    
    private static ReviewPlugin instance;

    public static ReviewPlugin getInstance()
    {
        return instance;
    }
    
    private Manager manager;
    
    public ReviewPlugin()
    {
        // getInstance returns null until this runs, and a second construction replaces the earlier
        // instance.
        instance = this;
    }
    
    public void initializeDefaultPreferences(IPreferences preferences)
    {
        preferences.setDefault(ReviewConstants.MAIL_ESCAPING, true); 
        preferences.setDefault(ReviewConstants.USE_UTF8_FOR_UNSUPPORTED_BROWSERS, false); 
    }    

    public void setManager(Manager manager)
    {
        this.manager = manager;
    }
    
    public Manager getManager()
    {
        return manager;
    }    
}
