package com.adobe.versioncue.controller.accesscontrol;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.model.context.Context;

import java.util.Locale;

/**
 * Plugin
 * 
 */
public class AccessControllerPlugin extends VCPlugin {
    /** Plugin ID */
    public static final String ID = "com.adobe.versioncue.controller.accesscontrol";

    /**
     * Set by the constructor, so it stays null until the plugin is created and points to the
     * latest one afterwards.
     */
    private static AccessControllerPlugin instance;

    /**
     * Returns the shared plugin instance.
     */
    public static final AccessControllerPlugin getInstance() {
        return instance;
    }

    /**
     * Localizes a message, using the context's locale if a context is given.
     */
    public static final String localize(Context context, String aMessageId, Object aMessageValues[]) {
        // Without a context, null is passed on as the locale.
        Locale loc = null;
        if (context != null) {
            loc = context.getLocale();
        }
        return getInstance().getLocMessage(loc, aMessageId, aMessageValues);
    }

    /**
     * Creates a plugin object
     */
    public AccessControllerPlugin() {
        instance = this;
    }
}
