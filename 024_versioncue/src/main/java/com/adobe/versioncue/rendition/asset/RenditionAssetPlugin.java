package com.adobe.versioncue.rendition.asset;

import com.adobe.versioncue.core.VCPlugin;

/**
 * This class represents the thumbnailing plugin of the Version Cue server.
 * 
 */
public class RenditionAssetPlugin extends VCPlugin {
    // plugin id
    public static final String ID = "com.adobe.versioncue.rendition.asset";  //$NON-NLS-1$
    
    
    /**
     * Set by the constructor; getInstance returns null until the plugin has been constructed.
     */
    private static RenditionAssetPlugin instance;
        
    public static RenditionAssetPlugin getInstance() {
        return instance;
    }
    
    public RenditionAssetPlugin() {
        // Each construction replaces the static instance, so the most recent one wins.
        instance = this;
    }
}
