/*
 * Records the last constructed plugin in a static field so other code can reach it.
 */
package com.adobe.versioncue.migration;

import com.adobe.versioncue.core.VCPlugin;

/**
 * core plugin for the migration task
 * 
 */
public class MigrationPlugin extends VCPlugin {

    private static MigrationPlugin plugin;

    public MigrationPlugin() {
        super();
        plugin = this;
    }

    /**
     * Returns null until the constructor has run once.
     */
    public static MigrationPlugin getInstance() {
        return plugin;
    }
}
