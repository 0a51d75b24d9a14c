/*
 * Looks up user-facing strings by key in one resource bundle, loaded once when the class is
 * initialised, and can fill MessageFormat placeholders from a parameter array.
 */
package com.adobe.versioncue.vcsync.client;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class LocalizedMessage {

    private static final ResourceBundle BUNDLE =
        ResourceBundle.getBundle("com.adobe.versioncue.vcsync.messages.clientmsgs");

    private LocalizedMessage() {

    }

    public static String getMsg(String id) {
        if (id == null) {
            throw new IllegalArgumentException();
        }

        try {
            return BUNDLE.getString(id);
        } catch (MissingResourceException e) {
            // An unknown key yields this readable marker instead of an exception, with the key
            // echoed so the gap can be found.
            return "Missing resource: " + id;
        }
    }

    public static String getMsg(String id, Object[] parameters) {
        if (id == null || parameters == null) {
            throw new IllegalArgumentException();
        }

        try {
            return MessageFormat.format(BUNDLE.getString(id), parameters);
        } catch (MissingResourceException e) {
            return "Missing resource: " + id;
        }
    }

}
