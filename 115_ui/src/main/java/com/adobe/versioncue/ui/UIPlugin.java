/*
 * Plugin class that keeps the most recently constructed instance in a static field, so other UI
 * code can reach it and its log.
 */
package com.adobe.versioncue.ui;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.logging.ILog;

public class UIPlugin extends VCPlugin {

    public final static String ID = "com.adobe.versioncue.ui";
    public final static String MESSAGES = "com.adobe.versioncue.ui.messages.messages"; //$NON-NLS-1$
    private static UIPlugin instance;

    public UIPlugin()
    {
        super();
        // Until this runs, getInstance returns null.
        instance = this;
    }
    
    public static final UIPlugin getInstance()
    {
        return instance;
    }

    public static ILog getCLog() {
        // Dereferences instance, so no plugin has been constructed yet when this throws
        // NullPointerException.
        return instance.getLog();
    }
}
