/*
 * Keeps the plug-in as a static singleton: constructing it records the instance, and getInstance
 * returns it.
 */
package com.adobe.versioncue.soap.collection.component;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Plug-in class.
 */
public class CollectionManagerPlugin extends VCPlugin {

    /**
     * Id of this plug-in.
     */
    public static final String ID = "com.adobe.versioncue.soap.collection";

    private static CollectionManagerPlugin instance;

    /**
     * Constructor.
     */
    public CollectionManagerPlugin() {
        // Every construction overwrites the shared field, so the most recent instance wins.
        instance = this;
    }

    public static CollectionManagerPlugin getInstance() {
        // Returns null until the constructor has run once.
        return instance;
    }

}
