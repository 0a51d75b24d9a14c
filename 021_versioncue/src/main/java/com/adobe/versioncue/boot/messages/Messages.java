package com.adobe.versioncue.boot.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The localized messages of the boot plug-in, read from the resource bundle
 * "com.adobe.versioncue.boot.messages.messages".
 */
public final class Messages
{
    private static final String BUNDLE_NAME = "com.adobe.versioncue.boot.messages.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
        // static access only
    }

    /**
     * @param key the key of the message
     * @return the message, or the key between '!' if the bundle holds no such key
     */
    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }
}
