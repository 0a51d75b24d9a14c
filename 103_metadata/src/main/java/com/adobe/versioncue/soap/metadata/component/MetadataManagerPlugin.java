/*
 * Plugin class whose constructor stores each new object in a static field, so getInstance returns
 * the latest one, or null before any.
 */
package com.adobe.versioncue.soap.metadata.component;

import com.adobe.versioncue.core.VCPlugin;

public class MetadataManagerPlugin extends VCPlugin {

    public static final String ID = "com.adobe.versioncue.soap.metadata";

    private static MetadataManagerPlugin instance;

    public MetadataManagerPlugin() {
        instance = this;
    }
    
    public static MetadataManagerPlugin getInstance() {
        return instance;
    }

}
