package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.ui.UIPlugin;

import java.util.Locale;

import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.PropertyMessageResources;

/**
 * UIMessageResources looks up messages with a key prefix derived from the
 * configuration, falls back to the plugin's localized messages and escapes
 * apostrophes in the fallback message.
 */
public class UIMessageResources extends PropertyMessageResources {

    /**
     * Start of the placeholder the superclass returns for unknown keys when returnNull is false.
     */
    private static final String PREFIX_NOTFOUND = "???";
 
    private String keyPrefix;
    
    /**
     * Construct a UIMessageResources with returnNull=false.
     * 
     * @param factory The MessageResourcesFactory for this message resources set
     * @param key The configuration parameter (classname of a ResourceBundle)
     */
    public UIMessageResources(MessageResourcesFactory factory, String key) {
        this(factory, key, false);
    }

    /**
     * Construct a UIMessageResources with the given parameters.
     * 
     * @param factory The MessageResourcesFactory for this message resources set
     * @param key The configuration parameter (classname of a ResourceBundle)
     * @param returnNull true -> message callers return null when a message wasn't found
     *                   false -> message callers return sth like "???<key>???" when a message wasn't found
     */
    public UIMessageResources(MessageResourcesFactory factory, String key, boolean returnNull) {
        super(factory, key, returnNull);
        keyPrefix = key;
        // Derive the key prefix from the bundle name, e.g.
        // com.adobe.versioncue.ui.messages.messages becomes ui.
        int appendix = keyPrefix.lastIndexOf(".messages.messages");
        if (appendix > 0) {
            keyPrefix = keyPrefix.substring(0, appendix);
        }
        final String PREFIX = "com.adobe.versioncue.";
        if (keyPrefix.startsWith(PREFIX)) {
            keyPrefix = keyPrefix.substring(PREFIX.length());
        }
    }
    
    /**
     * Retrieve and return the message string for the message key.
     * Keys of the struts taglib yield an empty string. A message taken from
     * the plugin's localized messages is escaped.
     * 
     * @param locale Ignored; the locale of the current process context is used
     * @param key The message key to be looked up
     */
    public String getMessage(Locale locale, String key) {
        
        if (key.startsWith("org.apache.struts.taglib")) {
            return "";
        }
        // The locale argument is overwritten; messages always follow the current process context.
        locale = ProcessContextFilter.getLocale();

        String msg = null;
        // Keys ending in .sys skip the bundle and go straight to the plugin messages.
        if (key.endsWith(".sys") == false) {
            msg = super.getMessage(locale, keyPrefix + "." + key); // try to get translated message first
        }
        // Both null (returnNull true) and the ??? placeholder count as not found.
        if (msg == null || msg.startsWith(PREFIX_NOTFOUND)) {
            msg = UIPlugin.getInstance().getLocMessage(locale, key);
            if (msg == null || msg.startsWith("<msg for key '")) {
                // Failure is only logged; the plugin's placeholder or null is returned unescaped.
                UIPlugin.getCLog().error(this, "Missing localized message for key '" + keyPrefix + "." + key + "'");
            } else {
                // Only plugin messages are escaped; bundle messages are returned as stored.
                msg = escape(msg);
            }
        }
        
        return msg; // can be null when not found   
    }
    
    /**
     * Escapes characters that have a special meaning for MessageFormat.
     * (e.g. single quotation marks, etc.)
     * @param msg
     * @return The escaped string.
     */
    protected String escape(String msg) {
        if (msg.indexOf("'") >= 0) {
            msg = normalizeApostrophs(msg);
        }
        return msg;
    }
    
    /**
     * Removes/converts single apostrophs which can be messed up by MessageFormat
     *  
     * @param msg
     * @return The converted (or previously escaped) string.
     */
    static String normalizeApostrophs(String msg) {
        
        // Every run of apostrophes becomes exactly two, which MessageFormat prints as one: don't
        // and don''t both give don''t. Apostrophes therefore cannot quote text here.
        int n = msg.length();
        StringBuffer sb = new StringBuffer(n);
        for (int pos = 0; pos < n; pos++) {
            char ch = msg.charAt(pos);
            if (ch == '\'') {
                sb.append('\'');
                // swallow all but one apostrophe of a run
                while (pos < (n - 1) && msg.charAt(pos + 1) == '\'') {
                    pos++;
                }
            }
            sb.append(ch);
        }
            
        return sb.toString();
    }
    
}
