package com.adobe.versioncue.faces.components.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Use this as a variable within the EL to enable message translations.
 * 
 * @see MessageResourceFactory
 * @see MessageFormatResource
 */
public class MessageResource implements ICustomELVariable
{
    /** The default resource bundle */
    private static final String DEFAULTMESSAGES = "com.adobe.versioncue.faces.components.messages.messages";

    /** The basekey for all default messages */
    private static final String BASEKEY = "faces.components.";

    /** A simple Log implementation */
    private static final Log LOG = LogFactory.getLog(MessageResource.class);

    /** The language-specific message resource provider */
    private ILocalizedMessageFactory messageFactory = null;

    /** The query locale */
    private Locale locale;

    /** The default resourcebundle */
    private ResourceBundle bundle = null;

    /**
     * Default constructor.
     * Resolves the localized message factory and the current language
     */
    public MessageResource()
    {
        // Read from application scope at construction. If it is missing, only a warning is logged
        // and lookups use the default bundle alone.
        messageFactory = MessageResourceFactory.getMessageFactory();
        if (messageFactory == null) {
            LOG.warn("The MessageResourceFactory isn't properly initialized!");
        }

        // Use the JSF Locale implementation, falling back to the application's default locale
        FacesContext context = FacesContext.getCurrentInstance();
        // The locale is fixed for the lifetime of this instance.
        locale = context.getApplication().getViewHandler().calculateLocale(context);
        if (locale == null) {
            locale = context.getApplication().getDefaultLocale();
        }
    }

    /**
     * @see com.adobe.versioncue.faces.components.utils.ICustomELVariable#addArgument(java.lang.Object)
     */
    public Object addArgument(Object arg) throws EvaluationException
    {
        // Each argument resolves straight to a message, so a second chained index is applied to a
        // String, not to this object.
        return get(arg);
    }

    /**
     * Resolve the message for the given key without arguments.
     */
    public String get(final Object key)
    {
        return get(key, null);
    }

    /**
     * Resolve the message for the given key with a single argument.
     */
    public String get(final Object key, final Object arg)
    {
        // Always a one-element array, even for a null argument.
        return get(key, new Object[] { arg });
    }

    /**
     * Generic message resolver. Asks the messageFactory and the default bundle for the message
     * This message should then be 'format'ted by the given array and the message will be the result.
     */
    public String get(final Object key, final Object[] args)
    {
        String message = null;
        // A null key becomes a null string, which the default lookup turns into
        // "faces.components.null".
        String keyStr = key != null ? key.toString() : null;

        // Ask the language-specific-message-Factory
        if (messageFactory != null) {
            // The configured factory takes precedence over the default bundle.
            message = messageFactory.getMessage(locale, keyStr, args);
        }

        // Check the default message properties
        if (message == null) {
            // Default keys are prefixed, e.g. "button.ok" is looked up as
            // "faces.components.button.ok".
            message = getDefaultMessage(BASEKEY + keyStr, args);
        }

        // And return the result ...
        if (message != null) {
            return message;
        }

        LOG.warn("The localisation key '" + keyStr + "' is missing.");
        // A visible marker instead of null, e.g. "??? button.ok ???".
        return "??? " + keyStr + " ???";
    }

    /**
     * Use the default message properties to resolve the message
     * 
     * @param key The message key
     * @param args Optional arguments for the given message
     * @return The found message or null if no message could be found
     */
    private String getDefaultMessage(final String key, final Object[] args)
    {

        // Loaded once per instance for its locale. A failed load is not remembered and is retried
        // on the next call.
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(DEFAULTMESSAGES, locale);
            } catch (MissingResourceException e) {
                LOG.error("The vccomponents default ResourceBundle '" + DEFAULTMESSAGES + "' could not be found.");
                return null;
            }
        }

        try {
            String msg = (String) bundle.getObject(key);
            if (msg == null) {
                return null;
            }
            // Apostrophes in bundle texts act as MessageFormat quote characters, even when no
            // arguments are given.
            MessageFormat format = new MessageFormat(msg, locale);
            return format.format(args);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
