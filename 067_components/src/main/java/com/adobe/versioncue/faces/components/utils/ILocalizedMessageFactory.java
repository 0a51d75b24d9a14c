package com.adobe.versioncue.faces.components.utils;

import java.util.Locale;

/**
 * This interface should be used inside an web application context to implement language-specific
 * messages. The {@link MessageResource} which resolves the I18N-messages of the components
 * checks the given implementation of ILocalizedMessageFactory which has to be stored inside the
 * ServletContext attributes.
 * The {@link com.adobe.versioncue.faces.components.utils.MessageResourceFactory} instantiates
 * a new ILocalizedMessageFactory if the init parameter 'message-factory' is configured
 * in the Webapp's deployment descriptor file (web.xml).
 * 
 * If a translation wasn't found for any query, the MessageResource returns "??? [key] ???"
 * for the search key.
 */
public interface ILocalizedMessageFactory
{
    /**
     * Resolve the localized message text for a certain language.
     * If the requested key isn't supported it should be better to return null than
     * a text saying that the message wasn't found.
     * 
     * @param locale An instance of Locale
     * @param key A simple key (or keypath for searching). This can be for example '[messagearea].[action].[something]'
     * @param args An array of argument. If the result of the requested key is a format string (java.text-format) this array
     * must be applied to the java.text.MessageFormat  instance
     * @return The localized message or NULL if no message found for this key
     */
    public String getMessage(Locale locale, String key, Object[] args);

    /**
     * Resolve the localized message text without arguments.
     * 
     * @see #getMessage(Locale, String, Object[]) 
     * @param locale An instance of Locale
     * @param key A simple key (or keypath for searching). This can be for example '[messagearea].[action].[something]'
     * @return The localized message or NULL if no message found for this key
     */
    public String getMessage(final Locale locale, final String key);
}
